/*
 * Pairs an icon with a text label and a selected flag, leaving the redraw to a subclass through
 * setEnabled.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBaseBinding extends ViewDataBinding {
    public final AppCompatImageView icon;
    public final TextView label;
    public boolean selected;

    /**
     * The text view comes before the image in the arguments, the reverse of the field order.
     */
    public ImageTextBaseBinding(View view, TextView textView, AppCompatImageView appCompatImageView, DataBindingComponent bindingComponent) {
        super(bindingComponent, view, 0);
        this.icon = appCompatImageView;
        this.label = textView;
    }

    /**
     * Since setVariable below rejects every id, callers change the state through this setter.
     */
    public abstract void setEnabled(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
