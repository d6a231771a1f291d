/*
 * Dispatches a click by the type chosen at construction, casting the shared target to that type's
 * owner. Type 0 asks the chat footer to send a photo from the gallery. Types 1 and 2 track a
 * traffic event and close the logout or registration consent dialog. Type 3 closes the
 * bad-behaviour info dialog. Any other type flips a checkbox in the guest login fragment.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import app.dialog.BadBehaviourInfoDialogFragment;
import app.dialog.LogoutDialog;
import app.dialog.RegisterRodoDialog;
import app.login.GuestLoginFragment;
import pl.obsalix.czateria.backend.event.priv.PrivOpenImageSourceEvent;

import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class ConfirmActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ConfirmActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ChannelFragmentFooter footer = (ChannelFragmentFooter) target;
                footer.requestPhotoSend(PrivOpenImageSourceEvent.ImageSource.GALLERY);
                break;
            case 1:
                LogoutDialog logoutDialog = (LogoutDialog) target;
                // getClass() only dereferences the dialog, so a null target fails before tracking.
                logoutDialog.getClass();
                // MenuActionClickListener tracks this same event with the other label when logout
                // is confirmed.
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_LOGOUT_ACTION, "nie");
                logoutDialog.notifyParent();
                break;
            case 2:
                RegisterRodoDialog registerRodoDialog = (RegisterRodoDialog) target;
                registerRodoDialog.getClass();
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.REGISTER_RODO_DIALOG, "anuluj");
                registerRodoDialog.notifyParent();
                break;
            case 3:
                BadBehaviourInfoDialogFragment badBehaviourInfoDialogFragment = (BadBehaviourInfoDialogFragment) target;
                badBehaviourInfoDialogFragment.notifyParent();
                break;
            default:
                GuestLoginFragment guestLoginFragment = (GuestLoginFragment) target;
                // Each click inverts the current state, so two clicks restore it.
                CompoundButton rulesAcceptCheckbox = guestLoginFragment.binding.rememberCheckBox;
                rulesAcceptCheckbox.setChecked(!rulesAcceptCheckbox.isChecked());
                break;
        }
    }
}
