/*
 * Binds one list row's text to its TextView. setText stores the string, marks bit 0x1 and requests
 * a rebind, and invalidateAll marks bit 0x2. executeBindings applies the stored text when either
 * bit is set. Both paths update the shared mDirtyFlags word under the instance lock.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class NavigatorListSingleItemBindingImpl extends pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no include or id table, mapBindings locates both views from layout tags alone: slot
        // 0 is the LinearLayout root and slot 1 is the TextView.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final android.widget.TextView textView;

    private long mDirtyFlags = -1L;

    public NavigatorListSingleItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private NavigatorListSingleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.LinearLayout) bindings[0]
                );
        this.textView = (android.widget.TextView) bindings[1];
        this.textView.setTag(null);
        this.root.setTag(null);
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
    public final void setText(String text) {
        this.text = text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;

        // Mask 0x3 covers both bits. For example, right after construction the flags are 0x2, so
        // the TextView is set to the current text, which is null until setText is called.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
