/*
 * Click listener that dispatches on an action number to one of six reactions: a logout route,
 * closing either of two dialogs, opening a private chat with a listed user, cancelling a payment,
 * or a connection toast on a profile. The target is stored as an Object and cast per case, so the
 * number given at construction decides which type the target must be. Case 0 ignores the target.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.events.LoginChannelEvent;
import app.dialog.ConfirmLastRoomCloseDialogFragment;
import app.dialog.LogoutDialog;
import app.dialog.RegisterEncourageDialog;
import logging.Logger2;
import app.nav.Route;
import app.chat.users.UserItemView;
import app.ui.util.PolishText;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.payment.PaymentActivity;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class DialogClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public DialogClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_LOGOUT);
                EventBus.getDefault().post(new Route(LogoutDialog.class, MainActivity.class));
                break;
            case 1:
                ((ConfirmLastRoomCloseDialogFragment) target).notifyParent();
                break;
            case 2:
                ((RegisterEncourageDialog) target).notifyParent();
                break;
            case 3:
                final UserItemView u1 = (UserItemView) target;
                // The tracking parameter is the emotion name passed through
                // PolishText.toSlugTruncated with 16 as the first argument.
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.CHAT_ROOM_CLICK_USERS_LIST_USER_PRIV,
                                              PolishText.toSlugTruncated(16, u1.emotion.getName()));
                // Asks for a private channel named after the clicked user, carrying that user's
                // emotion and false as the second argument.
                EventBus.getDefault().post(new LoginChannelEvent(new Priv(u1.user.getName()), false, u1.emotion));
                break;
            case 4:
                final Activity a0 = (PaymentActivity) target;
                Logger2.log.debug("Payment process canceled.");
                // The result is set before finish so that the activity which started the payment
                // receives RESULT_CANCELED.
                a0.setResult(Activity.RESULT_CANCELED);
                a0.finish();
                break;
            default:
                // Every action number not handled above reaches this cast, so it needs a Profile
                // target.
                final View p = (Profile) target;
                Toast.makeText(p.getContext(), "Sprawdź połączenie i spróbuj ponownie", Toast.LENGTH_SHORT)
                     .show();
                break;
        }
    }
}
