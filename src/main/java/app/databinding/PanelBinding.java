/*
 * Abstract binding that holds a panel's RecyclerView, container, footer, icon, title and subtitle
 * views plus an expanded flag that subclasses apply in setExpanded; setVariable and onFieldChange
 * return false, so no variable is set by id and no observed field triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PanelBinding extends ViewDataBinding {
    public boolean expanded;
    public final LinearLayout container;
    public final LinearLayout footer;
    public final ImageView iconView;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * Arguments follow a fixed order (list, container, title, icon, footer, subtitle) that
     * subclasses must match, since two LinearLayout and two TextView parameters could be swapped
     * without a compile error.
     */
    public PanelBinding(DataBindingComponent bindingComponent, View root, RecyclerView recyclerView2, LinearLayout linearLayout, TextView textView, ImageView imageView, LinearLayout linearLayout2, TextView textView2) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView2;
        this.container = linearLayout;
        this.titleText = textView;
        this.iconView = imageView;
        this.footer = linearLayout2;
        this.subtitleText = textView2;
    }

    public abstract void setExpanded(boolean expanded);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
