/*
 * Concrete binding for a layout with a background image, an icon and two text views; it recolors
 * them when the highlighted flag changes. The constructor maps the inflated views into five slots,
 * clears their binding tags and marks everything dirty. After that, setHighlighted and
 * invalidateAll record dirty bits under the instance lock and request a rebind. executeBindings
 * then consumes those bits and picks yellow or the normal colors.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.BackgroundImageLayout;

public final class BackgroundImageBinding2 extends BackgroundBaseBinding {

    /**
     * Puts the background view in slot 4 of the array that mapBindings fills; the other slots come
     * from the layout's binding tags.
     */
    public static final SparseIntArray viewIds;
    public final TextView title;
    public final AppCompatImageView icon;

    // Bit 0: highlighted changed, bit 1: everything invalidated.
    public long pendingDirtyFlags = -1L;

    static {

        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(pl.obsalix.czateria.R.id.background, 4);
    }

    public BackgroundImageBinding2(DataBindingComponent bindingComponent, View root) {

        // Five slots: 0 is the root RelativeLayout, 1 the icon, 2 the title, 3 the text view
        // passed to the base class as titleView, and 4 the background layout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private BackgroundImageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BackgroundImageLayout) bindings[4], (TextView) bindings[3]);

        ((RelativeLayout) bindings[0]).setTag(null);
        this.icon = (AppCompatImageView) bindings[1];
        this.icon.setTag(null);
        this.title = (TextView) bindings[2];
        this.title.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        // Replaces the initial -1 flags with 2 (bit 1), so the first executeBindings applies all
        // three colors.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        // Flags are read and cleared in one locked step. If setHighlighted arrives during a pass,
        // it sets bit 0 again and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.pendingDirtyFlags;
            this.pendingDirtyFlags = 0L;
        }

        boolean highlighted = this.highlighted;

        int colorSubtitle = 0;
        int colorIcon = 0;
        int colorDim = 0;

        long dirtyFlags2 = dirtyFlags & 3L;
        if (dirtyFlags2 != 0L) {
            if (dirtyFlags2 != 0L) {
                dirtyFlags |= highlighted? 168L : 84L;
            }
            // Example: with highlighted true, title, icon and titleView all get colorYellow. With
            // false, title and icon get colorWhite and titleView gets colorSplashProgress.
            colorDim = androidx.databinding.ViewDataBinding.getColorFromResource(this.title, highlighted? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorWhite);
            colorIcon = androidx.databinding.ViewDataBinding.getColorFromResource(this.icon, highlighted? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorWhite);
            colorSubtitle = androidx.databinding.ViewDataBinding.getColorFromResource(this.titleView, highlighted? pl.obsalix.czateria.R.color.colorYellow : pl.obsalix.czateria.R.color.colorSplashProgress);
        }

        if ((3L & dirtyFlags) != 0L) {
            // setImageTintList exists only from API 21, so on older platforms this binding leaves
            // the icon's tint unchanged.
            if(ViewDataBinding.getBuildSdkInt() >= 21) {
                this.icon.setImageTintList(ColorStateList.valueOf(colorIcon));
            }
            this.title.setTextColor(colorDim);
            this.titleView.setTextColor(colorSubtitle);
        }

    }

    @Override
    public final boolean hasPendingBindings() {

        synchronized (this) {
            return pendingDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {

        synchronized (this) {
            pendingDirtyFlags = 1 << 1;
        }
        requestRebind();
    }

    @Override
    public final void setHighlighted(boolean highlighted) {

        // The field is written before the dirty bit, so the pass started by requestRebind reads
        // the new value.
        this.highlighted = highlighted;
        synchronized (this) {
            this.pendingDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
