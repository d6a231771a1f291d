/*
 * Dialog whose HTML message embeds a registration price. The price slot starts as an ellipsis, and
 * the message is rewritten when an UpdateRegisterPriceEvent arrives on the main thread. The
 * fragment is registered on the EventBus only from onCreateView to onDestroyView, so price updates
 * reach it only while the binding exists. The positive button passes 0 to BlockSendClickListener
 * and the negative button passes 1.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import registerlisteners.BlockSendClickListener;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.main.event.UpdateRegisterPriceEvent;
import pl.obsalix.czateria.databinding.DialogFragmentBlockSendBinding;
import pl.obsalix.czateria.util.Extensions;
import pl.obsalix.czateria.util.traffic.Traffic;

import timber.log.Timber;

public class BlockSendForUnregisteredFragment extends BaseChildDialogFragment {
  public final static int requestCode = 0;

  public DialogFragmentBlockSendBinding binding;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // requireArguments throws if no arguments were set, so the fragment must be created with a
    // bundle. The room is only logged here.
    final Room room = Extensions.getParcelableCompat(requireArguments(), "room", Room.class);
    Timber.d("onCreate: %s", room);
  }

  @Override public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    EventBus.getDefault().register(this);
    binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_block_send, container, false);
    String text = getString(R.string.dialog_block_send_message);
    // The message resource has one format slot, which shows an ellipsis until a price event fills
    // it.
    String price = "...";
    text = String.format(text, price);
    binding.desc.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
    binding.positiveButton.setOnClickListener(new BlockSendClickListener(this, 0));
    binding.negativeButton.setOnClickListener(new BlockSendClickListener(this, 1));
    Traffic.INSTANCE.track(Traffic.EVENT.REGISTER_VIEW_BLOCK_DIALOG);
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
    // A null price shows the error string. Otherwise the price is formatted into the placeholder
    // string first, and that result fills the message slot.
    if (null != event.price) {
      priceStr = String.format(getString(R.string.register_price_placeholder), event.price);
    } else {
      priceStr = requireContext().getString(R.string.get_register_price_error);
    }
    String text = getString(R.string.dialog_block_send_message);
    text = String.format(text, priceStr);
    binding.desc.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY));
  }

  @Override public final void onDestroy() {
      super.onDestroy();
  }
}
