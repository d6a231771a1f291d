/*
 * Abstract binding base holding a description text, an icon, a container layout, a title text and
 * a RecyclerView list, plus a highlighted flag that a concrete binding sets through
 * setHighlighted.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding2 extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final AppCompatImageView iconView;
    public boolean highlighted;
    public final RecyclerView listView;
    public final TextView titleView;
    public final TextView descriptionView;

    public abstract void setHighlighted(boolean z);

    /**
     * The argument order is description, icon, container, title, list; two of these are TextViews,
     * so swapping them still compiles but binds the wrong views.
     */
    public RecyclerBaseBinding2(DataBindingComponent bindingComponent, View root, TextView descriptionView, AppCompatImageView iconView, LinearLayout containerLayout, TextView titleView, RecyclerView listView) {
        super(bindingComponent, root, 0);
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
        this.listView = listView;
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
