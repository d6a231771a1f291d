/*
 * Exposes a two-button dialog's description text and its two buttons as public final fields for
 * callers to configure directly. There are no bindable variables and no watched observable fields.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogFragmentBlockSendBinding extends ViewDataBinding {

    public final TextView descText;

    public final Button yesButton;

    public final Button noButton;

    protected DialogFragmentBlockSendBinding(Object _bindingComponent, View _root, TextView descText, Button yesButton, Button noButton) {
        // Zero observable local fields are declared here, matching onFieldChange returning false.
        super(_bindingComponent, _root, 0);
        this.descText = descText;
        this.yesButton = yesButton;
        this.noButton = noButton;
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
