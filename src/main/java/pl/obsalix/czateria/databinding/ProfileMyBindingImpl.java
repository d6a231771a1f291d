/*
 * Binds the profile screen's layout: mapBindings fills a 14-slot array from the include map and id
 * map below, and the private constructor passes the slots to the parent's fields by index. Two
 * included layouts get their own child bindings, a header at slot 2 and a navigator item at slot
 * 3. Invalidation, pending checks and execution are each passed on to both child bindings after
 * this binding's own step. The only value this binding sets itself is the navigator item's label,
 * read from a string resource on a full rebind.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.CustomSwitchCompatView;
import pl.obsalix.czateria.view.SeekBarView;

public class ProfileMyBindingImpl extends ProfileMyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Sized 14 to match the slot count given to mapBindings; slot 0 holds the header include
        // at slot 2, and slot 1 holds the navigator include at slot 3.
        INCLUDES = new ViewDataBinding.IncludedLayouts(14);
        INCLUDES.setIncludes(
            0, new String[] {"layer_header"}, new int[] { 2 }, new int[] { R.layout.layer_header });
        INCLUDES.setIncludes(
            1, new String[] {"navigator_list_single_item"}, new int[] { 3 }, new int[] { R.layout.navigator_list_single_item });
        // Maps each view id to a fixed slot in the bindings array, and the constructor's casts
        // depend on these numbers staying in step.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.avatar_layout, 4);
        VIEWS_WITH_IDS.put(R.id.profile_username, 5);
        VIEWS_WITH_IDS.put(R.id.password, 6);
        VIEWS_WITH_IDS.put(R.id.change_avatar, 7);
        VIEWS_WITH_IDS.put(R.id.nick_color, 8);
        VIEWS_WITH_IDS.put(R.id.switch_block_privs, 9);
        VIEWS_WITH_IDS.put(R.id.seek_bar_view_wrapper, 10);
        VIEWS_WITH_IDS.put(R.id.seek_bar_view, 11);
        VIEWS_WITH_IDS.put(R.id.remove_account, 12);
        VIEWS_WITH_IDS.put(R.id.go_to_www, 13);
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;

    // 0x4: initial full rebind
    private long mDirtyFlags = -1L;

    public ProfileMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, INCLUDES, VIEWS_WITH_IDS));
    }

    private  ProfileMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root,
            (AvatarLayout) bindings[4],
            (Button) bindings[7],
            (NavigatorListSingleItemBinding) bindings[3],
            (Button) bindings[13],
            (LayerHeaderBinding) bindings[2],
            (Button) bindings[8],
            (Button) bindings[6],
            (RelativeLayout) bindings[0],
            (TextView) bindings[5],
            (LinearLayout) bindings[12],
            (SeekBarView) bindings[11],
            (LinearLayout) bindings[10],
            (CustomSwitchCompatView) bindings[9]
        );
        // Slot 1 has no id entry; INCLUDES names it as the view holding the navigator include, and
        // its tag and rootLayout's are cleared once the slots are filled.
        this.layoutRoot = (LinearLayout) bindings[1];
        this.layoutRoot.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Child bindings are invalidated too, so a full rebind also refreshes the header and the
        // navigator item.
        layerHeader.invalidateAll();
        navigatorListItem.invalidateAll();
        super.requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or either child still has work; the lock guards only
     * this binding's own flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layerHeader.hasPendingBindings()) {
            return true;
        }
        if (navigatorListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change made while the steps below
            // run marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.navigatorListItem.setLabel(getRoot().getResources().getString(R.string.more_settings_label));
        }
        // Children run after the label is set, so the navigator item picks up the new label in the
        // same pass.
        executeBindingsOn(layerHeader);
        executeBindingsOn(navigatorListItem);
    }
}
