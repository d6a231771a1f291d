/*
 * Dialog page that shows a regulations web page and lets the user accept or decline it. The id and
 * date come from the arguments, and the date is appended to Constants.regulationsUrl and loaded a
 * second after the view is built. The accept button stays disabled until CustomWebViewClient calls
 * enableAccept. Accepting posts an AcceptRegulationEvent carrying the id before dismissing the
 * parent.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.Constants;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.CustomWebViewClient;
import pl.obsalix.czateria.comp.login.event.AcceptRegulationEvent;
import pl.obsalix.czateria.databinding.DialogFragmentRegulationBinding;

import timber.log.Timber;

public class RegulationFragment extends BaseChildDialogFragment {

    private DialogFragmentRegulationBinding binding;

    private int regulationId;
    private String regulationDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id defaults to 1 when the caller passes none; the date has no default, and string
        // concatenation turns a missing date into the text "null" at the end of the URL.
        regulationId = getArguments().getInt("regulationId", 1);
        regulationDate = getArguments().getString("regulationDate");

        Timber.d("regulationDate: %s", regulationDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_regulation, container, false);
        binding.acceptButton.setEnabled(false);

        WebView webView = binding.webView;
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled for the loaded page, while the WebViewClient set below receives
        // the page events.
        webSettings.setJavaScriptEnabled(true);

        // enableAccept is handed over as a callback and is the only place that enables accept and
        // hides the progress bar.
        webView.setWebViewClient(new CustomWebViewClient(this::enableAccept));
        Timber.d("regulation id: %s", Constants.regulationsUrl + regulationDate);

        // Load the regulations page after a one second delay
        AndroidSchedulers.mainThread().scheduleDirect(() -> loadRegulation(webView), 1L, TimeUnit.SECONDS);

        webView.setBackgroundColor(Color.TRANSPARENT);

        binding.acceptButton.setOnClickListener(this::onAcceptClick);
        binding.declineButton.setOnClickListener(this::onCloseClick);

        return binding.getRoot();
    }

    private void loadRegulation(WebView webView) {
        // Called through AndroidSchedulers.mainThread, which matters because WebView methods must
        // run on the UI thread.
        webView.loadUrl(Constants.regulationsUrl + regulationDate);
    }

    private void onAcceptClick(View v) {
        EventBus.getDefault().post(new AcceptRegulationEvent(regulationId));
        dismissParent();
    }

    /**
     * Declining posts no event, so no acceptance is recorded.
     */
    private void onCloseClick(View v) {
        dismissParent();
    }

    private void enableAccept() {
        binding.acceptButton.setEnabled(true);
        binding.progressBar.setVisibility(View.GONE);
    }
}
