/*
 * Exposes a one-button dialog's OK button and description text as public final fields. There are
 * no layout variables and no observed fields, so callers fill the views directly.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentBlockOpeningRoomBinding extends ViewDataBinding {

    public final Button okButton;

    public final TextView descText;

    protected DialogFragmentBlockOpeningRoomBinding(Object _bindingComponent, View _root, Button okButton, TextView descText) {
        super(_bindingComponent, _root, 0);
        this.okButton = okButton;
        this.descText = descText;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so nothing can be set on this binding by variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
