package androidx.activity;

import app.dialog.RegisterNickDialog;

/**
 * One Runnable class for several form callbacks: id picks the action, and target must be the type
 * that case casts to. 1: the register-nick form's controller changed, so it is handed back to the
 * binding and the error views update.
 */
public final class q_2 implements Runnable {
    public final int id;
    public final Object target;

    public q_2(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1:
                RegisterNickDialog dialog = (RegisterNickDialog) target;
                dialog.binding.setUser(dialog.controller);
                break;
        }
    }
}
