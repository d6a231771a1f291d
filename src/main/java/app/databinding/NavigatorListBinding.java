/*
 * Binds a navigator row with two included single-item toggles, a label and a bar, all driven by
 * one active flag. setActive sets bit 4, while invalidateAll sets bit 8 and also invalidates both
 * included bindings. executeBindings sets the toggle labels only on a full refresh, pushes
 * selection and colors when either bit is set, and then runs the included bindings.
 * hasPendingBindings reports work when this binding or either included binding is dirty.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public final class NavigatorListBinding extends DualToggleBaseBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public final TextView txtLabel;
    public final View barView;
    public long dirtyFlags = -1;

    static {
        // Six slots. setIncludes(1, ...) records that the LinearLayout in slot 1 holds two
        // navigator_list_single_item includes, placed in slots 4 and 5.
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(1, new String[]{"navigator_list_single_item", "navigator_list_single_item"}, new int[]{4, 5}, new int[]{R.layout.navigator_list_single_item, R.layout.navigator_list_single_item});
    }

    public NavigatorListBinding(DataBindingComponent dataBindingComponent, View viewRoot) {
        this(dataBindingComponent, viewRoot, mapBindings(dataBindingComponent, viewRoot, 6, INCLUDES, null));
    }

    private NavigatorListBinding(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objArgs) {
        super(dataBindingComponent, viewRoot, (BaseMoreMenuBinding) objArgs[5], (BaseMoreMenuBinding) objArgs[4]);

        // Registers each included binding as contained in this one, so its rebinds are driven from
        // here.
        if (this.leftToggle != null) {
            setContainedBinding(this.leftToggle);
        }
        if (this.rightToggle != null) {
            setContainedBinding(this.rightToggle);
        }
        ((RelativeLayout) objArgs[0]).setTag(null);
        ((LinearLayout) objArgs[1]).setTag(null);
        this.txtLabel = (TextView) objArgs[2];
        this.txtLabel.setTag(null);
        this.barView = (View) objArgs[3];
        this.barView.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    @Override
    public final void setActive(boolean selected) {
        // Stored before the dirty bit is set, so the scheduled rebind reads the new value.
        this.active = selected;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        int colorYellow;
        int colorYellow2;
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean z2 = this.active;
        // Mask 12 accepts a setActive change (4) or a full refresh (8). For example,
        // setActive(true) leaves j2 at 4, so the label and bar turn yellow.
        if ((j2 & 12L) != 0) {
            if ((j2 & 12L) != 0) {
                j2 |= z2 ? 160L : 80L;
            }
            if (z2) {
                colorYellow = getColorFromResource(this.txtLabel, R.color.colorYellow);
            } else {
                colorYellow = getColorFromResource(this.txtLabel, R.color.colorWhite);
            }
            if (z2) {
                colorYellow2 = getColorFromResource(this.barView, R.color.colorYellow);
            } else {
                // When inactive, the bar falls back to colorHBarBackground while the label turns
                // white.
                colorYellow2 = getColorFromResource(this.barView, R.color.colorHBarBackground);
            }
        } else {
            colorYellow = 0;
            colorYellow2 = 0;
        }
        // The labels come from string resources and do not depend on active, so they are set only
        // on a full refresh.
        if ((8L & j2) != 0) {
            this.leftToggle.setLabel(this.getRoot().getResources().getString(R.string.enemies_label));
            this.rightToggle.setLabel(this.getRoot().getResources().getString(R.string.friends_label));
        }
        if ((12L & j2) != 0) {
            // Both toggles always receive the same selected value.
            this.leftToggle.setSelected(z2);
            this.rightToggle.setSelected(z2);
            this.txtLabel.setTextColor(colorYellow);
            com.facebook.imagepipeline.nativecode.a_2.i(this.barView, colorYellow2);
        }
        // The included bindings run even when this binding had no dirty bits, so their own pending
        // changes are still applied.
        executeBindingsOn(this.rightToggle);
        executeBindingsOn(this.leftToggle);
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work while either included binding is dirty.
        if (this.rightToggle.hasPendingBindings()) {
            return true;
        }
        return this.leftToggle.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 8 discards a pending bit 4, which is harmless because mask 12 also covers
            // a full refresh.
            this.dirtyFlags = 8L;
        }
        // The children are reset as well, so their next executeBindings reapplies everything.
        this.rightToggle.invalidateAll();
        this.leftToggle.invalidateAll();
        requestRebind();
    }
}
