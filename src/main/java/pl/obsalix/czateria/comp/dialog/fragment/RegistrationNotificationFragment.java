/*
 * Two-button dialog with an HTML registration message whose price slot starts as an ellipsis. The
 * text is replaced on each UpdateRegisterPriceEvent received on the main thread while the view
 * exists. Register and cancel both use RegistrationNotificationClickListener and are told apart by
 * 0 and 1. Closing logs an action event with the value x.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import registerlisteners.RegistrationNotificationClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.comp.main.event.UpdateRegisterPriceEvent;
import pl.obsalix.czateria.databinding.DialogFragmentCommonWithTwoButtonsBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

public class RegistrationNotificationFragment extends BaseChildDialogFragment {
    public final static int requestCode = 0;

    public DialogFragmentCommonWithTwoButtonsBinding binding;

    
    public RegistrationNotificationFragment() {
        super(R.string.dialog_registration_notification_title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null saved state means a fresh creation, not a restore after recreation, so the view
        // event is logged once per dialog rather than again after each recreation.
        if (savedInstanceState == null) {
            Traffic.INSTANCE.track(Traffic.EVENT.CHAT_PRIV_REGISTRATION_NOTIFICATION_VIEW);
        }
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registering here and unregistering in onDestroyView ties event delivery to the view's
        // life, so onMessageEvent only runs while the binding is set.
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_common_with_two_buttons, container, false);
        String text = getString(R.string.dialog_registration_notification_desc);
        String price = "...";
        text = String.format(text, price);
        binding.desc.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
        binding.desc.setMovementMethod(LinkMovementMethod.getInstance());
        // Both button labels are set in code here rather than taken from the layout.
        binding.registerButton.setText(R.string.dialog_button_register);
        binding.cancelButton.setText(R.string.dialog_button_cancel);
        binding.registerButton.setOnClickListener(new RegistrationNotificationClickListener(this, 0));
        binding.cancelButton.setOnClickListener(new RegistrationNotificationClickListener(this, 1));
        Utils.hideKeyboard();

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UpdateRegisterPriceEvent event) {
    String priceStr;
    // A null price shows the error string. Otherwise the price is first formatted into the
    // placeholder, and that result fills the message slot.
    if (null != event.price) {
      priceStr = String.format(getString(R.string.register_price_placeholder), event.price);
    } else {
      priceStr = requireContext().getString(R.string.get_register_price_error);
    }
    String text = getString(R.string.dialog_registration_notification_desc);
    text = String.format(text, priceStr);
    binding.desc.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
  }

    @Override
    public final void onClose() {
        Traffic.INSTANCE.track(Traffic.EVENT.CHAT_PRIV_REGISTRATION_NOTIFICATION_ACTION, "x");
    }
}
