package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of a titled list layout. 0 local fields are passed up, so highlighted reaches the views
 * only through the subclass's setHighlighted.
 */
public abstract class RecyclerBaseBinding2 extends ViewDataBinding {
    public final LinearLayout containerLayout;
    public final AppCompatImageView iconView;
    public boolean highlighted;
    public final RecyclerView listView;
    public final TextView subtitleView;
    public final TextView titleView;

    public abstract void setHighlighted(boolean z);

    public RecyclerBaseBinding2(DataBindingComponent bindingComponent, View root, TextView titleView, AppCompatImageView iconView, LinearLayout containerLayout, TextView subtitleView, RecyclerView listView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.iconView = iconView;
        this.containerLayout = containerLayout;
        this.subtitleView = subtitleView;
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
