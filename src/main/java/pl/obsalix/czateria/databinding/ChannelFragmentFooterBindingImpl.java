/*
 * Binds the channel footer layout by placing thirteen views found by id into slots 1 to 13, with
 * the root LinearLayout at slot 0, and handing them to the parent in its parameter order. After
 * the root is tagged with this binding, a first rebind is scheduled. Nothing is bound from data,
 * so executeBindings only resets the dirty flag that invalidateAll sets to 0x1.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class ChannelFragmentFooterBindingImpl extends ChannelFragmentFooterBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapse_input, 1);
        sViewsWithIds.put(R.id.room_button_set, 2);
        sViewsWithIds.put(R.id.change_font, 3);
        sViewsWithIds.put(R.id.select_gif, 4);
        sViewsWithIds.put(R.id.take_photo, 5);
        // take_photo goes to slot 5 and select_photo to slot 6; the constructor passes 6 and then
        // 5, so that selectPhotoProgress and takePhotoProgress each receive the matching view.
        sViewsWithIds.put(R.id.select_photo, 6);
        sViewsWithIds.put(R.id.report, 7);
        sViewsWithIds.put(R.id.channel_input_wrapper, 8);
        sViewsWithIds.put(R.id.channel_input, 9);
        sViewsWithIds.put(R.id.select_emot, 10);
        sViewsWithIds.put(R.id.channel_send_wrapper, 11);
        sViewsWithIds.put(R.id.channel_send, 12);
        sViewsWithIds.put(R.id.page_container, 13);
    }
    private final android.widget.LinearLayout rootLayout;

    public ChannelFragmentFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots: the 13 mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includedLayouts, sViewsWithIds));
    }
    private ChannelFragmentFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout and parameter order follows the parent. For example,
        // change_font is slot 3 but the first argument, and channel_send at slot 12 is the fourth
        // argument.
        super(bindingComponent, root, (android.widget.ImageView) bindings[3]
            , (pl.obsalix.czateria.view.NoPasteEditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (pl.obsalix.czateria.view.CircleProgressiveView) bindings[6]
            , (pl.obsalix.czateria.view.CircleProgressiveView) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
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
        // With no bound expressions there is nothing to apply; clearing the flag makes
        // hasPendingBindings return false until the next invalidateAll.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
