/*
 * Dialog shown when sending is blocked. It tracks its own display and asks for product data. It
 * shows the message with "..." in place of the price until a RegisterPriceEvent arrives; the
 * handler then rebuilds the message with the formatted price, or with an error text when no price
 * came.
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

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import pl.obsalix.czateria.util.traffic.TrafficTracker.TrafficEvent;

import app.chat.bridge.AppUtils;
import app.databinding.DialogButtonsBaseBinding;
import app.settings.ProfileActionClickListener;
import app.settings2.Settings2;
import app.ui.util.IntentExtras;
import app.ui.util.PolishText;
import logging.Logger2;
import text.HtmlUtils;
import appevents.RegisterPriceEvent;

public class BlockSendDialogFragment extends BaseDialogFragment {

    public DialogButtonsBaseBinding binding;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws if the fragment was created without arguments. The room read
        // here is only logged.
        Bundle args = this.requireArguments();
        Room room1 = IntentExtras.getParcelableCompat(args, "room", Room.class);

        Logger2.instance.log("onCreate: %s", new Object[]{room1});
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // The bus subscription is not sticky, so only price events posted while this view exists
        // are received.
        EventBus.getDefault().register(this);

        this.binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_block_send, container, false);
        this.binding.setChecked(Settings2.isHighContrast());
        // Starts with "..." as the price placeholder so the dialog can be shown before the price
        // is known.
        this.binding.view.setText(HtmlUtils.fromHtml(String.format(this.getString(R.string.dialog_block_send_message), "...")));

        // Kind 0 of DialogClickListener tracks the "anuluj" click and dismisses this dialog.
        this.binding.positiveButton.setOnClickListener(new DialogClickListener(this, 0));
        this.binding.negativeButton.setOnClickListener(new ProfileActionClickListener(this, 1));

        TrafficTracker.INSTANCE.track(TrafficEvent.REGISTER_VIEW_BLOCK_DIALOG);

        // Started after the listeners are set, so the price updates in onMessageEvent act on a
        // view that is already built.
        AppUtils.loadProducts();
        return this.binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final RegisterPriceEvent event) {
        String price = event.price;
        // A null price selects the error string. Otherwise the trailing zeros are removed and the
        // result goes into the price template, so a value such as "19.00" would show without its
        // decimal part.
        String message = price != null
                ? String.format(this.getString(R.string.register_price_placeholder), PolishText.stripDecimalZeros(price))
                : this.requireContext().getString(R.string.get_register_price_error);

        this.binding.view.setText(HtmlUtils.fromHtml(String.format(this.getString(R.string.dialog_block_send_message), message)));
    }
}
