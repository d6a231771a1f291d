/*
 * Dialog button listener that closes the RODO activity through postCloseAndFinish, whichever
 * button was pressed, without touching the dialog itself.
 */
package pl.obsalix.rodo;

import android.content.DialogInterface;

/**
 * Listener przycisku dialogu zamykający aktywność RODO.
 */
public final class RodoActivityExitListener implements DialogInterface.OnClickListener {

    public final RodoActivity rodoActivity;

    public RodoActivityExitListener(RodoActivity rodoActivity) {
        this.rodoActivity = rodoActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int requestNone = RodoActivity.REQUEST_NONE;
        rodoActivity.postCloseAndFinish();
    }

}
