/*
 * Dialog whose HTML message embeds a registration price. The price slot starts as an ellipsis and
 * is refilled from each UpdateRegisterPriceEvent delivered on the main thread. Subscribing in
 * onCreateView and unsubscribing in onDestroyView keeps the binding set whenever onMessageEvent
 * runs. The register and cancel buttons share EncourageClickListener and are told apart by 0 and
 * 1.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import registerlisteners.EncourageClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.comp.main.event.UpdateRegisterPriceEvent;
import pl.obsalix.czateria.databinding.DialogFragmentRegisterEncourageBinding;

public class RegisterNickEncourageFragment extends BaseChildDialogFragment {
  public final static int requestCode = 0;

  public DialogFragmentRegisterEncourageBinding binding;

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    EventBus.getDefault().register(this);
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_encourage, container, false);
    String text = getString(R.string.dialog_register_encourage);
    String price = "...";
    text = String.format(text, price);
    binding.desc.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    // LinkMovementMethod makes links in the HTML text respond to taps. Without it the links are
    // drawn but do nothing.
    binding.desc.setMovementMethod(LinkMovementMethod.getInstance());
    binding.registerButton.setOnClickListener(new EncourageClickListener(this, 0));
    binding.cancelButton.setOnClickListener(new EncourageClickListener(this, 1));
    Utils.hideKeyboard();

    return binding.getRoot();
  }


  @Override public final void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UpdateRegisterPriceEvent event) {
    String priceStr;
    // A null price shows the error string. Otherwise the price goes through the placeholder format
    // and then into the message slot.
    if (null != event.price) {
      priceStr = String.format(getString(R.string.register_price_placeholder), event.price);
    } else {
      priceStr = requireContext().getString(R.string.get_register_price_error);
    }
    String text = getString(R.string.dialog_register_encourage);
    text = String.format(text, priceStr);
    binding.desc.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
  }

  public RegisterNickEncourageFragment() {
    super(R.string.dialog_register_nick_encourage_title);
  }
}
