/*
 * Abstract binding over a single text view with a contrast flag; a subclass implements
 * setContrast, and no observable fields are watched.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {

    public TextLabelBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
    public abstract void setContrast(boolean contrast);

    // views
    public final TextView textView;

    // variables
    public boolean contrast;

    /**
     * Returns false for all ids, so the contrast flag cannot be set by variable id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
