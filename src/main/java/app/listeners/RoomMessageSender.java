/*
 * Sends a styled chat message to a room through the ServiceClient after checking the room's state;
 * the same pair of fields also serves two small unrelated jobs. accept builds a StyledMessage from
 * the user's preferences. It then picks either a failing Completable for a banned or unconnected
 * room, or a service request followed by SentMessageAction. The outcome is delivered on the main
 * thread to the footer's callbacks. execute submits a Request on a Gateway sender, and run stores
 * a Payload in a ResultHolder as a Maybe.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Message;

import app.chat.bridge.AppUtils;
import bridge.SentMessageAction;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.chat.bridge.UserPreferences;

import callbacks.ResultHolder;

import io.reactivex.internal.operators.completable.CompletableError;
import io.reactivex.internal.operators.completable.CompletableObserveOn;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection;

import message.StyledMessage;

import model.Payload;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.exception.BannedRoomException;
import pl.obsalix.czateria.exception.NoConnectedRoomException;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import runtime.Request;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Scheduler;

import transport.Gateway;

public final class RoomMessageSender implements Consumer, Action, CriticalSection {
    public final Object footer;
    public final Object message;

    public RoomMessageSender(Object footer, Object message) {
        this.footer = footer;
        this.message = message;
    }

    @Override
    public void accept(Object obj) {
        ChannelFragmentFooter channelFragmentFooter = (ChannelFragmentFooter) this.footer;
        String str = (String) this.message;
        UserPreferences userPreferences = (UserPreferences) obj;
        CompositeDisposable subscriptions = channelFragmentFooter.disposables;
        AppUtils.checkMainThread();
        SessionManager sessionManager = SessionManager.instance;
        StyledMessage styledMessage = StyledMessage.create(str, userPreferences.getMsgColorId(), userPreferences.isMsgBold(),
                userPreferences.isMsgItalic(), userPreferences.isMsgUnderline(), userPreferences.getMsgFontId());
        // The footer's target must be a Room here, or this cast throws.
        Room room = (Room) channelFragmentFooter.target;
        AppUtils.checkMainThread();
        ServiceClient client = sessionManager.service;
        RoomState roomState;
        Completable task;
        // The ban check comes first, so a banned room fails with BannedRoomException even when
        // connected. Presence is checked before get(), and a room missing from the opened rooms
        // state skips this branch.
        if (client.serviceHolder.isPresent() && (roomState = client.serviceHolder.get().getOpenedRoomsState().getRoom(room.getId())) != null
                && roomState.isBanned()) {
            BannedRoomException exception = new BannedRoomException("Can't send message to room " + room.getId() + " you are baned.");
            task = new CompletableError(exception);
        } else {
            RoomState connectedState;
            // The room state is looked up again; sending needs the service present and the room
            // both listed and connected, otherwise the task fails with NoConnectedRoomException.
            if (client.serviceHolder.isPresent()
                    && (connectedState = client.serviceHolder.get().getOpenedRoomsState().getRoom(room.getId())) != null
                    && connectedState.isConnected()) {
                String data = AppUtils.gson.toJson(styledMessage);
                // The Message has what 1 and both args 0; the room id and the JSON of the styled
                // message travel in its data bundle.
                Message serviceMessage = Message.obtain(null, 1, 0, 0);
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", room.getId());
                bundle.putString("data", data);
                serviceMessage.setData(bundle);
                // SentMessageAction is subscribed only after the service request completes without
                // error.
                task = client.sendRequest(serviceMessage).andThen(new SentMessageAction(client, styledMessage, room));
            } else {
                NoConnectedRoomException exception = new NoConnectedRoomException("Can't send message to room " + room.getId()
                        + " are you connected?");
                task = new CompletableError(exception);
            }
        }
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // Both the error tasks and the real send are observed on the main thread, so the footer
        // callbacks below run there.
        Completable observedTask = new CompletableObserveOn(task, scheduler);
        // Completion posts the sent event and clears the input through TaskCallbackListener type
        // 0, and errors go to ResultCallback type 0. The observer joins the footer's disposables.
        TaskCallbackListener onComplete = new TaskCallbackListener(0, channelFragmentFooter);
        ResultCallback onError = new ResultCallback(0, channelFragmentFooter);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
        observedTask.subscribe(observer);
        subscriptions.add(observer);
    }

    @Override
    public Object execute() {
        Gateway gateway = (Gateway) this.footer;
        Request request = (Request) this.message;
        // Returns whatever the Gateway sender's submit gives back for the request.
        return gateway.sender.submit(request);
    }

    @Override
    public void run() {
        ResultHolder resultHolder = (ResultHolder) this.footer;
        Payload payload = (Payload) this.message;
        // Replaces the holder's result with a Maybe of this payload; Maybe.just throws
        // NullPointerException for a null payload.
        resultHolder.result = Maybe.just(payload);
    }
}
