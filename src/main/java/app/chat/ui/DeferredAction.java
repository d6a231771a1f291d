/*
 * Runnable that carries one of several deferred UI steps, chosen by an action number. The object
 * it works on is held as a plain Object and cast inside run. Each caller must pair the number with
 * the matching target type, because a mismatch shows up as a ClassCastException only when the
 * runnable runs.
 */
package app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.AbuseKindDialogFragment;
import app.dialog.RegisterRodoDialog;

import pl.obsalix.czateria.RegistrationEncourageReceiver;
import pl.obsalix.czateria.comp.main.MainActivity;

public final class DeferredAction implements Runnable {

    /**
     * Value 0 retries the avatar change, and 2 and 3 update dialogs. Any other value falls through
     * to the broadcast case and needs a MainActivity target.
     */
    public final int action;
    public final Object target;

    public DeferredAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void run() {
        switch (action) {
            case 0:
                ((AvatarHeaderView) target).openAvatarChange();
                break;
            case 2:
                // The terms page loaded: enables the send button (the dialog's cancelButton field,
                // disabled until now), shows the consent controls and hides the progress bar.
                RegisterRodoDialog d1 = (RegisterRodoDialog) target;
                d1.binding.cancelButton.setEnabled(true);
                d1.binding.titleView.setVisibility(View.VISIBLE);
                d1.binding.termsCheckBox.setVisibility(View.VISIBLE);
                d1.binding.detailView.setVisibility(View.VISIBLE);
                d1.binding.progressBar.setVisibility(View.GONE);
                break;
            case 3:
                final AbuseKindDialogFragment d2 = (AbuseKindDialogFragment) target;
                // Hands the dialog's controller to its binding as the channel.
                d2.binding.setChannel(d2.controller);
                break;
            default:
                // Sends a broadcast addressed explicitly to the RegistrationEncourageReceiver
                // class, carrying the custom encourage action string.
                final Context context = (MainActivity) target;
                context.sendBroadcast(new Intent(context.getApplicationContext(),
                        RegistrationEncourageReceiver.class).setAction("pl.obsalix.czateria.ENCOURAGE_ACTION"));
                break;
        }
    }
}
