/*
 * Holds five views of the gallery page in the channel footer: a divider, a title, the gallery
 * panel with its recycler view, and an action panel. The constructor takes them in a fixed
 * parameter order that differs from the field order. The class binds no variables.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChannelFragmentFooterGalleryPageBinding extends ViewDataBinding {

    public final View divider;

    public final LinearLayout actionPanel;

    public final RecyclerView galleryRecyclerView;

    public final LinearLayout galleryPanel;

    public final TextView titleView;

    /**
     * Instantiates a new view data binding instance.
     *
     * @param bindingComponent The binding component responsible for this binding instance.
     * @param root             Root view of the binding.
     */
    protected ChannelFragmentFooterGalleryPageBinding(Object bindingComponent, View root, View divider, TextView titleView, LinearLayout galleryPanel, LinearLayout actionPanel, RecyclerView galleryRecyclerView) {
        // galleryPanel and actionPanel are both LinearLayout, so a subclass must pass them in
        // exactly this order, because a swap would still type-check.
        super(bindingComponent, root, 0);
        this.divider = divider;
        this.titleView = titleView;
        this.galleryPanel = galleryPanel;
        this.actionPanel = actionPanel;
        this.galleryRecyclerView = galleryRecyclerView;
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
