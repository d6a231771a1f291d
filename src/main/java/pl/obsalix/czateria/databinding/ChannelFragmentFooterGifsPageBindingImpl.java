/*
 * Binds the GIF page layout: two view ids are mapped to slots 1 and 2, mapBindings fills a
 * three-slot array from the root with the RelativeLayout in slot 0, and the constructor hands the
 * RecyclerViews to the parent before marking the binding dirty. The flag word set by invalidateAll
 * is cleared by executeBindings without updating any view.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pl.obsalix.czateria.R;

public class ChannelFragmentFooterGifsPageBindingImpl extends ChannelFragmentFooterGifsPageBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gifs, 1);
        sViewsWithIds.put(R.id.gifCategories, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ChannelFragmentFooterGifsPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChannelFragmentFooterGifsPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent lists gifCategories before gifs, so slot 2 is passed before slot 1; swapping
        // them would make each field point at the other list.
        super(bindingComponent, root
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first rebind request happens only after every field, including the
        // root tag, is in place.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        // Reports true for any id while storing nothing; there is no variable field here to
        // receive the value.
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
