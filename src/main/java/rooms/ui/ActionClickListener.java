/*
 * Handles two kinds of click, chosen by kind. Kind 0 treats payload as a Room, records a traffic
 * event and posts the room wrapped in a SingleEventWrapper on the default EventBus; RoomTileView
 * uses this kind for its nameView. Any other kind treats view as a FriendOrEnemyView and payload
 * as that user's data. It then sends a lookup request for the user through the view's chat service
 * and keeps the Rx subscription on the view.
 */
package rooms.ui;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import app.events.SingleEventWrapper;

import org.greenrobot.eventbus.EventBus;

import app.listeners.ResultCallback;

import app.friends.FriendOrEnemyView;

import logging.Logger;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.backend.service.PrivsBackendService;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import message.UserLookupMessage;

import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;

import io.reactivex.Completable;

import io.reactivex.internal.functions.Functions;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the room branch and every other value selects the user branch, so view and payload
     * must match the types cast in that branch.
     */
    public final int kind;
    public final RelativeLayout view;
    public final Object payload;

    public ActionClickListener(RelativeLayout view, Object payload, int kind) {
        this.kind = kind;
        this.view = view;
        this.payload = payload;
    }


    @Override
    public void onClick(@NonNull View v) {
        switch (kind) {
            case 0: {
                Room room = (Room) payload;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.COMMON_CLICK_OPENED_ROOMS_CLOSE_ROOM);
                EventBus.getDefault().post(new SingleEventWrapper<Room>(room));
                break;
            }
            default: {
                FriendOrEnemyView enemyView = (FriendOrEnemyView) this.view;
                FriendsEnemiesState.UserData enemy = (FriendsEnemiesState.UserData) payload;
                // Without the service no request is sent: the error is only logged and no traffic
                // event is recorded.
                if (enemyView.chatService == null) {
                    Logger.logError(new Exception("sessionState is null"));
                } else {
                    TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.FRIENDS_CLICK_REMOVE_ENEMY);
                    PrivsBackendService privsBackendService = enemyView.chatService;
                    String enemyName = enemy.getName();
                    int enemyId = enemy.getId();

                    AppUtils.checkMainThread();
                    ServiceClient api = privsBackendService.getApiHolder().get();
                    Completable task = api.sendRoomRequest(UserLookupMessage.ofUserId(enemyId, enemyName, false));
                    // In RxJava's CallbackCompletableObserver the first argument receives errors
                    // and the second runs on completion, so failures go to ResultCallback(6,
                    // enemyView) and success does nothing further here.
                    CallbackCompletableObserver observer = new CallbackCompletableObserver(new ResultCallback(6, enemyView), Functions.EMPTY_ACTION);
                    task.subscribe(observer);
                    // The observer is stored on the view after subscribing and replaces any
                    // earlier value in subscription.
                    enemyView.subscription = observer;
                }
            }
        }
    }
}
