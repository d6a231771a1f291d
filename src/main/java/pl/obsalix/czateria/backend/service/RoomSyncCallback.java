/*
 * Handles a bundle by type. Type 0 clears the app state, passing along the bundle's
 * "triggeredByUser" flag. Type 1 makes sure the room groups are loaded and then replies. Any other
 * type removes the priv named by "username" from a RoomServiceState. arg has to be a
 * ChatServiceHandler for 0 and 1 and a RoomServiceState otherwise, or the cast fails.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Bundle;

import io.reactivex.internal.operators.completable.CompletableCreate;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import app.callbacks3.ValueConsumer;
import logging.Logger2;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.Completable;

public final class RoomSyncCallback implements ValueConsumer {

    public final int type;
    public final Object arg;


    public RoomSyncCallback(int type, Object arg) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                handleAppStateRefresh((ChatServiceHandler) arg, (Bundle) value);
                break;
            case 1:
                handleRoomListGetter((ChatServiceHandler) arg, (Bundle) value);
                break;
            default:
                handlePrivSelected((RoomServiceState) arg, (Bundle) value);
                break;

        }
    }


    private void handleAppStateRefresh(ChatServiceHandler chatServiceHandler, Bundle bundle) {
        boolean bool = bundle.getBoolean("triggeredByUser");
        chatServiceHandler.appState.clearState(bool);
    }

    private void handleRoomListGetter(ChatServiceHandler chatServiceHandler, Bundle bundle) {
        Object[] objArr = new Object[0];
        Logger2.tree.debug("KOLP ,handleGetRoomsData", objArr);
        // If roomGroups is already set, an empty Completable completes at once and the reply runs
        // without a request. Otherwise RoomsListLoader fetches the list first.
        // CallbackCompletableObserver takes the error handler first, so failures go to
        // RoomsListErrorHandler and completion to ReplyRunnable type 0.
        Completable completion = chatServiceHandler.roomGroups != null ? CompletableEmpty.INSTANCE : new CompletableCreate(new RoomsListLoader(chatServiceHandler));
        completion.subscribe(new CallbackCompletableObserver(new RoomsListErrorHandler(chatServiceHandler), new ReplyRunnable(0, chatServiceHandler)));
    }

    private void handlePrivSelected(RoomServiceState roomServiceState, Bundle bundle) {
        roomServiceState.openedPrivsState.removePriv(bundle.getString("username"));
    }

}
