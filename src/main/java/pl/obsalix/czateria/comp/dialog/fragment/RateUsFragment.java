/*
 * Rate-us dialog page that reports each step to Traffic and records the outcome in the ObjectBox
 * store behind CzateriaContentProvider. The view is counted once in onCreate. Each of the three
 * buttons sets rated, sends its own action label, does its store work and dismisses the parent.
 * onDestroyView reads rated, so cleanupOldMessages runs there only when the view is torn down
 * without a button press.
 */
package pl.obsalix.czateria.comp.dialog.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.backend.Utils;
import pl.obsalix.czateria.backend.objectbox.AppObjectBoxs;
import pl.obsalix.czateria.backend.objectbox.RateUs;
import pl.obsalix.czateria.databinding.DialogFragmentRateUsBinding;
import pl.obsalix.czateria.util.traffic.Traffic;

public class RateUsFragment extends BaseChildDialogFragment {

    /**
     * Set by every button handler before dismissal and read in onDestroyView to skip the fallback
     * cleanup.
     */
    private boolean rated;

    public RateUsFragment() {
        super(R.string.dialog_rate_us_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first creation, so a recreation after rotation does not count a
        // second view.
        if (savedInstanceState == null) {
            Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_RATE_VIEW);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogFragmentRateUsBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_rate_us, container, false);

        binding.btnRateUs5.setOnClickListener(this::onRateClick);
        binding.btnMaybeLater.setOnClickListener(this::onLaterClick);
        binding.btnNoThanks.setOnClickListener(this::onNoClick);

        return binding.getRoot();
    }

    /**
     * Sends the na_5 label and opens the store page through ACTION_VIEW, then writes a rated
     * record into the store.
     */
    private void onRateClick(View v) {
        rated = true;
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_RATE_ACTION, "na_5");
        // This handler opens the store page and then calls dismissParent, like the other buttons.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pl.obsalix.czateria"));
        startActivity(intent);
        CzateriaContentProvider czateriaContentProvider = CzateriaContentProvider.getInstance();
        Utils.checkDatabaseAccess();
        AppObjectBoxs appObjectBoxs = czateriaContentProvider.appObjectBoxs;
        // Clearing the box before the put leaves a single RateUs record set to true instead of
        // adding to earlier ones.
        appObjectBoxs.rateUsBox.removeAll();
        appObjectBoxs.rateUsBox.put(new RateUs(true));
        dismissParent();
    }

    private void onLaterClick(View v) {
        rated = true;
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_RATE_ACTION, "pozniej");
        CzateriaContentProvider czateriaContentProvider = CzateriaContentProvider.getInstance();
        // This path runs cleanupOldMessages itself, because setting rated makes onDestroyView skip
        // it.
        czateriaContentProvider.cleanupOldMessages();
        dismissParent();
    }

    private void onNoClick(View v) {
        rated = true;
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_RATE_ACTION, "no");
        CzateriaContentProvider czateriaContentProvider = CzateriaContentProvider.getInstance();
        Utils.checkDatabaseAccess();
        // Only this button calls postponeRateUs, passing 80; the rateUs box is not cleared on this
        // path.
        czateriaContentProvider.appObjectBoxs.postponeRateUs(80);
        dismissParent();
    }

    @Override
    public final void onClose() {
        // Sends the x label under the same action event as the buttons; it does not set rated, so
        // the cleanup in onDestroyView still runs afterwards.
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_RATE_ACTION, "x");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!rated) {
            CzateriaContentProvider czateriaContentProvider = CzateriaContentProvider.getInstance();
            czateriaContentProvider.cleanupOldMessages();
        }
    }
}
