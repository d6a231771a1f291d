/*
 * Builds the show-more section of the navigator from seven rows. Most rows log a Traffic event and
 * post a route on EventBus. Settings, comments and about send a RouteBuilder naming only the
 * fragment, while rate-us sends a Route with RateUsDialog hosted by MainActivity. The privacy row
 * calls RodoAppConnector directly with the hosting Activity, and the help row opens a web page
 * through an ACTION_VIEW intent.
 */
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

import app.host.BaseActivity;
import pl.obsalix.czateria.R;
import app.dialog.RateUsDialog;
import pl.obsalix.czateria.comp.main.MainActivity;
import leaving.LeaveAppEvent;
import app.nav.Route;
import app.nav.RouteBuilder;
import app.settings.AboutAppFragment;
import app.settings.LeaveCommentFragment;
import app.settings.SettingsFragment;
import pl.obsalix.czateria.databinding.NavigatorListShowMoreBinding;
import pl.obsalix.czateria.util.traffic.Traffic;
import pl.obsalix.rodo.RodoAppConnector;

class ListShowMore extends RelativeLayout {

    public ListShowMore(Context context) {
        super(context);
        // Each row's root view gets the listener, so a tap anywhere on the row counts.
        NavigatorListShowMoreBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.navigator_list_show_more, this, true);
        binding.settingsItem.root.setOnClickListener(v -> onSettingsClicked(v));
        binding.leaveCommentsItem.root.setOnClickListener(v -> onLeaveCommentClicked(v));
        binding.aboutItem.root.setOnClickListener(v -> onAboutClicked(v));
        binding.leaveAppItem.root.setOnClickListener(v -> onLeaveAppClicked(v));
        binding.rateUsItem.root.setOnClickListener(v -> onRateUsClicked(v));
        binding.privacyPolicyItem.root.setOnClickListener(v -> onPolicyClicked(v));
        binding.helpItem.root.setOnClickListener(v -> onHelpClicked(v));
    }

    private static void onSettingsClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_SETTINGS);
        EventBus.getDefault().post(new RouteBuilder(SettingsFragment.class));
    }

    private static void onLeaveCommentClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_LEAVE_COMMENT);
        EventBus.getDefault().post(new RouteBuilder(LeaveCommentFragment.class));
    }

    private static void onAboutClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_ABOUT_APP);
        EventBus.getDefault().post(new RouteBuilder(AboutAppFragment.class));
    }

    /**
     * Only posts LeaveAppEvent; closing is left to its subscribers.
     */
    private static void onLeaveAppClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_LEAVE_APP);
        EventBus.getDefault().post(new LeaveAppEvent("from navigation menu"));
    }

    private static void onRateUsClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_RATE_US);
        // Unlike the RouteBuilder rows, this names MainActivity as the host for the dialog.
        EventBus.getDefault().post(new Route(RateUsDialog.class, MainActivity.class));
    }

    /**
     * The context is cast to Activity, so this view must be created with an Activity context.
     * isResumed is cleared after the settings screen is launched.
     */
    private void onPolicyClicked(View v) {
        Traffic.INSTANCE.sendEvent(Traffic.EVENT.MENU_CLICK_POLICY);
        RodoAppConnector.showSettingsForResult((Activity) getContext());
        BaseActivity.isResumed = false;
    }

    private void onHelpClicked(View v) {
        // Help is the only row that sends no Traffic event. If no installed app handles the
        // ACTION_VIEW intent, startActivity throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/pomoc/news-jak-dziala-aplikacja,nId,2636484"));
        getContext().startActivity(browserIntent);
    }
}
