/*
 * Fills a channel row from its Room: the name goes to the name view, and the user count plus a
 * plural suffix goes to the count view. setRoom stores the room, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings swaps out the flags under the lock and,
 * if either bit is set, reads the room once and writes both texts. The star and close icons are
 * only located, never written.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.util.StringUtils;

public class ChannelsGroupItemBindingImpl extends ChannelsGroupItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the icons are mapped by id. The name and count views reach slots 1 and 2 through
        // their binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.item_star, 3);
        sViewsWithIds.put(R.id.item_close, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    public ChannelsGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: root, name, count, star icon and close icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChannelsGroupItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.countView.setTag(null);
        this.nameView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    @Override
    public final void setRoom(Room room) {
        this.mRoom = room;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners registered for property id 10 are told about the change before the rebind is
        // queued.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step, so a setRoom call that arrives
            // during binding sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringViewCount = null;
        int roomUsersCount = 0;
        java.lang.String viewName = null;
        pl.obsalix.czateria.backend.api.pojo.Room room = mRoom;

        // 0x3 covers both the room bit and the full-invalidate bit, so either one refreshes both
        // texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null room the count stays 0 and the name stays null. The row then shows
                // an empty name and "0" followed by whatever form pluralForm returns for 0.
                if (room != null) {
                    // read room.usersCount
                    roomUsersCount = room.usersCount;
                    // read room.name
                    viewName = room.getName();
                }

                // users count followed by the matching plural form of "person"
                javaLangStringViewCount = Integer.toString(roomUsersCount) + StringUtils.pluralForm(roomUsersCount, " osoba", " osoby", " os\u00f3b");
        }
        // For example, a room with usersCount 3 gives the text "3" followed by the suffix
        // pluralForm picks for 3, and the name view gets room.getName().
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, javaLangStringViewCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): room
        flag 1 (0x2L): null
    flag mapping end*/
}
