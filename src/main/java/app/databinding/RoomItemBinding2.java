/*
 * Binds one chat room row: two text views for the user count and the name, the inner row layout,
 * and the star and close icons. Selection (bit 1) changes the count colour and the row background
 * drawable. The room (bit 2) drives the name and a Polish count phrase such as "3 osoby".
 * invalidateAll sets bit 4, which both checks include, so the first pass does everything.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.text.Collator;

import adapters.BindingAdapters;
import util.DrawableUtils;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import app.ui.util.PolishText;
import app.support.InstallerHelper;

public final class RoomItemBinding2 extends RoomItemBinding {
    /**
     * idMap maps the star and close icons to slots 4 and 5; slots 0 to 3 (the root, the row layout
     * and the two texts) are tagged by the layout.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    public long dirtyFlags;
    public final RelativeLayout itemLayout;

    static {
        idMap.put(R.id.item_star, 4);
        idMap.put(R.id.item_close, 5);
    }

    public RoomItemBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, idMap));
    }

    private RoomItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root,
                (AppCompatImageView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (ImageView) bindings[4]);
        this.dirtyFlags = -1L;
        this.userCountView.setTag(null);
        this.statusView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // itemLayout is the inner row whose background is swapped; it is separate from the root at
        // slot 0.
        this.itemLayout = (RelativeLayout) bindings[1];
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        Room room = this.room;
        int userCount = 0;
        String name = null;
        int color;
        Drawable channelItemBackground;
        // Mask 5 is selection bit 1 plus invalidate bit 4, so the colour and background refresh
        // after either.
        if ((j & 5) != 0) {
            if ((j & 5) != 0) {
                if (selected) {
                    j |= 80;
                } else {
                    j |= 40;
                }
            }
            // When selected, the count text is black over the contrast background; otherwise it
            // uses colorChannelUserCount over the selector drawable.
            color = ViewDataBinding.getColorFromResource(this.userCountView,
                    selected ? R.color.colorBlack : R.color.colorChannelUserCount);
            Context context;
            int backgroundRes;
            if (selected) {
                context = this.itemLayout.getContext();
                backgroundRes = R.drawable.channels_group_item_background_contrast;
            } else {
                context = this.itemLayout.getContext();
                backgroundRes = R.drawable.channels_group_item_selector;
            }
            channelItemBackground = DrawableUtils.getDrawable(context, backgroundRes);
        } else {
            color = 0;
            channelItemBackground = null;
        }
        String userCountText;
        // Mask 6 is room bit 2 plus invalidate bit 4. A null room leaves the count at 0 and the
        // name null, giving "0" with the third form and passing null as the name.
        if ((6 & j) != 0) {
            if (room != null) {
                userCount = room.getUsersCount();
                name = room.getName();
            }
            String valueOf = Integer.toString(userCount);
            // Polish plural form of the word for "person"
            String pluralRule = " osoba";
            Collator collator = PolishText.collator;
            if (userCount != 1) {
                // Only exactly 1 keeps " osoba". A last digit of 2 to 4 gives " osoby" unless the
                // last two digits are 12 to 14, and every other count takes the third form. For
                // example, 22 gives " osoby", while 13, 112, 21 and 5 all take the third form.
                int lastDigit = userCount % 10;
                if (lastDigit >= 2 && lastDigit <= 4) {
                    int lastTwoDigits = userCount % 100;
                    if (lastTwoDigits < 10 || lastTwoDigits >= 20) {
                        pluralRule = " osoby";
                    } else {
                        pluralRule = " os\u00f3b";
                    }
                } else {
                    pluralRule = " os\u00f3b";
                }
            }
            userCountText = InstallerHelper.concat(valueOf, pluralRule);
        } else {
            userCountText = null;
        }
        // The texts are written only under mask 6, so a selection-only change (flags 1) leaves
        // both texts untouched.
        if ((6 & j) != 0) {
            BindingAdapters.setText(this.userCountView, userCountText);
            BindingAdapters.setText(this.statusView, name);
        }
        if ((j & 5) != 0) {
            this.userCountView.setTextColor(color);
            this.itemLayout.setBackground(channelItemBackground);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Marks bit 2, so only the texts are recomputed unless a selection change or invalidateAll is
     * also pending.
     */
    @Override
    public final void setRoom(Room room) {
        this.room = room;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyChange();
        requestRebind();
    }
}
