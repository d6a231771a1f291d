/*
 * Colors a channel info panel from an expanded flag. When expanded, the footer is yellow and the
 * subtitle and room icon are black; otherwise the footer is the new-messages blue, the subtitle
 * uses the new-message label color and the icon uses the header text color. setExpanded stores the
 * flag and sets bit 1, and invalidateAll sets bit 2. executeBindings reads and clears the bits
 * under the lock and, when either bit is set, resolves the three colors and applies them. The
 * constructor calls invalidateAll so the panel is colored on the first pass.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.R;

public final class ChannelInfoBinding extends PanelBinding {
    public long mDirtyFlags = -1;
    public final AppCompatImageView roomIcon;

    /**
     * Views that have an ID but no binding tag go into fixed slots 4 to 7 of the mapped array.
     * Slots 0 to 3 hold the tagged root, the two views in slots 1 and 2 that go to the super
     * constructor, and the room icon.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.info_area, 4);
        sViewsWithIds.put(R.id.info_label, 5);
        sViewsWithIds.put(R.id.info_refresh, 6);
        sViewsWithIds.put(R.id.channel_recycler_view, 7);
    }

    public ChannelInfoBinding(DataBindingComponent bindingComponent, View view) {
        // The array has 8 slots, matching the highest slot index 7 used in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    private ChannelInfoBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, (RecyclerView) objArr[7], (LinearLayout) objArr[4], (TextView) objArr[5],
                (ImageView) objArr[6], (LinearLayout) objArr[1], (TextView) objArr[2]);
        ((RelativeLayout) objArr[0]).setTag(null);
        roomIcon = (AppCompatImageView) objArr[3];
        roomIcon.setTag(null);
        footer.setTag(null);
        subtitleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags under the lock keeps a concurrent setExpanded from being
        // lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int iconColor = 0;
        int footerColor = 0;
        boolean expanded = this.expanded;
        // Either the flag bit or the full-rebind bit repaints everything. For example,
        // expanded=true gives a yellow footer with a black subtitle and icon.
        long changed = dirtyFlags & 3;
        int labelColor = 0;
        if (changed != 0) {
            if (changed != 0) {
                if (expanded) {
                    dirtyFlags |= 168;
                } else {
                    dirtyFlags |= 84;
                }
            }
            labelColor = expanded ? getColorFromResource(this.subtitleText, R.color.colorBlack)
                    : getColorFromResource(this.subtitleText, R.color.channelFragmentNewMessageLabelText);
            footerColor = getColorFromResource(this.footer,
                    expanded ? R.color.colorYellow : R.color.channelNewMessagesBackgroundBlue);
            iconColor = expanded ? getColorFromResource(this.roomIcon, R.color.colorBlack) : getColorFromResource(this.roomIcon, R.color.colorHeaderText);
        }
        if ((dirtyFlags & 3) != 0) {
            // Image and background tint lists need API 21. On older devices only the subtitle text
            // color changes.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.roomIcon.setImageTintList(ColorStateList.valueOf(iconColor));
                this.footer.setBackgroundTintList(ColorStateList.valueOf(footerColor));
            }
            this.subtitleText.setTextColor(labelColor);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setExpanded(boolean expanded) {
        // The flag is stored first so the scheduled pass reads the new value.
        this.expanded = expanded;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }
}
