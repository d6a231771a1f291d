/*
 * Binds a nick colour row so that its label shows the assigned colour's name passed through
 * StringUtils.capitalize. setColor stores the colour, marks bit 0x1 and requests a rebind, and
 * invalidateAll marks bit 0x2. executeBindings computes the label text when either bit is set.
 * Only the label is written here; the two colour box ImageViews are mapped but never touched by
 * this class.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.StaticMappings;

public class NickColorItemBindingImpl extends pl.obsalix.czateria.databinding.NickColorItemBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The two ImageViews are found by id in slots 2 and 3; the label (slot 1) and the
        // container (slot 0) have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.color_box_wrapper, 2);
        sViewsWithIds.put(R.id.color_box, 3);
    }

    private final android.widget.LinearLayout container;

    private long mDirtyFlags = -1L;

    public NickColorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NickColorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.label.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setColor(StaticMappings.Color color) {
        this.color = color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        pl.obsalix.czateria.StaticMappings.Color color = this.color;
        java.lang.String labelName = null;

        // For example, after setColor the flags are 0x1, so the mask 0x3 matches. A non-null color
        // then gives labelName from color.name, while a null color leaves labelName null before it
        // reaches capitalize.
        if ((dirtyFlags & 0x3L) != 0) {


                if (color != null) {
                    // read color.name
                    labelName = color.name;
                }


                // read StringUtils.capitalize(color.name)
                labelName = pl.obsalix.czateria.util.StringUtils.capitalize(labelName);
        }
        // This uses the same mask as above, so the label is written exactly when the name was
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelName);
        }
    }
}
