/*
 * Runnable that does one of two things depending on an integer kind. Kind 0 updates a
 * RegulationDialogFragment once its page has loaded. Any other kind posts the payment URL into a
 * PaymentActivity's WebView.
 */
package app.dialog;

import android.view.View;

import app.host.AppUrls;
import pl.obsalix.czateria.comp.payment.PaymentActivity;

public final class DialogActionRunnable implements Runnable {
    public final int kind;
    /**
     * Its runtime type must match the kind: RegulationDialogFragment for 0 and PaymentActivity
     * otherwise, or the cast fails.
     */
    public final Object target;

    public DialogActionRunnable(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Regulation page finished loading: unlock the button and hide the progress bar.
                RegulationDialogFragment fr = (RegulationDialogFragment) this.target;
                // The back button was disabled in RegulationDialogFragment.onCreateView, so this
                // is the step that enables it.
                fr.binding.backButton.setEnabled(true);
                fr.binding.progressBar.setVisibility(View.GONE);
                break;
            default:
                ((PaymentActivity) this.target).webView.postUrl(AppUrls.paymentUrl, null);
                break;
        }
    }
}
