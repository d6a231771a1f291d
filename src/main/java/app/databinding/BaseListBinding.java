/*
 * Abstract data-binding base for a layout with a header view, two RecyclerViews and three image
 * icons, all fixed at construction. It also holds a selected flag that subclasses apply through
 * setSelected.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseListBinding extends ViewDataBinding {
    public final View headerView;
    public final RecyclerView firstRecycler;
    public final RecyclerView secondRecycler;
    public boolean selected;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;

    public BaseListBinding(DataBindingComponent component, View root,
            View headerView, RecyclerView firstRecycler, RecyclerView secondRecycler,
            AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon) {
        // Passing 0 observed local fields means the framework tracks no observables for this
        // layout, so updates come through setSelected rather than through field callbacks.
        super(component, root, 0);
        this.headerView = headerView;
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
    }

    public abstract void setSelected(boolean z);

    /**
     * No variable id is recognised, so returning false reports the id as unhandled.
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
