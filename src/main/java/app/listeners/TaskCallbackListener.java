package app.listeners;

import analytics.NotificationLogger;

import androidx.appcompat.widget.h0_2;

import app.callbacks.CacheWriteTask;
import callbacks.ConnectCallable;
import callbacks.ConnectResult;
import callbacks.ConnectionService;
import callbacks.RoomConnection;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.internal.operators.completable.CompletableFromCallable;

import app.dialog.SendAbuseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import events.MessageSentEvent;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import internal.EmptyResult;
import internal.TaskSource;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;

import room.RoomChannelFragment;

import runtime.TransportSender;

import transportapi.EventPriority;
import transportapi.TransportChannel;
import transportapi.TransportEvent;

/**
 * Each method reads target as a different type. Type only matters in apply and run.
 */
public final class TaskCallbackListener implements Action, Function, OnFailureListener, Consumer, OnSuccessListener {
    public final int type;
    public final Object target;

    public TaskCallbackListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Schedules the bytes at default priority with no extra data.
     */
    public void sendPayload(byte[] bytes) {
        TransportChannel channel = (TransportChannel) this.target;
        TransportEvent event = new TransportEvent<>(bytes, EventPriority.DEFAULT, null);
        ((TransportSender) channel).schedule(event, new h0_2());
    }

    /**
     * Ignores both the argument and the type, and always refreshes the fragment.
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
                // TaskCompletionSource takes only an Exception, so Errors and other Throwables are
                // wrapped in RuntimeException. Setting an error on a completed source throws.
                if (throwable instanceof Exception) {
                    source.setException((Exception) throwable);
                } else {
                    source.setException(new RuntimeException(throwable));
                }
                return EmptyResult.INSTANCE;
            }
            default: {
                RoomConnection connection = (RoomConnection) this.target;
                ConnectResult result = (ConnectResult) obj;
                ConnectionService service = connection.service;
                ConnectCallable callable = new ConnectCallable(0, service, result);
                // The cache write runs only after the connect task completes without error.
                return new CompletableFromCallable(callable).andThen(io.reactivex.Completable.fromAction(new CacheWriteTask(2, connection, result)));
            }
        }
    }

    @Override
    public void onFailure(Exception exception) {
        TaskSource.Callback callback = (TaskSource.Callback) this.target;
        // onError is called before finish.
        callback.onError(exception);
        callback.finish();
    }

    @Override
    public void onSuccess(Object obj) {
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        CloudMessage message = (CloudMessage) obj;
        // A null message is skipped. The follow-up listener keeps the same messaging target, so
        // the proxied data goes through this same onSuccess on messaging.g.
        if (message != null) {
            NotificationLogger.logReceived(message.getIntent());
            messaging.d.c.getProxiedNotificationData().addOnSuccessListener(messaging.g, new TaskCallbackListener(7, messaging));
        }
    }

    @Override
    public void run() {
        Object object = this.target;
        switch (this.type) {
            case 0: {
                ChannelFragmentFooter footer = (ChannelFragmentFooter) object;
                EventBus.getDefault().post(new MessageSentEvent(footer.target));
                // The input is cleared only on success, so text from a failed send stays for
                // retry.
                footer.binding.messageInput.setText("");
                return;
            }
            default: {
                ((SendAbuseDialogFragment) object).binding.sendButton.setEnabled(true);
                return;
            }
        }
    }
}
