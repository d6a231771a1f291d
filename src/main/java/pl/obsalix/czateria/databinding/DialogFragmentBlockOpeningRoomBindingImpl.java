/*
 * Finds the views of a one-button dialog and passes the description text and OK button to the base
 * class, keeping only the root layout itself. With no variables, executeBindings only clears the
 * dirty flag. The sole state is whether a pass is still pending.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class DialogFragmentBlockOpeningRoomBindingImpl extends DialogFragmentBlockOpeningRoomBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_desc, 1);
        sViewsWithIds.put(R.id.btn_ok, 2);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public DialogFragmentBlockOpeningRoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, dialog_desc at 1 and btn_ok at 2, as listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogFragmentBlockOpeningRoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. Assigning it marks a pass as pending until
                // executeBindings zeroes it.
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
        // No view needs writing. Zeroing the flag makes hasPendingBindings return false from now
        // on.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
