package pl.obsalix.czateria.comp.main.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.BaseActivity;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.fragment.RateUsFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.event.CloseAppEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowFragmentNavigatorEvent;
import pl.obsalix.czateria.comp.main.navigator.fragment.AboutAppFragment;
import pl.obsalix.czateria.comp.main.navigator.fragment.LeaveCommentFragment;
import pl.obsalix.czateria.comp.main.navigator.fragment.SettingsFragment;
import pl.obsalix.czateria.databinding.NavigatorListShowMoreBinding;
import pl.obsalix.czateria.util.traffic.Traffic;
import pl.obsalix.rodo.RodoAppConnector;

/**
 * Navigator "more" section. Most entries only report a traffic event and post a bus event for the
 * host to act on; privacy policy and help act directly on the context.
 */
class ListShowMore extends RelativeLayout {

    public ListShowMore(Context context) {
        super(context);
        NavigatorListShowMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.navigator_list_show_more, this, true);
        binding.settingsItem.itemLayout.setOnClickListener(v -> onSettingsClicked(v));
        binding.leaveCommentsItem.itemLayout.setOnClickListener(v -> onLeaveCommentClicked(v));
        binding.aboutItem.itemLayout.setOnClickListener(v -> onAboutClicked(v));
        binding.leaveAppItem.itemLayout.setOnClickListener(v -> onLeaveAppClicked(v));
        binding.rateUsItem.itemLayout.setOnClickListener(v -> onRateUsClicked(v));
        binding.privacyPolicyItem.itemLayout.setOnClickListener(v -> onPolicyClicked(v));
        binding.helpItem.itemLayout.setOnClickListener(v -> onHelpClicked(v));
    }

    private static void onSettingsClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_SETTINGS);
        EventBus.getDefault().post(new ShowFragmentNavigatorEvent(SettingsFragment.class));
    }

    private static void onLeaveCommentClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_LEAVE_COMMENT);
        EventBus.getDefault().post(new ShowFragmentNavigatorEvent(LeaveCommentFragment.class));
    }

    private static void onAboutClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_ABOUT_APP);
        EventBus.getDefault().post(new ShowFragmentNavigatorEvent(AboutAppFragment.class));
    }

    /**
     * Only posts CloseAppEvent; closing is left to its subscribers.
     */
    private static void onLeaveAppClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_LEAVE_APP);
        EventBus.getDefault().post(new CloseAppEvent());
    }

    /**
     * The dialog event names MainActivity as the host that shows it.
     */
    private static void onRateUsClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_RATE_US);
        EventBus.getDefault().post(new ShowDialogFragmentEvent(RateUsFragment.class, MainActivity.class));
    }

    /**
     * The context is cast to Activity, so this view must be created with an Activity context.
     * markInactive is called after the settings screen is launched.
     */
    private void onPolicyClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_POLICY);
        RodoAppConnector.showSettingsForResult((Activity) getContext());
        BaseActivity.markInactive();
    }

    /**
     * Opens the help page in a browser through the context; unlike the other entries, it sends no
     * traffic event.
     */
    private void onHelpClicked(View v) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/pomoc/news-jak-dziala-aplikacja,nId,2636484"));
        getContext().startActivity(browserIntent);
    }
}
