/*
 * Binds a layout whose left room area, page indicator and right room area are handed to the
 * superclass; there is no bindable state, so executeBindings only clears the dirty flags.
 * Construction maps the views, registers the binding on the root and requests one initial pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.rd.PageIndicatorView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox;

public final class IndicatorBinding extends IndicatorBoxBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    public IndicatorBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root RelativeLayout, and slots 1 to 3 are located by id
        // through viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    // Views are mapped once from the layout root and handed over here.
    private IndicatorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (IndicatorChannelBox) bindings[1], (PageIndicatorView) bindings[2], (IndicatorChannelBox) bindings[3]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        viewIds.put(R.id.left_room_area, 1);
        viewIds.put(R.id.page_indicator_view, 2);
        viewIds.put(R.id.right_room_area, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value works here, because executeBindings ignores which bits are set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
