/*
 * Abstract binding that keeps a reference to one text view and otherwise supplies only the no-op
 * hooks, accepting no variables and observing no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewBinding2 extends ViewDataBinding {
    public final TextView textView;

    public TextViewBinding2(final DataBindingComponent dataBindingComponent, final View view, final TextView textView) {
        super(dataBindingComponent, view, 0);
        this.textView = textView;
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
