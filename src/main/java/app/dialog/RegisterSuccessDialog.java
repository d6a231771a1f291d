/*
 * Final registration dialog. It builds a confirmation URL from the current username and the
 * formatted login date and time, and inserts the URL into an HTML description with tappable links.
 * It tracks both its display and its close.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.chat.ui.MiscClickListener;
import app.databinding.ButtonTextBinding2;
import app.host.SafeLinkMovementMethod;
import app.platform.SharedUtils;
import app.settings2.Settings2;
import pl.obsalix.czateria.backend.state.app.AppState;
import text.HtmlUtils;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class RegisterSuccessDialog extends BaseDialogFragment {

    public RegisterSuccessDialog() {
        super(R.string.dialog_register_nick_title);
    }

    @Override
    public final void onDialogClosed() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_SUCCESS_DIALOG_CLOSE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButtonTextBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_nick_success, container, false);
        binding.setActive(Settings2.isHighContrast());
        AppUtils.checkMainThread();
        // Date and time are read from one AppState snapshot, so they describe the same login.
        AppState appState = SessionManager.instance.appState.state;
        String d = appState.getFormattedLoginDate();
        String t = appState.getFormattedLoginTime();
        AppUtils.checkMainThread();
        String confirmUrl = SharedUtils.buildConfirmUrl(SessionManager.instance.getUsername(), d, t, true);

        TextView view = binding.messageText;
        // The string resource holds a format placeholder for the URL, and the result is parsed as
        // HTML so the URL can render as a link.
        String text = String.format(getResources().getString(R.string.dialog_register_nick_success_desc), confirmUrl);
        view.setText(HtmlUtils.fromHtml(text));
        view.setMovementMethod(SafeLinkMovementMethod.getInstance());

        binding.actionButton.setOnClickListener(new MiscClickListener(3, this));
        // Tracked on every view creation, so a recreated view counts again.
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_SUCCESS_DIALOG, "view");
        return binding.getRoot();
    }
}
