/*
 * Dialog confirming a nick registration. It reads the current nick and password from the shared
 * app state and derives a code with HashUtils.hash from the provider key, the nick and the
 * password. That code is formatted into an HTML message with clickable links. Creating the view
 * logs a view event, confirm passes argument 9 to DialogClickListener, and closing logs a close
 * event.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import dialoglisteners.DialogClickListener;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.databinding.DialogFragmentRegisterNickSuccessBinding;
import pl.obsalix.czateria.util.HashUtils;
import pl.obsalix.czateria.util.traffic.Traffic;

public class RegisterNickSuccessFragment extends BaseChildDialogFragment {
  public final static int requestCode = 0;

  public RegisterNickSuccessFragment() {
    super(R.string.dialog_register_nick_title);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    final DialogFragmentRegisterNickSuccessBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_nick_success, container, false);

    Utils.ensureSession();
    // CzateriaContentProvider.instance must already be set when this view is created, because both
    // the state and the key are read through it.
    final AppState appState = CzateriaContentProvider.instance.stateHolder.appState;
    final String nick = appState.getNick();
    final String token = appState.getPassword();

    Utils.ensureSession();

    final String key = CzateriaContentProvider.instance.getKey();
    String code = HashUtils.hash(key, nick, token);

    String text = getResources().getString(R.string.dialog_register_nick_success_desc);
    text = String.format(text, code);
    binding.desc.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    // LinkMovementMethod lets taps on links in the HTML text open them.
    binding.desc.setMovementMethod(LinkMovementMethod.getInstance());
    binding.confirmButton.setOnClickListener(new DialogClickListener(this, 9));

    Traffic.INSTANCE.track(Traffic.EVENT.REGISTER_SUCCESS_DIALOG, "view");
    return binding.getRoot();
  }

  @Override
  public final void onClose() {
    Traffic.INSTANCE.track(Traffic.EVENT.REGISTER_SUCCESS_DIALOG_CLOSE);
  }
}
