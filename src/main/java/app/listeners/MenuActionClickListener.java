/*
 * Routes clicks by the constructor's type to one of six owners held in target. Type 0 opens the
 * GIF panel in the chat footer, and 1 switches the about screen to the RC environment. Type 2
 * posts a route to the theme dialog. Type 3 confirms logout by tracking it, posting a LogoutEvent
 * and closing the dialog. Type 4 closes the abuse-kind dialog. Any other type opens a themed date
 * picker for the guest's birth date. It starts at the stored date or a default and refuses dates
 * before 1 January 1900.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;

import app.dialog.AbuseKindDialogFragment;
import app.dialog.LogoutDialog;
import app.events.LogoutEvent;
import app.alnemex.GifPanel;
import app.host.Hosts;
import app.login.BirthDateSetListener;
import app.login.GuestLoginFragment;
import app.nav.Route;
import app.settings.AboutAppFragment;
import app.settings.SettingsFragment;
import app.settings2.Settings2;
import settings.SettingsThemeDialogFragment;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import java.util.Calendar;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public MenuActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ChannelFragmentFooter footer = (ChannelFragmentFooter) target;
                // The GIF panel gets the footer's room flag, so it knows whether it serves a room
                // or a private chat.
                footer.selectIcon((android.widget.ImageView) v, new GifPanel(footer.roomFooter));
                break;
            case 1:
                AboutAppFragment aboutAppFragment = (AboutAppFragment) target;
                aboutAppFragment.changeEnvironment(Hosts.Environment.RC);
                break;
            case 2:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                settingsFragment.getClass();
                EventBus.getDefault().post(new Route(SettingsThemeDialogFragment.class, MainActivity.class));
                break;
            case 3:
                LogoutDialog logoutDialog = (LogoutDialog) target;
                // ConfirmActionClickListener tracks the same event with the opposite label when
                // logout is declined.
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.MENU_CLICK_LOGOUT_ACTION, "tak");
                EventBus.getDefault().post(new LogoutEvent(true));
                logoutDialog.notifyParent();
                break;
            case 4:
                AbuseKindDialogFragment abuseKindDialogFragment = (AbuseKindDialogFragment) target;
                abuseKindDialogFragment.notifyParent();
                break;
            default:
                GuestLoginFragment guestLoginFragment = (GuestLoginFragment) target;
                // A copy of the stored birth date seeds the picker, so the fragment's own Calendar
                // is not touched. With no stored date, a fresh instance is set to 1 January 2000
                // just below (Calendar months count from 0).
                Calendar calendar = guestLoginFragment.birthDate != null ? (Calendar) guestLoginFragment.birthDate.clone() :
                        Calendar.getInstance();
                if (guestLoginFragment.birthDate == null) {
                    calendar.set(2000, 0, 1);
                }
                Calendar calendar2 = Calendar.getInstance();
                // Lower bound for the picker: 1 January 1900, keeping the current time of day,
                // since set(year, month, day) leaves the time fields as they are.
                calendar2.set(1900, 0, 1);

                Context context = guestLoginFragment.requireContext();
                // The wrapper applies the spinner date-picker style. The chosen date goes to a
                // BirthDateSetListener bound to the fragment.
                DatePickerDialog datePickerDialog = new DatePickerDialog(
                        new ContextThemeWrapper(context, R.style.SpinnerDatePickerDialogTheme),
                        new BirthDateSetListener(guestLoginFragment),
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );

                DatePicker datePicker = datePickerDialog.getDatePicker();
                datePicker.setMinDate(calendar2.getTimeInMillis());
                // Colours are set only after show(), because an AlertDialog's getButton returns
                // null until the dialog has been created.
                datePickerDialog.show();

                Window dialogWindow = datePickerDialog.getWindow();
                // High-contrast mode uses the yellow colour as the window background; otherwise
                // the normal background colour is used.
                Drawable background = new ColorDrawable(ContextCompat.getColor(guestLoginFragment.requireContext(),
                        Settings2.isHighContrast() ? R.color.colorYellow : R.color.colorBackground));
                dialogWindow.setBackgroundDrawable(background);

                int textColor = ContextCompat.getColor(guestLoginFragment.requireContext(), R.color.colorDefaultFont);
                // Both buttons get the default font colour so they stay readable on either
                // background.
                datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(textColor);
                datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(textColor);
                break;
        }
    }
}
