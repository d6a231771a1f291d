/*
 * Dialog offering registration from a private chat, with the registration price in its
 * description. It first renders with a placeholder and asks for product data. It rewrites the
 * description when a RegisterPriceEvent arrives, using either the price or an error text. The bus
 * subscription spans from view creation to view destruction, and both display and close are
 * tracked.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.bridge.AppUtils;
import app.chat.ui.MultiClickListener;
import app.databinding.DialogBaseBinding;
import appevents.RegisterPriceEvent;
import app.host.SafeLinkMovementMethod;
import app.settings2.Settings2;
import app.ui.util.PolishText;
import text.HtmlUtils;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public class RegistrationNotificationDialog extends BaseDialogFragment {

    public DialogBaseBinding binding;

    public RegistrationNotificationDialog() {
        super(R.string.dialog_registration_notification_title);
    }

    @Override
    public final void onDialogClosed() {
        TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.CHAT_PRIV_REGISTRATION_NOTIFICATION_ACTION, "x");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a fresh creation counts as a view; a restore after recreation passes a saved bundle
        // and is skipped.
        if (savedInstanceState == null) {
            TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.CHAT_PRIV_REGISTRATION_NOTIFICATION_VIEW);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before loadProducts below, so a price result that arrives afterwards is not
        // missed; onDestroyView unregisters.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_common_with_two_buttons, container, false);
        binding.setHighlighted(Settings2.isHighContrast());
        // The ellipsis fills the price slot until the event supplies the real text.
        binding.titleText.setText(HtmlUtils.fromHtml(String.format(getString(R.string.dialog_registration_notification_desc), "...")));
        binding.titleText.setMovementMethod(SafeLinkMovementMethod.getInstance());
        // The negative button carries the register label and the positive one the cancel label.
        binding.negativeButton.setText(R.string.dialog_button_register);
        binding.positiveButton.setText(R.string.dialog_button_cancel);
        binding.negativeButton.setOnClickListener(new MultiClickListener(3, this));
        binding.positiveButton.setOnClickListener(new com.google.android.material.textfield.a_2(3, this));
        AppUtils.loadProducts();
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onCreateView, so the handler does not run after the view is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RegisterPriceEvent event) {
        String price = event.price;
        String priceDescription;
        // A null price means no price was delivered, so the error string fills the price slot
        // instead.
        if (price != null) {
            String pricePlaceholder = getString(R.string.register_price_placeholder);
            String priceString = PolishText.stripDecimalZeros(price);
            priceDescription = String.format(pricePlaceholder, priceString);
        } else {
            priceDescription = requireContext().getString(R.string.get_register_price_error);
        }

        String text = String.format(getString(R.string.dialog_registration_notification_desc), priceDescription);
        binding.titleText.setText(HtmlUtils.fromHtml(text));
    }
}
