package app.terms;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.databinding.CheckBoxBaseBinding;
import app.dialog.AbuseKindDialogFragment;
import app.dialog.AbuseTermsDialog;
import app.nav.Route;
import pl.obsalix.czateria.comp.main.MainActivity;

/**
 * Click listener of the abuse-report terms step: kind picks the action, and dialog and binding
 * must be the types that case casts to. 1: only with the terms box checked does the report go on
 * to the abuse kinds and the terms dialog close; unchecked, the click does nothing.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object dialog;
    public final Object binding;

    public TermsClickListener(int kind, Object dialog, Object binding) {
        this.kind = kind;
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                if (((CheckBoxBaseBinding) binding).checkBox.isChecked()) {
                    EventBus.getDefault().post(new Route(AbuseKindDialogFragment.class, MainActivity.class));
                    ((AbuseTermsDialog) dialog).notifyParent();
                }
                break;
        }
    }
}
