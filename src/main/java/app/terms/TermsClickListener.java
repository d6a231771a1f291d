package app.terms;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import app.databinding.CheckBoxBaseBinding;
import app.dialog.AbuseKindDialogFragment;
import app.dialog.AbuseTermsDialog;
import app.nav.Route;
import pl.obsalix.czateria.comp.main.MainActivity;

/**
 * Click listener of a terms view, in the switch-on-id style of MultiClickListener: id picks the
 * action, owner and binding must be the types that action casts to.
 */
public final class TermsClickListener implements View.OnClickListener {
    public final int id;
    public final Object owner;
    public final Object binding;

    public TermsClickListener(int id, Object owner, Object binding) {
        this.id = id;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 1:
                // Abuse report terms: the report goes on to the choice of its kind only once the
                // terms box is ticked.
                final CheckBoxBaseBinding terms = (CheckBoxBaseBinding) binding;
                if (terms.checkBox.isChecked()) {
                    EventBus.getDefault().post(new Route(AbuseKindDialogFragment.class, MainActivity.class));
                    ((AbuseTermsDialog) owner).notifyParent();
                }
                break;
            default:
                break;
        }
    }
}
