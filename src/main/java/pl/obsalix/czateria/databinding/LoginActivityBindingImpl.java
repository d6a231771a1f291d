/*
 * Connects the login screen's inflated layout to typed view fields. The public constructor walks
 * the view tree once with mapBindings and fills a five-slot array. It hands four of those views to
 * the parent and keeps the root RelativeLayout for itself. No variables are bound, so the dirty
 * flag only marks that a pass is pending: invalidateAll sets it and asks for a rebind, and
 * executeBindings just clears it.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.NonFocusingScrollView;

public class LoginActivityBindingImpl extends LoginActivityBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array. Slot 0 is the root, so four ids
        // plus the root give the size 5 passed to mapBindings.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.back_image_layout_login, 1);
        viewsWithIds.put(R.id.main, 2);
        viewsWithIds.put(R.id.avatar_layout, 3);
        viewsWithIds.put(R.id.login_frag_container, 4);
    }
    // views
    private final RelativeLayout rootLayout;

    public LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (AvatarLayout) bindings[3]
            , (BackgroundImageLayout) bindings[1]
            , (FrameLayout) bindings[4]
            , (NonFocusingScrollView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts at -1, with every bit set, so hasPendingBindings is already true before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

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
            // There is nothing to write to the views; clearing the flag is what makes
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0;
        }
    }
}
