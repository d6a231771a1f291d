/*
 * Implements several callback interfaces on one type-and-target pair, and each method casts target
 * to the object it serves. run handles completion: type 0 posts a MessageSendedOnChannelEvent and
 * clears the footer's input, while any other type re-enables the abuse dialog's second button.
 * apply with type 1 fails a TaskCompletionSource with a Throwable. accept refreshes a
 * RoomChannelFragment, onFailure passes an exception to a TaskSource callback and finishes it, and
 * sendPayload wraps bytes in a transport Event.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.dialog.SendAbuseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.comp.main.event.MessageSendedOnChannelEvent;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import internal.EmptyResult;
import internal.TaskSource;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

import room.RoomChannelFragment;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;

public final class TaskCallbackListener implements Action, Function, OnFailureListener, Consumer, OnSuccessListener {
    public final int type;
    public final Object target;

    public TaskCallbackListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * sendPayload ignores type and needs target to be a Transport.
     */
    public void sendPayload(byte[] bytes) {
        Transport channel = (Transport) this.target;
        Event event = Event.ofData(bytes);
        channel.send(event);
    }

    /**
     * accept ignores both type and the received value; it only refreshes the fragment.
     */
    @Override
    public void accept(Object obj) {
        ((RoomChannelFragment) this.target).refresh();
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 1: {
                TaskCompletionSource source = (TaskCompletionSource) this.target;
                Throwable throwable = (Throwable) obj;
                // setException accepts only an Exception, so an Error or other non-Exception
                // Throwable is wrapped in a RuntimeException first; the function then returns the
                // EmptyResult singleton.
                if (throwable instanceof Exception) {
                    source.setException((Exception) throwable);
                } else {
                    source.setException(new RuntimeException(throwable));
                }
                return EmptyResult.INSTANCE;
            }
            default: {
                // The merged class's other apply branch (a library connection writing its cache
                // after connecting) belongs to a decompiled library piece the app does not build;
                // no app code runs this function with another type.
                throw new IllegalStateException("no function of type " + this.type);
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        TaskSource.Callback callback = (TaskSource.Callback) this.target;
        // onError is called before finish, so the callback receives the error before it is
        // finished.
        callback.onError(exception);
        callback.finish();
    }

    @Override
    public void onSuccess(Object obj) {
        // The merged class's onSuccess (FirebaseMessaging's proxied-notification listener) reads
        // private members of the served FirebaseMessaging, which does this work itself; no app code
        // registers this listener.
        throw new IllegalStateException("no success listener of type " + this.type);
    }

    @Override
    public void run() {
        Object object = this.target;
        switch (this.type) {
            case 0: {
                ChannelFragmentFooter footer = (ChannelFragmentFooter) object;
                // The event carries the footer's target and is posted before the input is cleared.
                EventBus.getDefault().post(new MessageSendedOnChannelEvent(footer.target));
                footer.binding.messageInput.setText("");
                return;
            }
            default: {
                ((SendAbuseDialogFragment) object).binding.secondButton.setEnabled(true);
                return;
            }
        }
    }
}
