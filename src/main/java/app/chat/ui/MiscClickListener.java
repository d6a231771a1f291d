/*
 * Click listener that picks one of six reactions by action number: route to the about screen, call
 * setListVisible(true) on the comment fragment, open the system notification settings for this
 * app, close the registration success dialog, cancel the bad-behaviour report, or start an app
 * update. The target is an Object cast per case, so each number needs its matching target type.
 * Case 0 ignores the target.
 */
package app.chat.ui;

import android.content.Intent;
import android.view.View;

import app.dialog.RegisterSuccessDialog;
import app.dialog.SendBadBehaviourDialog;
import app.nav.RouteBuilder;
import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;
import app.settings.AboutAppFragment;
import app.settings.LeaveCommentFragment;
import app.settings.SettingsFragment;
import app.update2.AppUpdateController;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class MiscClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public MiscClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_ABOUT_APP);
                EventBus.getDefault().post(new RouteBuilder(AboutAppFragment.class));
                break;
            case 1:
                ((LeaveCommentFragment) target).setListVisible(true);
                break;
            case 2:
                final SettingsFragment f = (SettingsFragment) target;
                final Intent intent = new Intent();
                // The legacy app_package and app_uid extras and the platform's EXTRA_APP_PACKAGE
                // key are all filled, so settings screens that read either form find this app.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent.putExtra("app_package", f.getContext().getPackageName());
                intent.putExtra("app_uid", f.getContext().getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", f.getContext().getPackageName());
                f.startActivity(intent);
                break;
            case 3:
                final RegisterSuccessDialog r1 = (RegisterSuccessDialog) target;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_SUCCESS_DIALOG_CLOSE);
                r1.notifyParent();
                break;
            case 4:
                final SendBadBehaviourDialog s2 = (SendBadBehaviourDialog) target;
                s2.notifyParent();
                // The cancel is tracked with a kto parameter: mam_nick for a registered session
                // and gosc otherwise.
                final HashMap<String, String> map = new HashMap<>();
                AppUtils.checkMainThread();
                map.put("kto", SessionManager.instance.isRegistered() ? "mam_nick" : "gosc");
                TrafficTracker.INSTANCE.trackWithParams(map,
                        TrafficTracker.TrafficEvent.PROFILE_OTHER_CLICK_BAD_BEHAVIOUR_CANCEL);
                break;
            default:
                // Any action number not handled above reaches this cast, so it needs an
                // AppUpdateController target.
                final AppUpdateController a = (AppUpdateController) target;
                a.startUpdateFlow();
                break;
        }
    }
}
