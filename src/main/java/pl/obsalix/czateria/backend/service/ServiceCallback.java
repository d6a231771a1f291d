package pl.obsalix.czateria.backend.service;

import android.os.Bundle;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import pl.obsalix.androidtoolbox.utils.TimberUtils;
import app.callbacks3.ValueConsumer;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import app.ui.util.AppCompatDelegateHolder;

/**
 * Dispatches a callback by type: 0 asks for a disconnect, 1 handles a failed delation and any
 * other value opens a priv (4003: the invitation accepted, its notification dropped). The type decides how arg is cast, so arg must be the matching
 * ChatServiceHandler or RoomServiceState, or a ClassCastException follows.
 */
public final class ServiceCallback implements ValueConsumer {

    public final int type;
    public final Object arg;


    public ServiceCallback(int type, Object arg) {
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final void accept(Object value) {
        switch (type) {
            case 0:
                onDisconnectRequested((ChatServiceHandler) arg, (Bundle) value);
                break;
            case 1:
                onDelationFailed((ChatServiceHandler) arg, (Throwable) value);
                break;
            default:
                onPrivDropped((RoomServiceState) arg, (Bundle) value);
                break;
        }
    }

    private static void onDisconnectRequested(ChatServiceHandler chatServiceHandler, Bundle input) {
        chatServiceHandler.disconnectAll(true);
    }

    /**
     * UnknownHostException and ConnectException are passed as ignored types. After any failure the
     * lobby join is retried once the delay has passed: 30 s converts to 30000 ms.
     */
    private static void onDelationFailed(ChatServiceHandler chatServiceHandler, Throwable error) {
        TimberUtils.logErrorExcept(error, "Can't send delation ... try again", UnknownHostException.class, ConnectException.class);
        chatServiceHandler.postDelayed(() -> chatServiceHandler.joinLobby(), TimeUnit.MILLISECONDS.convert(30L, TimeUnit.SECONDS));
    }

    private static void onPrivDropped(RoomServiceState roomServiceState, Bundle bundle) {
        roomServiceState.openedPrivsState.openPriv(bundle.getString("username")).subscribe(new CallbackCompletableObserver(new androidx.appcompat.widget.i0_2(7), AppCompatDelegateHolder.delegate));
    }
}
