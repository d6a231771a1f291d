/*
 * Maps the app bar layout's views into a four-slot array and passes them to the parent, with the
 * coordinator layout as the root in slot 0. No variables are bound, so the dirty flag only tracks
 * that a pass is pending: invalidateAll sets it and executeBindings clears it. When the app bar is
 * included in the main screen, that screen's binding runs its passes.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.popup.PopupWrapper;
import pl.obsalix.czateria.comp.profile.other.Profile;

public class MainAppBarBindingImpl extends MainAppBarBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from these ids, and slot 0 is the root, for a total of 4.
        viewsWithIds.put(R.id.main_frame_layout, 1);
        viewsWithIds.put(R.id.popup_wrapper, 2);
        viewsWithIds.put(R.id.profile_view, 3);
    }
    /**
     * -1 sets every bit, so a pass counts as pending from the start; invalidateAll then narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1;

    public MainAppBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  private MainAppBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (CoordinatorLayout) bindings[0]
            , (FrameLayout) bindings[1]
            , (PopupWrapper) bindings[2]
            , (Profile) bindings[3]
            );
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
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
    public final void executeBindings() {
        // Nothing to write; clearing the flag ends the pending state, which the main screen's
        // hasPendingBindings also checks.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
