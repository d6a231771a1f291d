/*
 * Exposes a generic one-button dialog's OK button and description text as public final fields.
 * Callers fill them directly, since there are no variables and no observed fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentCommonWithOneButtonBinding extends ViewDataBinding {

    public final Button okButton;

    public final TextView descText;

    protected DialogFragmentCommonWithOneButtonBinding(Object _bindingComponent, View _root, Button okButton, TextView descText) {
        super(_bindingComponent, _root, 0);
        this.okButton = okButton;
        this.descText = descText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so this binding accepts no variables by id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
