/*
 * Concrete popup binding that colours a root layout, a label, an inner layout and a recycler list
 * from one selected flag held in the superclass. setSelected marks bit 0x1 and invalidateAll marks
 * bit 0x2. executeBindings resolves all four colours whenever either bit is pending, then applies
 * them as solid ColorDrawable backgrounds or as text colour.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public final class RecyclerPopupBinding extends RecyclerBaseBinding {
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView mboundView2;

    public RecyclerPopupBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // No id map is passed, so all four slots come from binding tags: root, inner layout, label
        // and list.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, null, null));
    }

    private RecyclerPopupBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, (LinearLayout) bindings[1], (RecyclerView) bindings[3]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        super.linearLayout.setTag(null);
        super.listView.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits atomically, so a setSelected call arriving mid-pass
        // schedules another pass rather than being dropped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final boolean selected = super.selected;
        int bindResolveColor = 0;
        int bindResolveColor2 = 0;
        int bindResolveColor3 = 0;
        int bindResolveColor4 = 0;
        final long n = dirtyFlags & 0x3L;
        // Example: selected true gives a yellow root, yellow label text, a colorBackgroundContrast
        // inner layout and a black list. False gives popupBackground, popupLabel, colorBackground
        // and colorWindowBackground.
        if (n != 0L) {
            if (n != 0L) {
                if (selected) {
                    dirtyFlags |= 0x2A8L;
                } else {
                    dirtyFlags |= 0x154L;
                }
            }
            bindResolveColor2 = ViewDataBinding.getColorFromResource(super.linearLayout, selected ? R.color.colorBackgroundContrast : R.color.colorBackground);
            final LinearLayout mboundView0 = this.mboundView0;
            int n2;
            if (selected) {
                n2 = R.color.colorYellow;
            } else {
                n2 = R.color.popupBackground;
            }
            bindResolveColor3 = ViewDataBinding.getColorFromResource(mboundView0, n2);
            final TextView mboundView2 = this.mboundView2;
            int n3;
            if (selected) {
                n3 = R.color.colorYellow;
            } else {
                n3 = R.color.popupLabel;
            }
            bindResolveColor4 = ViewDataBinding.getColorFromResource(mboundView2, n3);
            final RecyclerView list = super.listView;
            int n4;
            if (selected) {
                n4 = R.color.colorBlack;
            } else {
                n4 = R.color.colorWindowBackground;
            }
            bindResolveColor = ViewDataBinding.getColorFromResource(list, n4);
        }
        // Each pass with pending bits builds new ColorDrawable instances, which replace the
        // previous backgrounds of the three views.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.mboundView0.setBackground(new ColorDrawable(bindResolveColor3));
            this.mboundView2.setTextColor(bindResolveColor4);
            super.linearLayout.setBackground(new ColorDrawable(bindResolveColor2));
            super.listView.setBackground(new ColorDrawable(bindResolveColor));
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
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void setSelected(final boolean selected) {
        super.selected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyChange();
        this.requestRebind();
    }
}
