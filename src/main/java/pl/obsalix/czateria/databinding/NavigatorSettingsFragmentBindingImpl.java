/*
 * Binds the settings screen. The static tables tell mapBindings where the included header and the
 * fifteen identified views sit in an eighteen-slot array, and the constructor passes those slots
 * to the base fields. The binding has no expressions of its own: invalidateAll marks bit 0x2 and
 * invalidates the header, and executeBindings just clears the flags and runs the header's pass.
 * hasPendingBindings reports the own flags first, then the header's.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class NavigatorSettingsFragmentBindingImpl extends pl.obsalix.czateria.databinding.NavigatorSettingsFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are the RelativeLayout root and the LinearLayout container; the header is
        // included under slot 1 and lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(
            1, new String[] {"layer_header"},
            new int[] {2},
            new int[] {R.layout.layer_header});
        // Each id maps to a fixed slot from 3 to 17, and the constructor reads the views back by
        // these same numbers, so the two must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dialog_scroll, 3);
        sViewsWithIds.put(R.id.info_go_in_go_out, 4);
        sViewsWithIds.put(R.id.switch_friend_enemy, 5);
        sViewsWithIds.put(R.id.switch_show_unregister_msg, 6);
        sViewsWithIds.put(R.id.switch_show_gifs, 7);
        sViewsWithIds.put(R.id.switch_show_colors, 8);
        sViewsWithIds.put(R.id.info_txt_size, 9);
        sViewsWithIds.put(R.id.notification_label, 10);
        sViewsWithIds.put(R.id.notification_label_api26, 11);
        sViewsWithIds.put(R.id.text_area, 12);
        sViewsWithIds.put(R.id.switch_notifications_invitations, 13);
        sViewsWithIds.put(R.id.switch_notifications_priv_msg, 14);
        sViewsWithIds.put(R.id.switch_notifications_sound, 15);
        sViewsWithIds.put(R.id.switch_notifications_vibrate, 16);
        sViewsWithIds.put(R.id.switch_of_age, 17);
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x2.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;
    private final LinearLayout container;

    public NavigatorSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private NavigatorSettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the base constructor in its parameter order, not slot order. For example,
        // the friend/enemy switch is slot 5 but the seventh argument, and the text area is slot 12
        // but the last argument.
        super(bindingComponent, root
                , (android.widget.ScrollView) bindings[3]
                , (pl.obsalix.czateria.databinding.LayerHeaderBinding) bindings[2]
                , (pl.obsalix.czateria.view.CustomInfoView) bindings[4]
                , (pl.obsalix.czateria.view.CustomInfoView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[5]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[13]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[14]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[15]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[16]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[17]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[8]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[7]
                , (pl.obsalix.czateria.view.CustomSwitchCompatView) bindings[6]
                , (android.widget.TextView) bindings[12]
                );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        layerHeader.invalidateAll();
        requestRebind();
    }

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
        return false;
    }

    @Override
    public final void executeBindings() {
        // No bit is tested because nothing is bound here; the flags are still cleared so that
        // hasPendingBindings turns false after the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The header's pending bindings run within this pass.
        executeBindingsOn(layerHeader);
    }
}
