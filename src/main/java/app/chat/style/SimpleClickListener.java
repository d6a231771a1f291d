/*
 * Routes a click by the type given at construction: type 0 toggles underline on a
 * FontSettingsPanel, types 1 and 2 call notifyParent on the account-removal and regulation
 * dialogs, and any other value calls it on a SessionRegenerationErrorDialog. The target must be of
 * the class its type expects, or the cast throws ClassCastException.
 */
package app.chat.style;

import android.view.View;

import app.dialog.PreRemoveAccountDialog;
import app.dialog.RegulationDialogFragment;
import app.dialog.SessionRegenerationErrorDialog;
import app.host.IconCatalog;

public final class SimpleClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SimpleClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final FontSettingsPanel panel = (FontSettingsPanel) this.target;
                panel.toggleStyle(IconCatalog.FontStyle.StyleKind.UNDERLINE);
                break;
            }
            case 1: {
                ((PreRemoveAccountDialog) this.target).notifyParent();
                break;
            }
            case 2: {
                ((RegulationDialogFragment) this.target).notifyParent();
                break;
            }
            default: {
                ((SessionRegenerationErrorDialog) this.target).notifyParent();
                break;
            }
        }
    }
}
