/*
 * Drives the text colors of a neighborhood panel whose switch, loader, group and layouts are
 * passed in ready-made. setHighlighted stores the flag, marks bit 0x1 and requests a rebind, while
 * invalidateAll marks 0x2. On the next pass, executeBindings resolves one color resource for each
 * of the five text views. It applies all five only when one of those bits was set, and leaves the
 * switch, loader and layouts untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.view.OppositeSwitchCompatView;

/**
 * Recolors five text views together, using colorYellow while highlighted and popupTextColor otherwise.
 */
public final class NeighborhoodBinding extends ProgressSwitchBinding  {

    /**
     * Maps the switch, no-neighbors layout, location layout and loader ids to slots 6 to 9; the
     * constructor here receives its views as arguments instead of looking them up.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switch_neighborhood, 6);
        sViewsWithIds.put(R.id.no_neighbors_layout, 7);
        sViewsWithIds.put(R.id.turn_location_layout, 8);
        sViewsWithIds.put(R.id.loader, 9);
    }

    /**
     * This starts at 0 and the constructor does not call invalidateAll, so nothing is pending
     * until invalidateAll or setHighlighted runs. Bit 0x1 marks a new highlighted value and 0x2 a full
     * rebind.
     */
    public long dirtyFlags;

    /**
     * The views arrive already found, so this constructor only forwards them and clears no tags.
     */
    public NeighborhoodBinding(DataBindingComponent bindingComponent, View root, TextView primaryText,
            TextView secondaryText, ProgressBar loader, Group noNeighborsLayout,
            OppositeSwitchCompatView switchNeighborhood, TextView valueText, TextView labelText,
            LinearLayout turnLocationLayout, TextView footerText) {
        super(bindingComponent, root, primaryText, secondaryText, loader, noNeighborsLayout, switchNeighborhood,
                valueText, labelText, turnLocationLayout, footerText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        // The field is written before the bit is set, so a pass that sees bit 0x1 reads the new
        // value.
        this.highlighted = highlighted;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // notifyChange tells observers of this binding that its properties changed; requestRebind
        // then schedules executeBindings instead of running it at once.
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setHighlighted call made during
            // binding is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean highlighted = this.highlighted;
        int secondaryColor;
        int valueColor;
        int labelColor;
        int primaryColor;
        int footerColor;

        // 0x3 is 0x1 | 0x2. All five colors come from the one highlighted flag, so they never
        // disagree.
        if ((dirtyFlags & 0x3L) != 0) {
            if (highlighted) {
                    dirtyFlags |= 0xAA8L;
            }
            else {
                    dirtyFlags |= 0x554L;
            }
                // Example: after setHighlighted(true) the flags read 0x1, so all five views get
                // colorYellow. After invalidateAll alone they read 0x2, and the stored highlighted
                // value chooses between colorYellow and popupTextColor.
                if (highlighted) {
                        secondaryColor = ViewDataBinding.getColorFromResource(this.secondaryText, R.color.colorYellow);
                        valueColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.colorYellow);
                        labelColor = ViewDataBinding.getColorFromResource(this.labelText, R.color.colorYellow);
                        primaryColor = ViewDataBinding.getColorFromResource(this.primaryText, R.color.colorYellow);
                        footerColor = ViewDataBinding.getColorFromResource(this.footerText, R.color.colorYellow);
                }
                else {
                        secondaryColor = ViewDataBinding.getColorFromResource(this.secondaryText, R.color.popupTextColor);
                        valueColor = ViewDataBinding.getColorFromResource(this.valueText, R.color.popupTextColor);
                        labelColor = ViewDataBinding.getColorFromResource(this.labelText, R.color.popupTextColor);
                        primaryColor = ViewDataBinding.getColorFromResource(this.primaryText, R.color.popupTextColor);
                        footerColor = ViewDataBinding.getColorFromResource(this.footerText, R.color.popupTextColor);
                }
        }
        else {
            // These zeros are never applied, because the second check below uses the same 0x3
            // mask, so setTextColor runs only after the branch above has resolved real colors.
            secondaryColor = 0;
            footerColor = 0;
            valueColor = 0;
            labelColor = 0;
            primaryColor = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
        this.primaryText.setTextColor(primaryColor);
        this.secondaryText.setTextColor(secondaryColor);
        this.valueText.setTextColor(valueColor);
        this.labelText.setTextColor(labelColor);
        this.footerText.setTextColor(footerColor);
        }
    }

}
