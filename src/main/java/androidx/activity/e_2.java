package androidx.activity;

import app.analytics.IwaTracker;
import app.dialog.PreRemoveAccountDialog;

/**
 * One Runnable class for several callbacks: id picks the action, and target must be the type that
 * case casts to. 2: the consent screen closed, so the measurement goes on with the app's page
 * view. 3: the pre-remove-account form changed, so it is handed back to the binding.
 */
public final class e_2 implements Runnable {
    public final int id;
    public final Object target;

    public e_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 2:
                ((IwaTracker) target).continuePageView();
                break;
            case 3:
                PreRemoveAccountDialog dialog = (PreRemoveAccountDialog) target;
                dialog.binding.setViewModel(dialog.controller);
                break;
        }
    }
}
