package androidx.appcompat.widget;

import app.dialog.SendAbuseDialogFragment;

/**
 * One Runnable for several screens: m picks the branch, and n must be the type that branch casts
 * to. Case 3 is the abuse dialog's form refresh: it binds the dialog's controller again.
 */
public final class l1_2 implements Runnable {
    public final int m;
    public final Object n;

    public l1_2(int i, Object obj) {
        this.m = i;
        this.n = obj;
    }

    @Override
    public final void run() {
        switch (this.m) {
            case 3: {
                SendAbuseDialogFragment dialog = (SendAbuseDialogFragment) this.n;
                dialog.binding.setRoom(dialog.controller);
                return;
            }
            default:
                break;
        }
    }
}
