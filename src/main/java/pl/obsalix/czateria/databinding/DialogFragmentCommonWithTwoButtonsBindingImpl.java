/*
 * Locates the generic two-button dialog's root, description text and two buttons through the id
 * map, passes the latter three to the base class, and keeps the root. Nothing is bound:
 * invalidateAll marks one pending pass and executeBindings simply clears it again.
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

public class DialogFragmentCommonWithTwoButtonsBindingImpl extends DialogFragmentCommonWithTwoButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialog_desc, 1);
        sViewsWithIds.put(R.id.yes, 2);
        sViewsWithIds.put(R.id.no, 3);
    }
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1;

    public DialogFragmentCommonWithTwoButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, dialog_desc at 1, yes at 2 and no at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogFragmentCommonWithTwoButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (Button) bindings[3]
            , (Button) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit records that a pass is pending, read by hasPendingBindings.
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
        // With no bound values, clearing the flag is all this pass does.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
