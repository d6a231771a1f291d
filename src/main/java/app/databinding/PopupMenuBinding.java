/*
 * Tints the channelInfo icon from MainPopupsBinding yellow when highlighted and colorBackground
 * otherwise. It uses a two-bit dirty cycle: setHighlighted sets bit 0, invalidateAll sets bit 1,
 * and executeBindings clears both and applies the tint on API 21 and up.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.popup.allrooms.ShowAllRooms;
import pl.obsalix.czateria.comp.main.popup.privs.ShowOpenedPrivs;
import pl.obsalix.czateria.comp.main.popup.rooms.ShowOpenedRooms;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;

public final class PopupMenuBinding extends MainPopupsBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Zero by default; the constructor neither sets it nor calls invalidateAll, so
     * hasPendingBindings reports false and nothing is tinted until setHighlighted or invalidateAll
     * runs.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirty;
        boolean highlighted;
        int iconTint;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The highlighted field comes from MainPopupsBinding. For example, after
        // setHighlighted(false) dirty is 1, so the mask passes and the icon gets colorBackground.
        highlighted = this.highlighted;
        // Bit 0 marks the variable as changed, bit 1 a full invalidation.
        if ((dirty & 3) != 0) {
            if ((dirty & 3) != 0) {
                dirty |= highlighted ? 8 : 4;
            }
            iconTint = ViewDataBinding.getColorFromResource(this.channelInfo, highlighted ? R.color.colorYellow : R.color.colorBackground);
        } else {
            iconTint = 0;
        }
        // Both checks are combined: below API 21 the computed tint is dropped, since
        // setImageTintList is the one view change this pass makes.
        if ((3 & dirty) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.channelInfo.setImageTintList(ColorStateList.valueOf(iconTint));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    static {
        // Maps the users-in-room, all-rooms, opened-privs and opened-rooms views by id to slots 2
        // to 5.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.menu_show_users_in_room, 2);
        sViewsWithIds.put(R.id.menu_show_all_rooms, 3);
        sViewsWithIds.put(R.id.menu_opened_privs, 4);
        sViewsWithIds.put(R.id.menu_opened_rooms, 5);
    }

    /**
     * Takes the icon, layout and four section views directly and hands them to MainPopupsBinding
     * unchanged.
     */
    public PopupMenuBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView iconView, LinearLayout linearLayout, ShowOpenedPrivs showOpenedPrivs, ShowOpenedRooms showOpenedRooms, ShowAllRooms showAllRooms, ShowUsersInRoom showUsersInRoom) {
        super(bindingComponent, view, iconView, linearLayout, showOpenedPrivs, showOpenedRooms, showAllRooms, showUsersInRoom);
    }
}
