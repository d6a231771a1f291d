/*
 * Handles clicks by the constructor's type, casting target to the matching owner. Type 0 opens a
 * font settings panel in the chat footer with bold, italic and underline off. Type 1 switches the
 * about screen to the DEV environment, and type 2 tracks and closes the leave-app dialog. Type 3
 * acts on the abuse kind picked in a spinner, and any other type hides a profile. For that
 * spinner, the placeholder entry is marked red. Three kinds route to the send-abuse dialog with a
 * description and type in a Bundle. Four kinds show an explanation in place, and any other entry
 * does nothing.
 */
package app.listeners;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.chat.style.FontSettingsPanel;
import app.dialog.AbuseKindDialogFragment;
import app.dialog.LeaveAppDialog;
import app.dialog.SendAbuseDialogFragment;
import app.host.Hosts;
import app.nav.Route;
import app.settings.AboutAppFragment;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.profile.other.Profile;
import pl.obsalix.czateria.util.traffic.TrafficTracker;
import org.greenrobot.eventbus.EventBus;
import timber.log.Timber;

public final class ReportActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ReportActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ChannelFragmentFooter footer = (ChannelFragmentFooter) target;
                android.widget.ImageView iconView = (android.widget.ImageView) v;
                // A new panel starts with all three styles switched off before the footer shows it
                // for the tapped icon.
                FontSettingsPanel fontSettingsPanel = new FontSettingsPanel();
                fontSettingsPanel.bold = false;
                fontSettingsPanel.italic = false;
                fontSettingsPanel.underline = false;
                footer.selectIcon(iconView, fontSettingsPanel);
                break;
            case 1:
                AboutAppFragment aboutAppFragment = (AboutAppFragment) target;
                aboutAppFragment.changeEnvironment(Hosts.Environment.DEV);
                break;
            case 2:
                LeaveAppDialog leaveAppDialog = (LeaveAppDialog) target;
                // getClass() only dereferences the dialog, so a null target fails before tracking.
                leaveAppDialog.getClass();
                TrafficTracker.INSTANCE.track(TrafficTracker.TrafficEvent.COMMON_CLICK_CLOSE_APP_ACTION, "nie");
                leaveAppDialog.notifyParent();
                break;
            case 3:
                AbuseKindDialogFragment abuseKindDialogFragment = (AbuseKindDialogFragment) target;
                // The cast assumes the spinner adapter holds Strings. A null selection, as with an
                // empty spinner, ends the branch with no action.
                String selectedItem = (String) abuseKindDialogFragment.binding.spinner.getSelectedItem();
                if (selectedItem == null) {
                    break;
                }
                // The placeholder is matched by its literal text. Choosing it colours the selected
                // view red and sends nothing.
                if (selectedItem.equals("WYBIERZ POWÓD ZGŁOSZENIA")) {
                    ((TextView) abuseKindDialogFragment.binding.spinner.getSelectedView()).setTextColor(Color.RED);
                } else if (selectedItem.equals(AbuseKindDialogFragment.AbuseKind.getListName(AbuseKindDialogFragment.AbuseKind.PORNOGRAPHY))
                        || selectedItem.equals(AbuseKindDialogFragment.AbuseKind.getListName(AbuseKindDialogFragment.AbuseKind.SEXUAL_OFFER))
                        || selectedItem.equals(AbuseKindDialogFragment.AbuseKind.getListName(AbuseKindDialogFragment.AbuseKind.CHILD_PORNOGRAPHY))) {
                    // The bundle carries the description resource id under "DESCRIPTION" and,
                    // under "TYPE", the toString of the kind whose list name equals the selection.
                    Bundle bundle = new Bundle();
                    bundle.putInt("DESCRIPTION", R.string.dialog_send_desc_alert_third_layer);
                    // Every kind is checked; if two kinds shared a list name, the last one in
                    // values() order would fill "TYPE".
                    for (AbuseKindDialogFragment.AbuseKind kind : AbuseKindDialogFragment.AbuseKind.values())
                        if (selectedItem.equals(AbuseKindDialogFragment.AbuseKind.getListName(kind))) bundle.putString("TYPE", kind.toString());
                    EventBus.getDefault().post(new Route(SendAbuseDialogFragment.class, MainActivity.class, bundle));
                    // The kind dialog is closed only after the route to the send dialog has been
                    // posted.
                    abuseKindDialogFragment.notifyParent();
                } else if (selectedItem.equals(AbuseKindDialogFragment.AbuseKind.getListName(AbuseKindDialogFragment.AbuseKind.CHEAT))) {
                    // These kinds lead to no report form: only a kind-specific text is shown, and
                    // notifyParent is not called, unlike the branch above.
                    abuseKindDialogFragment.showInformation(R.string.dialog_send_desc_alert_third_layer_cheat);
                } else if (selectedItem.equals(AbuseKindDialogFragment.AbuseKind.getListName(AbuseKindDialogFragment.AbuseKind.COAX_PHOTO))) {
                    abuseKindDialogFragment.showInformation(R.string.dialog_send_desc_alert_third_layer_coax_photo);
                } else if (selectedItem.equals(AbuseKindDialogFragment.AbuseKind.getListName(AbuseKindDialogFragment.AbuseKind.EROTIC_CONTENT))) {
                    abuseKindDialogFragment.showInformation(R.string.dialog_send_desc_alert_third_layer_erotic_content);
                } else if (selectedItem.equals(AbuseKindDialogFragment.AbuseKind.getListName(AbuseKindDialogFragment.AbuseKind.IMPERSONATING))) {
                    abuseKindDialogFragment.showInformation(R.string.dialog_send_desc_alert_third_layer_impersonating);
                }
                break;
            default:
                Profile profile = (Profile) target;
                Object[] objArr = new Object[0];
                Timber.d("hide", objArr);
                // The profile is hidden with the argument false after a debug log line.
                profile.hideProfile(false);
                break;
        }
    }
}
