/*
 * Shows a regulations page in a WebView. The URL is the regulations base address plus the date
 * passed in the arguments. The back button starts disabled, and a PageLoadClient wrapping
 * DialogActionRunnable kind 0 re-enables it and hides the progress bar. A task scheduled one
 * second later on the main thread is kept so it can be cancelled if the view is destroyed first.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.crashlytics.internal.common.e_2;

import java.util.concurrent.TimeUnit;

import pl.obsalix.czateria.R;

import app.databinding.WebViewBaseBinding;
import app.host.AppUrls;
import app.chat.style.ActionClickListener;
import app.chat.style.SimpleClickListener;
import app.settings2.Settings2;
import dialog.PageLoadClient;
import logging.Logger2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RegulationDialogFragment extends BaseDialogFragment {

    public WebViewBaseBinding binding;
    public int regulationId;
    public String regulationDate;
    /**
     * Null outside the window between onCreateView and onDestroyView.
     */
    private Disposable loadTask;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 1 when the argument is absent.
        this.regulationId = this.getArguments().getInt("regulationId", 1);
        this.regulationDate = this.getArguments().getString("regulationDate");
        Logger2.instance.log("regulationDate: %s", new Object[]{this.regulationDate});
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_regulation, container, false);
        this.binding.setHighlighted(Settings2.isHighContrast());

        // Stays disabled until DialogActionRunnable kind 0 re-enables it.
        this.binding.backButton.setEnabled(false);

        WebView view = this.binding.webView;

        // JavaScript is turned on for this WebView so that scripted page content can run.
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new PageLoadClient(new DialogActionRunnable(0, this)));

        // The date is appended with no separator, so the base URL must end where the date belongs.
        String url = AppUrls.regulationUrl + this.regulationDate;

        Logger2.instance.log("regulation id: %s", new Object[]{url});

        // The delay is one second, and the Disposable is stored so onDestroyView can cancel the
        // task if it has not run yet.
        this.loadTask = AndroidSchedulers.mainThread().scheduleDirect(new e_2(1, this, view), 1L, TimeUnit.SECONDS);

        // Color 0 is fully transparent, so the dialog's own background shows through the page.
        view.setBackgroundColor(0);

        this.binding.backButton.setOnClickListener(new ActionClickListener(2, this));
        this.binding.retryButton.setOnClickListener(new SimpleClickListener(2, this));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Disposal comes before super, so the delayed task cannot run against a view that is being
        // torn down.
        if (this.loadTask != null) {
            this.loadTask.dispose();
            this.loadTask = null;
        }
        super.onDestroyView();
    }
}
