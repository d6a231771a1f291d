/*
 * Consent dialog for nick registration. It sets up a WebView with JavaScript enabled, a custom
 * client and a transparent background. Password and email come from the arguments and go to
 * RodoConfirmListener together with the fragment, and cancel passes argument 8 to
 * DialogClickListener. onDestroyView disposes any stored subscription and drops the binding.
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
import io.reactivex.internal.observers.ConsumerSingleObserver;

import java.util.concurrent.TimeUnit;

import registerlisteners.RodoConfirmListener;

import dialoglisteners.DialogClickListener;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.CustomWebViewClient;
import pl.obsalix.czateria.databinding.DialogFragmentRegisterNickRodoBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

public class RegisterNickRodoFragment extends BaseChildDialogFragment {

  public final static int requestCode = 0;

  public RegisterNickRodoFragment() {
    super(R.string.dialog_register_nick_title);
  }

  @Override
  public final void onClose() {
    Traffic.INSTANCE.track(Traffic.EVENT.REGISTER_RODO_DIALOG, "anuluj");
  }

  public DialogFragmentRegisterNickRodoBinding binding;
  public ConsumerSingleObserver subscription;

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_nick_rodo, container, false);
    // Confirm starts disabled, and nothing in this method enables it.
    binding.confirmButton.setEnabled(false);
    // getArguments can return null, so the fragment must be created with arguments. A key that is
    // missing from the bundle gives null.
    String password = getArguments().getString("password");
    String email = getArguments().getString("email");

    WebView webview = binding.webView;
    WebSettings webSettings = webview.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webview.setWebViewClient(new CustomWebViewClient(new androidx.activity.a_2(this, 12)));
    // The scheduled task runs on the main thread after a one-second delay.
    AndroidSchedulers.mainThread().scheduleDirect(new androidx.activity.a_2(webview, 13), 1L, TimeUnit.SECONDS);
    webview.setBackgroundColor(Color.TRANSPARENT);

    binding.confirmButton.setOnClickListener(new RodoConfirmListener(this, password, email));
    binding.cancelButton.setOnClickListener(new DialogClickListener(this, 8));

    return binding.getRoot();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    if (subscription != null) {
      subscription.dispose();
    }
    // Once the binding is cleared, code that runs later must not assume it is set.
    binding = null;
  }
}
