/*
 * Terms-acceptance step of registration: shows a web page and three HTML legal texts with tappable
 * links, plus a button that starts preregistration with the password and email from the fragment
 * arguments. RegisterRodoClickListener creates the registration subscription and keeps it in
 * registration. It is disposed with the view, so a reply arriving after that is not delivered.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import java.util.concurrent.TimeUnit;

import app.chat.ui.DeferredAction;
import app.databinding.TermsDialogBinding;
import app.host.SafeLinkMovementMethod;
import app.listeners.ConfirmActionClickListener;
import app.settings2.Settings2;
import dialog.PageLoadClient;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import text.HtmlUtils;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class RegisterRodoDialog extends BaseDialogFragment {

    public TermsDialogBinding binding;
    public ConsumerSingleObserver registration;

    public RegisterRodoDialog() {
        super(R.string.dialog_register_nick_title);
    }

    @Override
    public final void onDialogClosed() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_RODO_DIALOG, "anuluj");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_nick_rodo, container, false);
        binding.setContrast(Settings2.isHighContrast());
        binding.cancelButton.setEnabled(false);
        // Arguments must be set before the dialog shows; with none, getArguments() returns null
        // and this line throws, and a missing key yields a null string.
        String password = getArguments().getString("password");
        String email = getArguments().getString("email");

        WebView webView = binding.webView;
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on for the loaded page, and the font size comes from an integer resource
        // so it can vary by configuration.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultFontSize(getResources().getInteger(R.integer.web_view_font_size));
        webView.setWebViewClient(new PageLoadClient(new DeferredAction(2, this)));
        // Runs on the main thread one second after the view is built.
        AndroidSchedulers.mainThread().scheduleDirect(new androidx.activity.t_2(webView, 3), 1, TimeUnit.SECONDS);
        // Transparent so the dialog background shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        binding.titleView.setText(HtmlUtils.fromHtml(getString(R.string.login_register_accept)));
        // Each HTML text needs a movement method, or its links would not respond to taps.
        binding.titleView.setMovementMethod(SafeLinkMovementMethod.getInstance());
        binding.messageView.setText(HtmlUtils.fromHtml(getString(R.string.login_legal_notice_common)));
        binding.messageView.setMovementMethod(SafeLinkMovementMethod.getInstance());
        binding.detailView.setText(HtmlUtils.fromHtml(getString(R.string.login_legal_notice_suffix_registered_user)));
        binding.detailView.setMovementMethod(SafeLinkMovementMethod.getInstance());
        // Captures the password and email when the view is created; the listener reads binding
        // from this fragment at click time.
        binding.cancelButton.setOnClickListener(new RegisterRodoClickListener(this, password, email));
        binding.acceptButton.setOnClickListener(new ConfirmActionClickListener(2, this));
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (registration != null) {
            // Disposing stops a pending preregistration reply from reaching handlers that use the
            // destroyed view.
            DisposableHelper.dispose(registration);
        }
        // Cleared so the fragment does not hold the old view hierarchy after it is destroyed.
        binding = null;
    }
}
