/*
 * Colors a list screen's root, label, empty-state panel and recycler according to a selected flag.
 * The constructor maps four tagged views, clears their binding tags and calls invalidateAll, so
 * the first rebind applies the colors at once. setSelected stores the flag in the inherited
 * mSelected field, sets dirty bit 1 and requests a rebind. executeBindings reads and clears the
 * bits under the lock and recolors all four views whenever bit 1 or 2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatListBinding extends RecyclerBinding {
    public long mDirtyFlags;
    public final LinearLayout mboundView0;
    public final TextView mboundView2;

    public ChatListBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots, with no included layouts and no id map, so every view is found by its
        // binding tag.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, null, null));
    }

    private ChatListBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (LinearLayout) objArr[1], (RecyclerView) objArr[3]);
        // All bits stay set until invalidateAll below narrows them to bit 2.
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) objArr[0];
        // Clearing each tag after mapping stops the tags from being read again as binding markers.
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) objArr[2];
        this.mboundView2.setTag(null);
        this.emptyView.setTag(null);
        this.listView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long j;
        int k;
        int k2;
        int k3;
        int k4;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        boolean z = this.mSelected;
        int i = 0;
        int k_1 = 0;
        int k2_1 = 0;
        int k3_1 = 0;
        if ((j & 3) != 0) {
            if ((j & 3) != 0) {
                if (z) {
                    j |= 680;
                } else {
                    j |= 340;
                }
            }
            RecyclerView recyclerView = this.listView;
            // Example: selected true gives a black list, a black label, a yellow empty panel and a
            // yellow root. False gives colorWindowBackground, popupLabel, colorBackground and
            // popupBackground.
            if (z) {
                k = ViewDataBinding.getColorFromResource(recyclerView, pl.obsalix.czateria.R.color.colorBlack);
            } else {
                k = ViewDataBinding.getColorFromResource(recyclerView, pl.obsalix.czateria.R.color.colorWindowBackground);
            }
            TextView textView = this.mboundView2;
            if (z) {
                k2 = ViewDataBinding.getColorFromResource(textView, pl.obsalix.czateria.R.color.colorBlack);
            } else {
                k2 = ViewDataBinding.getColorFromResource(textView, pl.obsalix.czateria.R.color.popupLabel);
            }
            LinearLayout linearLayout = this.emptyView;
            if (z) {
                k3 = ViewDataBinding.getColorFromResource(linearLayout, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k3 = ViewDataBinding.getColorFromResource(linearLayout, pl.obsalix.czateria.R.color.colorBackground);
            }
            LinearLayout linearLayout2 = this.mboundView0;
            if (z) {
                k4 = ViewDataBinding.getColorFromResource(linearLayout2, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                k4 = ViewDataBinding.getColorFromResource(linearLayout2, pl.obsalix.czateria.R.color.popupBackground);
            }
            i = k2;
            k_1 = k3;
            k2_1 = k4;
            k3_1 = k;
        }
        if ((j & 3) != 0) {
            // Each pass creates fresh ColorDrawable objects rather than reusing the previous ones.
            this.mboundView0.setBackground(new ColorDrawable(k2_1));
            this.mboundView2.setTextColor(i);
            this.emptyView.setBackground(new ColorDrawable(k_1));
            this.listView.setBackground(new ColorDrawable(k3_1));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind, and either bit passes the mask 3 check in
            // executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setSelected(boolean z) {
        this.mSelected = z;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
