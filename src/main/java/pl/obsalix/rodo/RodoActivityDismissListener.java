package pl.obsalix.rodo;

import android.content.DialogInterface;

/**
 * Listener przycisku dialogu: zamyka dialog i ponownie wczytuje widok RODO, a gdy go brak, zamyka aktywność.
 */
public final class RodoActivityDismissListener implements DialogInterface.OnClickListener {

    public final RodoActivity rodoActivity;

    public RodoActivityDismissListener(RodoActivity rodoActivity) {
        this.rodoActivity = rodoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is reloaded only while the view exists. Otherwise the activity is closed, and
        // the dialog is not dismissed first.
        if (rodoActivity.rodoView != null) {
            dialog.dismiss();
            // Reloads the view's own stored url, so the same page is retried.
            rodoActivity.rodoView.loadUrl(rodoActivity.rodoView.url);
        } else {
            rodoActivity.postCloseAndFinish();
        }
    }

}
