/*
 * Binds the search bar layout by placing its root and five id-tagged views into a six-slot array
 * and handing them to the parent's fields in its parameter order. It has no variables and no
 * included layouts, so its rebind cycle only sets and clears a single dirty bit.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class SearchLayoutBindingImpl extends SearchLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // No included layouts, so mapBindings receives null here.
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.channel_input_wrapper, 1);
        VIEWS_WITH_IDS.put(R.id.search_button, 2);
        VIEWS_WITH_IDS.put(R.id.search_input, 3);
        VIEWS_WITH_IDS.put(R.id.clear_button, 4);
        VIEWS_WITH_IDS.put(R.id.space_after_input, 5);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private  SearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root,
            (RelativeLayout) bindings[1],
            (LinearLayout) bindings[4],
            (RelativeLayout) bindings[0],
            (ImageView) bindings[2],
            (EditText) bindings[3],
            (View) bindings[5]
        );
        // Slot 0 is the root RelativeLayout; its mapping tag is cleared, and the root is then
        // tagged with this binding before the first rebind is requested.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        super.requestRebind();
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


    /**
     * Nothing is bound to the views, so a rebind only clears the flags, after which
     * hasPendingBindings returns false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
