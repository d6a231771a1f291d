/*
 * Abstract data-binding base for one more-menu row: a LinearLayout plus a text label and a
 * selected flag, which subclasses receive through setLabel and setSelected. MoreMenuBinding holds
 * seven of these rows and pushes labels and selection into them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseMoreMenuBinding extends ViewDataBinding {
    public final LinearLayout layout;
    public String label;
    public boolean selected;

    public BaseMoreMenuBinding(DataBindingComponent component, View root, LinearLayout layout) {
        super(component, root, 0);
        this.layout = layout;
    }

    public abstract void setLabel(String str);

    public abstract void setSelected(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
