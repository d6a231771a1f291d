/*
 * Holds the rate-us dialog's three buttons (maybe later, no thanks and rate us) as final fields,
 * set once by the subclass constructor from the inflated layout. The dialog has no bound
 * variables, so setVariable returns false for any id and onFieldChange ignores changes.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentRateUsBinding extends ViewDataBinding {

    @NonNull
    public final Button btnMaybeLater;
    @NonNull
    public final Button btnNoThanks;
    @NonNull
    public final Button btnRateUs5;

    protected DialogFragmentRateUsBinding(Object _bindingComponent, View _root, Button btnMaybeLater, Button btnNoThanks, Button btnRateUs5) {
        super(_bindingComponent, _root, 0);
        this.btnMaybeLater = btnMaybeLater;
        this.btnNoThanks = btnNoThanks;
        this.btnRateUs5 = btnRateUs5;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
