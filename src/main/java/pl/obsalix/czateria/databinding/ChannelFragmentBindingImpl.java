/*
 * Binds the channel fragment layout. Its six named views are an info area with a label and a
 * refresh icon, the channel recycler view, and a new-messages bar with its text; each is found by
 * id and passed to the parent, while the root RelativeLayout is kept in this class. No expressions
 * are bound. The single dirty bit only marks that a rebind is queued, and executeBindings clears
 * it.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class ChannelFragmentBindingImpl extends ChannelFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_area, 1);
        sViewsWithIds.put(R.id.info_label, 2);
        sViewsWithIds.put(R.id.info_refresh, 3);
        sViewsWithIds.put(R.id.channel_recycler_view, 4);
        sViewsWithIds.put(R.id.new_messages_label, 5);
        sViewsWithIds.put(R.id.new_messages_msg, 6);
    }
    private final android.widget.RelativeLayout rootLayout;

    public ChannelFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 plus the six ids at 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, sViewsWithIds));
    }
    private ChannelFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the views in its own parameter order, not in slot order, so the
        // recycler view from slot 4 comes first. Each cast must match the parent's parameter type
        // at that position.
        super(bindingComponent, root, (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
