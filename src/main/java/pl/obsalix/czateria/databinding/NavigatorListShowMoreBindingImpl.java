/*
 * Binds the "show more" list block. The static include table places seven item layouts under the
 * container view, mapBindings fills a nine-slot array, and the constructor hands slots 2 to 8 to
 * the base fields. mDirtyFlags is shared by invalidateAll, hasPendingBindings and executeBindings.
 * invalidateAll sets bit 0x80 and invalidates every row, and the next executeBindings pass writes
 * all seven label strings before running each row's own binding pass. Construction ends with
 * invalidateAll, so the labels appear on the first pass.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class NavigatorListShowMoreBindingImpl extends pl.obsalix.czateria.databinding.NavigatorListShowMoreBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the RelativeLayout root, 1 is the LinearLayout container, and 2 to 8
        // are the included rows in layout order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            1, new String[] {"navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item"},
            new int[] {2, 3, 4, 5, 6, 7, 8},
            new int[] {R.layout.navigator_list_single_item,
                R.layout.navigator_list_single_item,
                R.layout.navigator_list_single_item,
                R.layout.navigator_list_single_item,
                R.layout.navigator_list_single_item,
                R.layout.navigator_list_single_item,
                R.layout.navigator_list_single_item});
        sViewsWithIds = null;
    }
    /**
     * All bits are set until the constructor's invalidateAll replaces this with 0x80.
     */
    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;
    private final LinearLayout container;

    public NavigatorListShowMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NavigatorListShowMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to fields by include order: 2 settings, 3 leave comments, 4 about, 5 leave
        // app, 6 rate us, 7 privacy policy, 8 help. The base constructor's parameter order
        // differs, so each index must match its parameter, not its position.
        super(bindingComponent, root
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[4]
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[8]
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[5]
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[3]
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[7]
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[6]
                , (pl.obsalix.czateria.databinding.NavigatorListSingleItemBinding) bindings[2]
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
                // executeBindings tests only this bit, so it alone decides whether the labels are
                // rewritten.
                mDirtyFlags = 0x80L;
        }
        settingsItem.invalidateAll();
        leaveCommentsItem.invalidateAll();
        aboutItem.invalidateAll();
        leaveAppItem.invalidateAll();
        rateUsItem.invalidateAll();
        privacyPolicyItem.invalidateAll();
        helpItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked first under the lock; the rows are then asked one by one, and the
        // first pending row ends the check.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingsItem.hasPendingBindings()) {
            return true;
        }
        if (leaveCommentsItem.hasPendingBindings()) {
            return true;
        }
        if (aboutItem.hasPendingBindings()) {
            return true;
        }
        if (leaveAppItem.hasPendingBindings()) {
            return true;
        }
        if (rateUsItem.hasPendingBindings()) {
            return true;
        }
        if (privacyPolicyItem.hasPendingBindings()) {
            return true;
        }
        if (helpItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so an invalidation arriving during this
        // pass stays set for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x80L) != 0) {
                this.aboutItem.setText(getRoot().getResources().getString(R.string.more_about_app));
                this.helpItem.setText(getRoot().getResources().getString(R.string.more_app_help));
                this.leaveAppItem.setText(getRoot().getResources().getString(R.string.more_leave_app));
                this.leaveCommentsItem.setText(getRoot().getResources().getString(R.string.more_leave_comments_label));
                this.privacyPolicyItem.setText(getRoot().getResources().getString(R.string.more_privacy_policy));
                this.rateUsItem.setText(getRoot().getResources().getString(R.string.more_rate_us));
                this.settingsItem.setText(getRoot().getResources().getString(R.string.more_settings_label));
        }
        // setText only marks each row dirty and requests a rebind; executeBindingsOn then applies
        // the new text within this same pass.
        executeBindingsOn(settingsItem);
        executeBindingsOn(leaveCommentsItem);
        executeBindingsOn(aboutItem);
        executeBindingsOn(leaveAppItem);
        executeBindingsOn(rateUsItem);
        executeBindingsOn(privacyPolicyItem);
        executeBindingsOn(helpItem);
    }
}
