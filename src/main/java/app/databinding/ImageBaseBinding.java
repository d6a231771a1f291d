/*
 * Abstract binding base holding an icon, a container layout and a text view, plus a highlighted
 * flag that a concrete binding sets through setHighlighted.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public abstract class ImageBaseBinding extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final ImageView iconView;
    public boolean highlighted;
    public final TextView textView;

    public abstract void setHighlighted(boolean z);

    /**
     * The argument order is icon, container, text; subclasses must pass the mapped views in that
     * order.
     */
    public ImageBaseBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, LinearLayout containerLayout, TextView textView) {
        // No local observable fields are registered, matching an onFieldChange that ignores every
        // change.
        super(bindingComponent, root, 0);
        this.iconView = iconView;
        this.containerLayout = containerLayout;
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
