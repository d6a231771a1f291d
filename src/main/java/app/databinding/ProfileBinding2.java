/*
 * Binds a profile screen made of an included header, an avatar, a background, an ad view and its
 * wrapper, a rooms RecyclerView, three switches, two texts, two buttons and two dividers, and
 * recolours the texts, dividers and buttons from the selected flag. setSelected sets bit 4, while
 * invalidateAll sets bit 8 and invalidates the header binding. executeBindings consumes the bits,
 * applies the colours when either bit is set, and then runs the header binding's pending work.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.CustomSwitchCompatView;

public final class ProfileBinding2 extends SettingsBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray idMap;
    public long dirtyFlags;
    public final View firstDivider;
    public final View secondDivider;

    static {
        // 16 slots in all. The root at slot 0 includes layer_header, bound at slot 7. idMap places
        // eight view ids at slots 8 to 15, and the views at slots 1 to 6 are tagged by the layout
        // itself.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(0, new String[]{"layer_header"}, new int[]{7}, new int[]{R.layout.layer_header});
        idMap = new SparseIntArray();
        idMap.put(R.id.background, 8);
        idMap.put(R.id.avatar_layout, 9);
        idMap.put(R.id.switch_ignore, 10);
        idMap.put(R.id.switch_friend, 11);
        idMap.put(R.id.switch_enemy, 12);
        idMap.put(R.id.hor_user_rooms_recycler_view, 13);
        idMap.put(R.id.ad_wrapper, 14);
        idMap.put(R.id.dfp_banner, 15);
    }

    public ProfileBinding2(DataBindingComponent component, View root) {
        // mapBindings uses both tables to fill a 16-element array, which the private constructor
        // casts slot by slot.
        this(component, root, ViewDataBinding.mapBindings(component, root, 16, includedLayouts, idMap));
    }

    private ProfileBinding2(DataBindingComponent component, View root, Object[] bindings) {
        // Slot order for the super call follows the superclass parameters rather than slot
        // numbers. For example, 14 is the ad wrapper FrameLayout, 15 the ad view, 7 the header
        // binding, and the switches arrive as slots 12, 11 and 10, which idMap ties to
        // switch_enemy, switch_friend and switch_ignore.
        super(component, root,
                (FrameLayout) bindings[14],
                (AvatarLayout) bindings[9],
                (BackgroundImageLayout) bindings[8],
                (PublisherAdView) bindings[15],
                (LinearPanelBinding) bindings[7],
                (RecyclerView) bindings[13],
                (RelativeLayout) bindings[0],
                (TextView) bindings[1],
                (Button) bindings[3],
                (Button) bindings[2],
                (CustomSwitchCompatView) bindings[12],
                (CustomSwitchCompatView) bindings[11],
                (CustomSwitchCompatView) bindings[10],
                (TextView) bindings[6]);
        this.dirtyFlags = -1;
        if (this.navigatorBinding != null) {
            // The contained registration makes the header part of this binding's lifecycle; its
            // work is run from executeBindings through executeBindingsOn.
            setContainedBinding(this.navigatorBinding);
        }
        this.firstDivider = (View) bindings[4];
        this.firstDivider.setTag(null);
        this.secondDivider = (View) bindings[5];
        this.secondDivider.setTag(null);
        this.topLayout.setTag(null);
        this.titleView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 8 and invalidates the header, so the first pass colours
        // everything and binds the header.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean selected = this.selected;
        int firstButtonTint;
        int secondButtonTint;
        int title;
        int divider;
        int subtitle;
        int bottomDivider;
        // Mask 12 is bit 4 from setSelected plus bit 8 from invalidateAll.
        if ((dirtyFlags & 12) != 0) {
            if ((dirtyFlags & 12) != 0) {
                dirtyFlags |= selected ? 43680 : 21840;
            }
            // When selected, all six colours are yellow. Otherwise the buttons, title and subtitle
            // are white and both dividers use colorHBarBackground.
            firstButtonTint = selected
                    ? ViewDataBinding.getColorFromResource(this.firstButton, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.firstButton, R.color.colorWhite);
            secondButtonTint = selected
                    ? ViewDataBinding.getColorFromResource(this.secondButton, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.secondButton, R.color.colorWhite);
            title = selected
                    ? ViewDataBinding.getColorFromResource(this.titleView, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.titleView, R.color.colorWhite);
            divider = selected
                    ? ViewDataBinding.getColorFromResource(this.firstDivider, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.firstDivider, R.color.colorHBarBackground);
            subtitle = selected
                    ? ViewDataBinding.getColorFromResource(this.subtitleView, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.subtitleView, R.color.colorWhite);
            bottomDivider = selected
                    ? ViewDataBinding.getColorFromResource(this.secondDivider, R.color.colorYellow)
                    : ViewDataBinding.getColorFromResource(this.secondDivider, R.color.colorHBarBackground);
        } else {
            firstButtonTint = 0;
            bottomDivider = 0;
            subtitle = 0;
            secondButtonTint = 0;
            title = 0;
            divider = 0;
        }
        if ((dirtyFlags & 12) != 0) {
            com.facebook.imagepipeline.nativecode.a_2.i(this.firstDivider, divider);
            com.facebook.imagepipeline.nativecode.a_2.i(this.secondDivider, bottomDivider);
            this.titleView.setTextColor(title);
            this.subtitleView.setTextColor(subtitle);
            // Button tints need API 21; below that only the text and divider colours change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.firstButton.setBackgroundTintList(ColorStateList.valueOf(firstButtonTint));
                this.secondButton.setBackgroundTintList(ColorStateList.valueOf(secondButtonTint));
            }
        }
        // This runs outside the dirty checks, so the header executes its own pending work on every
        // pass, even when only the header was invalidated.
        executeBindingsOn(this.navigatorBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // True while this binding or the header binding still has pending work.
        if (this.navigatorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets the flags to exactly 8, dropping a pending bit 4; the mask of 12 still fires
            // and reads the current selected value.
            this.dirtyFlags = 8;
        }
        this.navigatorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyChange();
        requestRebind();
    }
}
