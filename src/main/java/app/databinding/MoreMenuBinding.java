/*
 * Binds the more menu, a container of seven row bindings, and pushes shared state into them.
 * setSelected sets bit 128, while invalidateAll sets bit 256 and invalidates every row.
 * executeBindings copies the selected flag into all seven rows, sets their labels from string
 * resources when bit 256 is present, and then runs each row's pending bindings. hasPendingBindings
 * is true while this binding or any row still has work.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public final class MoreMenuBinding extends NavigatorBinding {
    /**
     * Nine binding slots: the static block makes the view at slot 1 include seven
     * navigator_list_single_item layouts, bound at slots 2 to 8.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);
    public long dirtyFlags;

    static {
        includedLayouts.setIncludes(1, new String[]{"navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item", "navigator_list_single_item"}, new int[]{2, 3, 4, 5, 6, 7, 8}, new int[]{R.layout.navigator_list_single_item, R.layout.navigator_list_single_item, R.layout.navigator_list_single_item, R.layout.navigator_list_single_item, R.layout.navigator_list_single_item, R.layout.navigator_list_single_item, R.layout.navigator_list_single_item});
    }

    public MoreMenuBinding(DataBindingComponent component, View root,
            BaseMoreMenuBinding item1, BaseMoreMenuBinding item2,
            BaseMoreMenuBinding item3, BaseMoreMenuBinding item4,
            BaseMoreMenuBinding item5, BaseMoreMenuBinding item6, BaseMoreMenuBinding item7) {
        super(component, root, item1, item2, item3, item4, item5, item6, item7);
        // Each row is registered as contained so that it is tracked and rebound together with this
        // binding.
        setContainedBinding(item1);
        setContainedBinding(item2);
        setContainedBinding(item3);
        setContainedBinding(item4);
        setContainedBinding(item5);
        setContainedBinding(item6);
        setContainedBinding(item7);
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean selected;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        selected = this.selected;
        // Mask 384 is 128 plus 256, so the rows receive the selected state after either
        // setSelected or invalidateAll.
        if ((j & 384) != 0) {
            this.item1.setSelected(selected);
            this.item2.setSelected(selected);
            this.item3.setSelected(selected);
            this.item4.setSelected(selected);
            this.item5.setSelected(selected);
            this.item6.setSelected(selected);
            this.item7.setSelected(selected);
        }
        // Labels are resolved only on bit 256, the invalidateAll bit. For example, flags of 128
        // pass the test above but not this one, so the row texts stay as they were.
        if ((j & 256) != 0) {
            this.item1.setLabel(getRoot().getResources().getString(R.string.more_about_app));
            this.item2.setLabel(getRoot().getResources().getString(R.string.more_app_help));
            this.item3.setLabel(getRoot().getResources().getString(R.string.more_leave_app));
            this.item4.setLabel(getRoot().getResources().getString(R.string.more_leave_comments_label));
            this.item5.setLabel(getRoot().getResources().getString(R.string.more_privacy_policy));
            this.item6.setLabel(getRoot().getResources().getString(R.string.more_rate_us));
            this.item7.setLabel(getRoot().getResources().getString(R.string.more_settings_label));
        }
        // The setters above mark each row dirty, and these calls run the rows' bindings in this
        // same pass. The order matches hasPendingBindings and invalidateAll.
        executeBindingsOn(this.item7);
        executeBindingsOn(this.item4);
        executeBindingsOn(this.item1);
        executeBindingsOn(this.item3);
        executeBindingsOn(this.item6);
        executeBindingsOn(this.item5);
        executeBindingsOn(this.item2);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checks this binding's own bits first and then each row in turn, stopping at the first
        // row with pending work.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.item7.hasPendingBindings()) {
            return true;
        }
        if (this.item4.hasPendingBindings()) {
            return true;
        }
        if (this.item1.hasPendingBindings()) {
            return true;
        }
        if (this.item3.hasPendingBindings()) {
            return true;
        }
        if (this.item6.hasPendingBindings()) {
            return true;
        }
        if (this.item5.hasPendingBindings()) {
            return true;
        }
        if (this.item2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 256, dropping any pending 128; bit 256 still passes the
            // 384 test, so the selection is applied again anyway.
            this.dirtyFlags = 256;
        }
        this.item7.invalidateAll();
        this.item4.invalidateAll();
        this.item1.invalidateAll();
        this.item3.invalidateAll();
        this.item6.invalidateAll();
        this.item5.invalidateAll();
        this.item2.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyChange();
        requestRebind();
    }
}
