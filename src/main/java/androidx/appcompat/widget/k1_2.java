package androidx.appcompat.widget;

import app.dialog.ChangePasswordDialogFragment;

/**
 * One Runnable class for several form callbacks: id picks the action, and target must be the type
 * that case casts to. 1: the change-password form changed, so it is handed back to the binding
 * and the error views update.
 */
public final class k1_2 implements Runnable {
    public final int id;
    public final Object target;

    public k1_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1:
                ChangePasswordDialogFragment dialog = (ChangePasswordDialogFragment) target;
                dialog.binding.setViewModel(dialog.controller);
                break;
        }
    }
}
