/*
 * An RxJava Action whose kind decides what target is. Kind 0 takes a ChatServiceHandler and sends
 * its roomGroups to the client as message 2007, built by ChatMessageHelper.bundleError with no
 * error. Any other kind takes a sender name string and posts, on the default EventBus, a
 * LoginChannelEvent for a new Priv with that name.
 */
package pl.obsalix.czateria.backend.service;

import android.os.Message;

import app.chat.messages.ChatMessageHelper;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import app.events.LoginChannelEvent;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class ReplyRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    public ReplyRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void run() {
        switch (kind) {
            default: {
                String senderName = (String) target;
                Priv priv = new Priv(senderName);
                LoginChannelEvent event = new LoginChannelEvent(priv, false, null);
                EventBus.getDefault().post(event);
                break;
            }
            case 0: {
                ChatServiceHandler handler = (ChatServiceHandler) target;
                RoomsGroupResponse[] response = handler.roomGroups;
                // RoomsListErrorHandler sends the same code 2007 carrying the error instead of the
                // groups, so the client gets one message type for both outcomes.
                Message msg = Message.obtain(null, 2007, 0, 0);
                msg.setData(ChatMessageHelper.bundleError(response, null));
                handler.sendToClient(msg);
                Timber.d("KOLP getRoomsList sucesfull");
                break;
            }
        }
    }
}
