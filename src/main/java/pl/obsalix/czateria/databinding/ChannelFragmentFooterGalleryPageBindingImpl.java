/*
 * Connects the footer gallery page layout to its view fields: a static table assigns five view ids
 * to array slots, mapBindings fills a six-slot array from the root, and the private constructor
 * casts the slots into the parent's fields. A dirty-flag word, guarded by this object's monitor,
 * is set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings, which
 * changes no view.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.obsalix.czateria.R;

public class ChannelFragmentFooterGalleryPageBindingImpl extends ChannelFragmentFooterGalleryPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 is the root FrameLayout, so these five ids take slots 1 to 5 and mapBindings is
        // asked for 6 slots.
        sViewsWithIds.put(R.id.recycleView, 1);
        sViewsWithIds.put(R.id.gallery_library, 2);
        sViewsWithIds.put(R.id.no_permission, 3);
        sViewsWithIds.put(R.id.goToAppPermissions, 4);
        sViewsWithIds.put(R.id.no_photos, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ChannelFragmentFooterGalleryPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChannelFragmentFooterGalleryPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order (2, 4, 3, 5, 1); a cast
        // that does not match the view in its slot throws ClassCastException.
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; the field starts with every bit set and this call narrows it
                // to 1 right after construction, so any nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
