/*
 * Builds the leave-comment screen. It inflates the layout, applies high contrast to the binding,
 * the header and both background views, creates a ChatChannel over the binding, and wires the
 * header and send-button clicks. It also tags the captcha child fragment embedded in the layout
 * with the leave-comment traffic event. The subscription field is not assigned in this class; if
 * it is set, onDestroyView disposes it and clears it.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.chat.ui.MiscClickListener;
import app.chat.ui.MultiClickListener;
import app.databinding.EditDialogBaseBinding;
import app.settings2.Settings2;
import dialog.ChatChannel;

public class LeaveCommentFragment extends ListChildFragment {
    public EditDialogBaseBinding binding;
    public ChatChannel chatChannel;
    public io.reactivex.internal.observers.ConsumerSingleObserver subscription;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (EditDialogBaseBinding) DataBindingUtil.inflate(inflater, R.layout.navigator_leave_comment_fragment, container, false);
        boolean isHighContrast = Settings2.isHighContrast();

        this.binding.setDevMode(isHighContrast);
        this.binding.header.setSelected(isHighContrast);
        this.binding.triangle.setContrast(isHighContrast);
        this.binding.background.setContrast(isHighContrast);

        this.chatChannel = new ChatChannel(this.binding, new androidx.lifecycle.u_2(3, this));

        this.binding.header.titleView.setText(R.string.leave_comment_label);
        this.binding.header.layout.setOnClickListener(new MiscClickListener(1, this));
        this.binding.sendButton.setOnClickListener(new MultiClickListener(1, this));
        ((CaptchaFragment) getChildFragmentManager().findFragmentById(R.id.captcha_leave_comment)).trafficInfo = TrafficTracker.TrafficEvent.MENU_CLICK_LEAVE_COMMENT_RECAPTCHA;
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // The null check makes this a no-op when no request was started. Clearing the field after
        // dispose keeps a later onDestroyView from disposing the same observer again.
        if (this.subscription != null) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }
    }
}
