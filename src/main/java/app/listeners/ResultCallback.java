package app.listeners;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import callbacks.BackendHandler;
import callbacks.EventDispatcher;
import callbacks.ImpressionRequest;
import app.callbacks.ReportSender;

import app.dialog.AbuseInfoDialogFragment;
import app.dialog.AbuseKindDialogFragment;
import app.dialog.SendAbuseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import form.FormView;

import app.friends.FriendOrEnemyView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import guard.SyncGuard.CriticalSection;

import inapp.BannerMessage;
import inapp.CardMessage;
import inapp.ImageOnlyMessage;
import inapp.InAppMessage;
import inapp.ModalMessage;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

import logging.Logger;

import app.nav.Route;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.exception.NoConnectedRoomException;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import reflection.Allocators;
import reflection.InstanceConstructor;

import uploader.WorkItem;

import app.ui.util.PolishText;

import app.widget.GifImageView;

/**
 * The type picks both the target class and the meaning of the argument. The default expects a
 * MainActivity and a Throwable.
 */
public final class ResultCallback implements Consumer, Action, CriticalSection, InstanceConstructor {
    public final int type;
    public final Object target;

    public ResultCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
        Object object = this.target;
        switch (this.type) {
            case 0:
                // Type 0 is the error path for both room and private sends.
                ChannelFragmentFooter.handleSendError((ChannelFragmentFooter) object, (Throwable) obj);
                return;
            case 1: {
                AppCompatImageView view = (GifImageView) object;
                // The argument is ignored, and only the error drawable is set.
                view.setImageResource(R.drawable.ic_image_error);
                return;
            }
            case 4: {
                SendAbuseDialogFragment dialog = (SendAbuseDialogFragment) object;
                ApiResponse response = (ApiResponse) obj;
                if (response.isSuccess()) {
                    // Child-abuse reports get a toast, and other kinds open an info dialog. Both
                    // close the sending dialog only on success.
                    if (dialog.getArguments().getString("TYPE").equals(AbuseKindDialogFragment.AbuseKind.CHILD_PORNOGRAPHY.toString())) {
                        HashMap map = new HashMap<>();
                        map.put("zgloszony_nick", PolishText.normalize(dialog.reportedUser.getNick()));
                        TrafficTracker.INSTANCE.trackWithParams(map,
                                TrafficTracker.TrafficEvent.CHAT_PRIV_ABUSE_REPORT_SEND_FOR_CHILD_ABUSE);
                        Toast.makeText(dialog.getContext(), R.string.delation_send_toast_ok, 0).show();
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("DESCRIPTION", R.string.dialog_send_desc_alert_third_layer_erotic_content);
                        EventBus.getDefault().post(new Route(AbuseInfoDialogFragment.class, MainActivity.class, bundle));
                    }
                    dialog.close();
                } else if (response.getCode() == -9) {
                    dialog.form.showError(FormView.Field.CAPTCHA, R.string.bad_captcha_error);
                } else {
                    Logger.report(new Exception("Send abuse send error: response ".concat(response.toString())));
                    Toast.makeText(dialog.getContext(), R.string.send_abuse_api_error, 0).show();
                }
                return;
            }
            case 6: {
                View view = (FriendOrEnemyView) object;
                Toast.makeText(view.getContext(), R.string.check_connection, 0).show();
                return;
            }
            default: {
                MainActivity mainActivity = (MainActivity) object;
                Throwable throwable = (Throwable) obj;
                // Only NoConnectedRoomException reaches the user, as a long toast. Every other
                // failure, BannedRoomException included, is only logged.
                if (throwable instanceof NoConnectedRoomException) {
                    Toast.makeText(mainActivity, R.string.dialog_out_of_network_send_msg_desc, 1).show();
                } else {
                    Logger.tree.error(throwable, "Can't send message");
                }
                return;
            }
        }
    }

    @Override
    public Object construct() {
        // Any failure is rethrown as RuntimeException naming the class, with the original
        // exception kept as the cause.
        Class object = (Class) this.target;
        try {
            return Allocators.unsafe.newInstance(object);
        }
        catch (Exception exception) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Unable to create instance of ");
            stringBuilder.append((Object) object);
            stringBuilder.append(". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.");
            throw new RuntimeException(stringBuilder.toString(), exception);
        }
    }

    /**
     * Returns perform()'s result unchanged.
     */
    @Override
    public Object execute() {
        return ((WorkItem) this.target).perform();
    }

    @Override
    public void run() {
        ImpressionRequest request = (ImpressionRequest) this.target;
        BackendHandler backend = request.backend;
        InAppMessage message = request.message;
        // Test campaigns skip id fetch, reporting and impression logging, but listeners below are
        // still notified.
        if (!message.campaign.isTest) {
            // ReportSender runs on backend.executor once the installation id arrives. logEvent
            // below does not wait for it.
            backend.installations.getId().addOnSuccessListener(backend.executor, new ReportSender(backend, message));
            // An impression counts as a conversion only when the message offers no action
            boolean isConversion = false;
            boolean hasAction;
            switch (message.type) {
                case CARD: {
                    CardMessage card = (CardMessage) message;
                    boolean hasPrimary = BackendHandler.hasAction(card.primaryAction);
                    boolean hasSecondary = BackendHandler.hasAction(card.secondaryAction);
                    // A card counts only when neither its primary nor its secondary action is set.
                    if (!hasPrimary && !hasSecondary) {
                        isConversion = true;
                    }
                    break;
                }
                case MODAL:
                    hasAction = BackendHandler.hasAction(((ModalMessage) message).action);
                    isConversion = !hasAction;
                    break;
                case BANNER:
                    hasAction = BackendHandler.hasAction(((BannerMessage) message).action);
                    isConversion = !hasAction;
                    break;
                case IMAGE_ONLY:
                    hasAction = BackendHandler.hasAction(((ImageOnlyMessage) message).action);
                    isConversion = !hasAction;
                    break;
                default: {
                    // An unknown type only logs, and the impression is still logged as a
                    // non-conversion.
                    Log.e("FIAM.Headless", "Unable to determine if impression should be counted as conversion.");
                    break;
                }
            }
            backend.logEvent(message, "fiam_impression", isConversion);
        }
        EventDispatcher dispatcher = backend.dispatcher;
        // Each listener gets its own task on the dispatcher's executor. Nothing waits for them,
        // and the order follows values().
        for (EventDispatcher.Listener listener : (Collection<EventDispatcher.Listener>) dispatcher.listeners.values()) {
            Executor executor = dispatcher.executor;
            executor.execute(new com.google.firebase.crashlytics.internal.metadata.c_2(listener, message));
        }
    }
}
