/*
 * Abstract binding over a single TextView with no bound variables. setVariable refuses every id
 * and no fields are observed, so it only gives typed access to the text view.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    public final TextView text;

    public TextBinding(DataBindingComponent bindingComponent, View root, TextView text) {
        super(bindingComponent, root, 0);

        this.text = text;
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
