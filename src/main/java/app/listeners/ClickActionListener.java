/*
 * Routes view clicks to one of several actions, chosen by an integer type fixed at construction,
 * with the matching object held as target. onClick casts target to the class its type expects. It
 * then either calls straight into that object, as when sending the footer's message or refreshing
 * a room fragment, or records a traffic event and posts to the default EventBus or sends a private
 * message through SessionManager. Type and target must agree, or the click throws
 * ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.r_2;
import androidx.fragment.app.Fragment;

import app.chat.bridge.AppUtils;
import app.chat.bridge.SessionManager;


import app.dialog.AbuseKindDialogFragment;
import app.dialog.PreRemoveAccountDialog;
import app.dialog.RateUsDialog;
import app.dialog.SendAbuseDialogFragment;

import org.greenrobot.eventbus.EventBus;

import events.RoomGroupSelectedEvent;

import app.host.BaseActivity;

import java.util.HashMap;

import app.nav.Route;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import app.events.LoginChannelEvent;

import privs.PrivData;

import io.reactivex.Completable;

import priv.ChannelIdUtils;

import room.RoomChannelFragment;

import app.settings.ProfileMyFragment;

import io.reactivex.internal.functions.Functions;
import app.ui.util.PolishText;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 and 2 to 7 have their own branch; every other value,
     * 1 included, takes the default branch.
     */
    public final int type;
    public final Object target;

    public ClickActionListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object object = this.target;
        switch (this.type) {
            case 0: {
                ChannelFragmentFooter footer = (ChannelFragmentFooter) object;
                footer.sendMessage();
                return;
            }
            case 2: {
                RoomsGroup group = (RoomsGroup) object;
                // The group name is slugged with PolishText only for the tracking label, while the
                // posted event carries just the group id.
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_CATEGORY, PolishText.toSlug(group.getName()));
                EventBus.getDefault().post(new RoomGroupSelectedEvent(group.getId()));
                return;
            }
            case 3: {
                Fragment fragment = (ProfileMyFragment) object;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_MY_PROFILE_REMOVE_ACCOUNT);
                // Opens the pre-removal dialog by posting a Route that names the dialog class and
                // the runtime class of the fragment's activity, which must be a BaseActivity for
                // the cast to pass.
                EventBus.getDefault().post(new Route(PreRemoveAccountDialog.class, ((BaseActivity) fragment.getActivity()).getClass()));
                return;
            }
            case 4: {
                RoomChannelFragment fragment = (RoomChannelFragment) object;
                fragment.refresh();
                return;
            }
            case 5: {
                PrivData privData = (PrivData) object;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.COMMON_CLICK_INVITATION_ACTION, "ingoruje");
                // checkMainThread runs before SessionManager.instance is read, as case 6 also does
                // before touching the session.
                AppUtils.checkMainThread();
                // The ignore request is built from the nick alone and sent as a private message;
                // nothing is sent until the subscribe below.
                Completable task = SessionManager.instance.sendPrivateMessage(ChannelIdUtils.buildIgnoreRequest(privData.nick));
                r_2 onError = new r_2(7);
                // Completion runs Functions.EMPTY_ACTION, so a successful send triggers nothing
                // more and only the r_2 consumer reacts, on error.
                task.subscribe(new CallbackCompletableObserver(onError, Functions.EMPTY_ACTION));
                return;
            }
            case 6: {
                RateUsDialog dialog = (RateUsDialog) object;
                // The dialog is marked rated before the "no" answer is tracked, then resetRateUs
                // is called on the session's objectBox and the parent is notified last.
                dialog.rated = true;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_RATE_ACTION, "no");
                AppUtils.checkMainThread();
                SessionManager sessionManager = SessionManager.instance;
                AppUtils.checkMainThread();
                sessionManager.objectBox.resetRateUs(80);
                dialog.notifyParent();
                return;
            }
            case 7: {
                SendAbuseDialogFragment dialog = (SendAbuseDialogFragment) object;
                // Only CHILD_PORNOGRAPHY reports are tracked on cancel; the arguments must hold a
                // TYPE string, or equals throws NullPointerException on the null from getString.
                if (dialog.getArguments().getString("TYPE").equals(AbuseKindDialogFragment.AbuseKind.CHILD_PORNOGRAPHY.toString())) {
                    HashMap map = new HashMap<>();
                    // The reported nick is slugged twice, once as the value of the param map and
                    // once as the event label.
                    map.put("zgloszony_nick", PolishText.toSlug(dialog.reportedUser.getName()));
                    TrafficTracker.INSTANCE.trackWithParams(map,
                            TrafficTracker.TrafficEvent.CHAT_PRIV_ABUSE_REPORT_CANCEL_SEND_FOR_CHILD_ABUSE,
                            PolishText.toSlug(dialog.reportedUser.getName()));
                }
                // notifyParent runs for every abuse kind, whether or not it was tracked.
                dialog.notifyParent();
                return;
            }
            default: {
                FriendsEnemiesState.UserData userData = (FriendsEnemiesState.UserData) object;
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.FRIENDS_CLICK_PRIV);
                // Opens a private conversation by posting a LoginChannelEvent for a new Priv named
                // after the user, with false and null as its other arguments.
                EventBus.getDefault().post(new LoginChannelEvent(new Priv(userData.getName()), false, null));
                return;
            }
        }
    }
}
