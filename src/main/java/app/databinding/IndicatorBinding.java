package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.c_2;

import com.rd.PageIndicatorView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.channel.footer.IndicatorChannelBox;

/**
 * Binds no expressions: h() only clears the flags. l() therefore reports pending work from
 * construction until the first pass, and again only after m().
 */
public final class IndicatorBinding extends IndicatorBoxBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIds = new SparseIntArray();

    public IndicatorBinding(c_2 bindingComponent, View root) {
        // Four slots: 0 is the root RelativeLayout, and 1 to 3 are the ids listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.p(bindingComponent, root, 4, null, viewIds));
    }

    // Views are mapped once from the layout root and handed over here.
    private IndicatorBinding(c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (IndicatorChannelBox) bindings[1], (PageIndicatorView) bindings[2], (IndicatorChannelBox) bindings[3]);
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        r(root);
        m();
    }

    static {
        viewIds.put(R.id.left_room_area, 1);
        viewIds.put(R.id.page_indicator_view, 2);
        viewIds.put(R.id.right_room_area, 3);
    }

    @Override
    public final void h() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean l() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void m() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        q();
    }
}
