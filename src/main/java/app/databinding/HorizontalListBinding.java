/*
 * Binds a layout with a title text, a divider view and a horizontal RecyclerView, and recolors the
 * title and divider for a contrast mode. setContrast and invalidateAll set bits in mDirtyFlags and
 * request a rebind; executeBindings takes and clears those bits under the lock, resolves both
 * colors and applies them. In contrast mode both use colorYellow; otherwise the title is
 * colorWhite and the divider colorHBarBackground.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.imagepipeline.nativecode.a_2;

import pl.obsalix.czateria.R;

public final class HorizontalListBinding extends RecyclerBinding2 {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 (value 1) marks a contrast change, bit 1 (value 2) a full invalidation.
     */
    public long mDirtyFlags = -1L;
    public final TextView mboundView1;
    public final View mboundView2;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Only the RecyclerView is found by id, in slot 3; slots 0 to 2 come from binding tags,
        // hence the four slots requested from mapBindings.
        sparseIntArray.put(R.id.hor_recycler_view, 3);
    }

    public HorizontalListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private HorizontalListBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        super(bindingComponent, root, (RecyclerView) boundViews[3]);
        ((LinearLayout) boundViews[0]).setTag((Object) null);
        TextView textView = (TextView) boundViews[1];
        this.mboundView1 = textView;
        textView.setTag((Object) null);
        View view = (View) boundViews[2];
        this.mboundView2 = view;
        view.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter called during the pass triggers
            // another one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean contrast = this.contrast;
        long contrastDirty = dirtyFlags & 3L;
        int titleColor;
        int dividerColor;
        if (contrastDirty != 0L) {
            if (contrastDirty != 0L) {
                if (contrast) {
                    // These bits lie above the two low bits, so the mask-3 test below is
                    // unaffected.
                    dirtyFlags |= 40L;
                } else {
                    dirtyFlags |= 20L;
                }
            }
            if (contrast) {
                titleColor = ViewDataBinding.getColorFromResource(this.mboundView1, R.color.colorYellow);
            } else {
                titleColor = ViewDataBinding.getColorFromResource(this.mboundView1, R.color.colorWhite);
            }
            if (contrast) {
                dividerColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.colorYellow);
            } else {
                dividerColor = ViewDataBinding.getColorFromResource(this.mboundView2, R.color.colorHBarBackground);
            }
        } else {
            // Never applied, since the apply block tests the same mask.
            titleColor = 0;
            dividerColor = 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.mboundView1.setTextColor(titleColor);
            // The divider color is passed to a_2.i.
            a_2.i(this.mboundView2, dividerColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 2 instead of ORing, since bit 1 alone selects both updates.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setContrast(boolean contrast) {
        this.contrast = contrast;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
