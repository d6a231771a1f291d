/*
 * Abuse-report form dialog. Its description string id comes from the "DESCRIPTION" argument, and
 * the binding and a callback bound to this fragment are handed to a ChatChannel. While the view
 * exists it receives three sticky bus events (rooms catalog, chat session and active channel) and
 * stores each without further action. It also declares AbuseReport, a value type whose equality
 * and hash cover all seven fields.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.l1_2;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.datepicker.u_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;
import pl.obsalix.czateria.backend.service.ChatServiceBase;

import app.databinding.BaseEditTextBinding;
import app.listeners.ClickActionListener;
import app.settings2.Settings2;
import app.result.RoomsDataEvent;
import session.ServiceSessionStateEvent;
import dialog.ChatChannel;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import text.HtmlUtils;
import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;

public class SendAbuseDialogFragment extends BaseDialogFragment {

    public SendAbuseDialogFragment() {
        super(R.string.dialog_send_abuse_title);
    }

    public RoomsCatalog roomState;
    /**
     * Holds the active channel from InternalAppStateEvent.
     */
    public BaseRoom reportedUser;
    public ChatServiceBase session;

    public BaseEditTextBinding binding;
    public ChatChannel controller;

    public ConsumerSingleObserver subscription;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_abuse, container, false);
        this.binding.setSelected(Settings2.isHighContrast());

        // The argument is an int string resource id, rendered as HTML.
        this.binding.labelView.setText(
                HtmlUtils.fromHtml(
                        this.getString(
                                this.getArguments().getInt("DESCRIPTION")
                        )
                )
        );

        this.controller = new ChatChannel(
                this.binding,
                new l1_2(3, this)
        );
        this.binding.secondButton.setOnClickListener(new u_2(6, this));
        this.binding.firstButton.setOnClickListener(new ClickActionListener(7, this));


        // Registered last so that sticky events delivered during registration find the binding
        // already built.
        EventBus.getDefault().register(this);
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // The subscription is disposed and the bus unregistered after super, both as part of the
        // view's teardown.
        super.onDestroyView();

        if (this.subscription != null) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery supplies the last posted value at registration. Later posts overwrite the
     * field, and a null payload clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final RoomsDataEvent event) {
        this.roomState = (RoomsCatalog) event.data;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final ServiceSessionStateEvent event) {
        this.session = (ChatServiceBase) event.service;
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(final InternalAppStateEvent event) {
        this.reportedUser = event.activeChannel;
    }

    /**
     * Report payload with public, mutable fields. Two reports are equal when every field matches,
     * with nulls matching nulls.
     */
    public static final class AbuseReport {
        public String captchaUid;
        public String captchaResponse;
        public String roomName;
        public String reportedNick;
        public String reportingNick;
        public String reason;
        public ArrayList messages;

        @Override
        public final boolean equals(final Object o) {
            if (o == this)
                return true;
            if (!(o instanceof AbuseReport))
                return false;
            SendAbuseDialogFragment.AbuseReport other = (SendAbuseDialogFragment.AbuseReport) o;
            String this$captchaUid = this.captchaUid;
            String other$captchaUid = other.captchaUid;
            // Null-safe comparison: two null values count as equal, while null against non-null
            // does not.
            if (this$captchaUid == null ? other$captchaUid != null : !this$captchaUid.equals(other$captchaUid))
                return false;
            String this$captchaResponse = this.captchaResponse;
            String other$captchaResponse = other.captchaResponse;
            if (this$captchaResponse == null ? other$captchaResponse != null : !this$captchaResponse.equals(other$captchaResponse))
                return false;
            String this$roomName = this.roomName;
            String other$roomName = other.roomName;
            if (this$roomName == null ? other$roomName != null : !this$roomName.equals(other$roomName))
                return false;
            String this$reportedNick = this.reportedNick;
            String other$reportedNick = other.reportedNick;
            if (this$reportedNick == null ? other$reportedNick != null : !this$reportedNick.equals(other$reportedNick))
                return false;
            String this$reportingNick = this.reportingNick;
            String other$reportingNick = other.reportingNick;
            if (this$reportingNick == null ? other$reportingNick != null : !this$reportingNick.equals(other$reportingNick))
                return false;
            String this$reason = this.reason;
            String other$reason = other.reason;
            if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason))
                return false;
            ArrayList this$messages = this.messages;
            ArrayList other$messages = other.messages;
            // ArrayList.equals compares elements in order, so the same messages in a different
            // order are not equal.
            return !(this$messages == null ? other$messages != null : !this$messages.equals(other$messages));
        }

        @Override
        public final int hashCode() {
            // Each field folds in as outer * 59 plus its hash, with 43 standing for null. With
            // every field null the first two steps give 1*59+43 = 102, then 102*59+43 = 6061.
            // Later steps wrap around in int arithmetic.
            byte PRIME = 59;
            int outer = 1;
            String $captchaUid = this.captchaUid;
            outer = outer * PRIME + ($captchaUid == null ? 43 : $captchaUid.hashCode());
            String $captchaResponse = this.captchaResponse;
            outer = outer * PRIME + ($captchaResponse == null ? 43 : $captchaResponse.hashCode());
            String $roomName = this.roomName;
            outer = outer * PRIME + ($roomName == null ? 43 : $roomName.hashCode());
            String $reportedNick = this.reportedNick;
            outer = outer * PRIME + ($reportedNick == null ? 43 : $reportedNick.hashCode());
            String $reportingNick = this.reportingNick;
            outer = outer * PRIME + ($reportingNick == null ? 43 : $reportingNick.hashCode());
            String $reason = this.reason;
            outer = outer * PRIME + ($reason == null ? 43 : $reason.hashCode());
            ArrayList $messages = this.messages;
            return outer * PRIME + ($messages == null ? 43 : $messages.hashCode());
        }

        @Override
        public final String toString() {
            // Lists all seven fields, including the captcha response and the messages.
            return "SendAbuseFragment.AbuseReport(captchaUid=" + this.captchaUid + ", captchaResponse=" + this.captchaResponse + ", roomName=" + this.roomName + ", reportedNick=" + this.reportedNick + ", reportingNick=" + this.reportingNick + ", reason=" + this.reason + ", messages=" + this.messages + ")";
        }
    }
}
