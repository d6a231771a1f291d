/*
 * Maps the seek bar layout into a four-slot array and hands the bar and its two labels to the
 * parent in the parent's parameter order. With no variables, the rebind cycle only sets and clears
 * one dirty bit.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class SeekBarViewBindingImpl extends SeekBarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slots 1 to 3 follow these ids, while slot 0 is the root, kept privately as layoutRoot.
        VIEWS_WITH_IDS.put(R.id.min_value, 1);
        VIEWS_WITH_IDS.put(R.id.seek_bar, 2);
        VIEWS_WITH_IDS.put(R.id.max_value, 3);
    }
    // views
    @NonNull
    private final RelativeLayout layoutRoot;

    private long mDirtyFlags = -1L;

    public SeekBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private  SeekBarViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The parent takes max, min and then the bar, so slot 3 is passed before slot 1.
        super(bindingComponent, root,
            (TextView) bindings[3],
            (TextView) bindings[1],
            (SeekBar) bindings[2]
        );
        this.layoutRoot = (RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        // The root is tagged with this binding after its mapping tag is cleared, and then the
        // first rebind is requested.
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
     * Only clears the flags, because there are no values to apply.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
