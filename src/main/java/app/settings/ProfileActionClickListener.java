/*
 * Click listener that serves three owner types, chosen by action code. Code 0 tracks an avatar
 * change from the own profile and routes to ChangeAvatarFragment in MainActivity. Code 1 tracks
 * the block dialog's register button, routes to RegisterNickDialog in the dialog's current
 * activity class, and then notifies the dialog's parent. Any other code notifies a
 * QuestionnaireDialog's parent and posts Screens.CLOSE. The owner must match the code, or the cast
 * fails on click.
 */
package app.settings;

import android.view.View;

import app.dialog.BlockSendDialogFragment;
import app.dialog.QuestionnaireDialog;
import app.dialog.RegisterNickDialog;
import app.events.ScreenEvent;
import app.host.BaseActivity;
import app.host.Screens;
import app.nav.Route;
import app.ui3.BaseChatFragment;
import pl.obsalix.czateria.comp.dialog.fragment.changeavatar.ChangeAvatarFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final int action;
    public final BaseChatFragment owner;

    public ProfileActionClickListener(BaseChatFragment fragment, int i) {
        this.action = i;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BaseChatFragment fragment = this.owner;
        switch (i) {
            case 0:
                ProfileMyFragment profileMyFragment = (ProfileMyFragment) fragment;
                profileMyFragment.getClass();
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_MY_PROFILE_CHANGE, "awatar");
                EventBus.getDefault().post(new Route(ChangeAvatarFragment.class, MainActivity.class));
                return;
            case 1:
                BlockSendDialogFragment blockSendDialogFragment = (BlockSendDialogFragment) fragment;
                blockSendDialogFragment.getClass();
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_CLICK_BLOCK_DIALOG, "zarejestruj");
                // The route uses the runtime class of the hosting activity, which must be a
                // BaseActivity. notifyParent runs only after the route has been posted.
                EventBus.getDefault().post(new Route(RegisterNickDialog.class, ((BaseActivity) blockSendDialogFragment.getActivity()).getClass()));
                blockSendDialogFragment.notifyParent();
                return;
            default:
                ((QuestionnaireDialog) fragment).notifyParent();
                EventBus.getDefault().post(new ScreenEvent(Screens.CLOSE));
                return;
        }
    }
}
