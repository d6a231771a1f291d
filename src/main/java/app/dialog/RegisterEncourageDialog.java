/*
 * Encourages registering a nick and shows its price once known. onCreateView registers with the
 * default EventBus, fills the text with a placeholder and starts AppUtils.loadProducts; a
 * RegisterPriceEvent delivered on the main thread then rewrites the text with the formatted price
 * or an error string. Unregistering in onDestroyView pairs with the registration, so events arrive
 * only while the binding exists.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.ThreadMode;

import app.chat.bridge.AppUtils;
import app.chat.ui.DialogClickListener;
import app.chat.ui.MenuClickListener;
import app.databinding.ButtonRowBinding;
import app.host.SafeLinkMovementMethod;
import appevents.RegisterPriceEvent;
import app.settings2.Settings2;
import text.HtmlUtils;
import app.ui.util.PolishText;
import pl.obsalix.czateria.R;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterEncourageDialog extends BaseDialogFragment {

	public ButtonRowBinding binding;

	public RegisterEncourageDialog() {
		super(R.string.dialog_register_nick_encourage_title);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Registered before loadProducts below so a price event produced in response is not
		// missed; EventBus throws if the same subscriber registers twice, which the unregister in
		// onDestroyView prevents on view recreation.
		EventBus.getDefault().register(this);

		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_register_encourage, container, false);
		binding.setSelected(Settings2.isHighContrast());
		// "..." fills the price slot until the price event arrives.
		binding.titleView.setText(HtmlUtils.fromHtml(String.format(getString(R.string.dialog_register_encourage), "...")));
		binding.titleView.setMovementMethod(SafeLinkMovementMethod.getInstance());
		binding.develop.setOnClickListener(view -> this.notifyParent());
		binding.firstButton.setOnClickListener(new MenuClickListener(3, this));

		AppUtils.loadProducts();

		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(RegisterPriceEvent registerPriceEvent) {

		// A null price selects the error string for the whole price phrase; otherwise trailing
		// decimal zeros are stripped before the price is placed in its own template.
		String priceText = registerPriceEvent.price != null ? String.format(getString(R.string.register_price_placeholder),
				PolishText.stripDecimalZeros(registerPriceEvent.price)
		) : requireContext().getString(R.string.get_register_price_error);

		binding.titleView.setText(HtmlUtils.fromHtml(String.format(getString(R.string.dialog_register_encourage), priceText)));
	}
}
