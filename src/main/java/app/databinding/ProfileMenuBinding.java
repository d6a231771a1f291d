/*
 * Colors a profile menu row from one selected flag. When selected, the name, title, subtitle,
 * icons and divider turn yellow; otherwise they go back to white or to the nav-label and bar
 * colors. setSelected marks bit 1 and invalidateAll marks bit 2. executeBindings copies and clears
 * the bits under the lock, then rewrites all six colors when either bit is set. The constructor
 * stores five views in this class's own fields and passes the rest to the superclass.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarLayout;

public final class ProfileMenuBinding extends AvatarLayoutBinding {

    /**
     * Maps the avatar layout to slot 7 and the my-profile and logout rows to slots 8 and 9; slots
     * 1 to 6 are the tagged views cast in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts fully set; the constructor's invalidateAll call replaces it with bit 2.
     */
    public long dirtyFlags = -1L;
    public final AppCompatImageView titleIcon;
    public final TextView titleText;
    public final AppCompatImageView rightArrowView;
    public final TextView subtitleText;
    public final View dividerView;

    static {
        sViewsWithIds.put(pl.obsalix.czateria.R.id.avatar_layout, 7);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.my_profile, 8);
        sViewsWithIds.put(pl.obsalix.czateria.R.id.logout, 9);
    }

    public ProfileMenuBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: index 0 is the root RelativeLayout, indices 1 to 6 are the name, icons, texts
        // and divider, and indices 7 to 9 are the views mapped by id above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Receives the views that p() found in the layout
    private ProfileMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                ((AvatarLayout) bindings[7]),
                ((TextView) bindings[1]),
                ((LinearLayout) bindings[9]),
                ((LinearLayout) bindings[8])
        );
        nameView.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        // These five views are cast from slots 2 to 6 after the superclass call, since the
        // superclass constructor receives only the avatar, the name and the two menu rows.
        titleIcon = ((AppCompatImageView) bindings[2]);
        titleIcon.setTag(null);
        titleText = ((TextView) bindings[3]);
        titleText.setTag(null);
        rightArrowView = ((AppCompatImageView) bindings[4]);
        rightArrowView.setTag(null);
        subtitleText = ((TextView) bindings[5]);
        subtitleText.setTag(null);
        dividerView = ((View) bindings[6]);
        dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Copying and clearing under the lock keeps a bit that a concurrent setSelected sets for
        // the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        boolean selected = this.selected;
        long selectedFlags = flags & 3L;

        int dividerColor;
        int subtitleColor;
        int rightArrowTint;
        int nameColor;
        int titleIconTint;
        int titleColor;
        // Example: selected false gives a white name, colorNavLabelAlpha for the title, subtitle,
        // title icon and arrow, and colorHBarBackground for the divider; selected true makes all
        // six colorYellow.
        if (selectedFlags != 0L) {
            flags |= selected ? 10920L : 5460L;
            dividerColor = selected ? ViewDataBinding.getColorFromResource(dividerView, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(dividerView, pl.obsalix.czateria.R.color.colorHBarBackground);
            subtitleColor = selected ? ViewDataBinding.getColorFromResource(subtitleText, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(subtitleText, pl.obsalix.czateria.R.color.colorNavLabelAlpha);
            rightArrowTint = selected ? ViewDataBinding.getColorFromResource(rightArrowView, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(rightArrowView, pl.obsalix.czateria.R.color.colorNavLabelAlpha);
            nameColor = selected ? ViewDataBinding.getColorFromResource(nameView, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(nameView, pl.obsalix.czateria.R.color.colorWhite);
            titleIconTint = selected ? ViewDataBinding.getColorFromResource(titleIcon, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(titleIcon, pl.obsalix.czateria.R.color.colorNavLabelAlpha);
            titleColor = selected ? ViewDataBinding.getColorFromResource(titleText, pl.obsalix.czateria.R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(titleText, pl.obsalix.czateria.R.color.colorNavLabelAlpha);
        } else {
            // These zeros reach no view: when neither bit is set, the writes below are skipped
            // too.
            dividerColor = 0;
            titleColor = 0;
            subtitleColor = 0;
            rightArrowTint = 0;
            nameColor = 0;
            titleIconTint = 0;
        }
        if ((flags & 3L) != 0L) {
            nameView.setTextColor(nameColor);
            titleText.setTextColor(titleColor);
            subtitleText.setTextColor(subtitleColor);
            com.facebook.imagepipeline.nativecode.a_2.i(dividerView, dividerColor);
            // Image tint lists need API 21; older devices still get the text color changes but
            // keep the icons' drawable colors.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                titleIcon.setImageTintList(ColorStateList.valueOf(titleIconTint));
                rightArrowView.setImageTintList(ColorStateList.valueOf(rightArrowTint));
            }
        }
    }

    /**
     * True from any setSelected or invalidateAll call until the next executeBindings clears the
     * bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    /**
     * The flag is stored before the lock is taken so the pass reads it; bit 1 alone is enough
     * because executeBindings tests flags & 3.
     */
    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

}
