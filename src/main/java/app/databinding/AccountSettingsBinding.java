/*
 * Binds an account settings screen whose buttons, header bar, dividers and texts switch between
 * yellow when contrast is true and white or the bar-background color otherwise. The constructor
 * maps the view tree into a twenty-slot array, passes most views and both included bindings to the
 * superclass, and then calls invalidateAll. setContrast and invalidateAll set bits in dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits, runs only the blocks
 * they select, and then runs both contained bindings.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.CustomSwitchCompatView;
import pl.obsalix.czateria.view.SeekBarView;

public final class AccountSettingsBinding extends AbstractSettingsBinding {
	/**
	 * The root in slot 0 includes layer_header as binding 12, and the view in slot 2 includes
	 * navigator_list_single_item as binding 13; these two nested bindings go to the superclass.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEWS_WITH_IDS;
	public final View firstDivider;
	public final View headerBar;
	/**
	 * Bit 4 comes from setContrast and bit 8 from invalidateAll; the constructor's invalidateAll
	 * replaces the initial -1 with 8.
	 */
	public long dirtyFlags = -1L;
	public final View secondDivider;
	public final TextView subtitleView;
	public final View thirdDivider;

 static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(20);
		INCLUDES.setIncludes(0, new String[]{"layer_header"}, new int[]{12}, new int[]{R.layout.layer_header});
		INCLUDES.setIncludes(2, new String[]{"navigator_list_single_item"}, new int[]{13}, new int[]{R.layout.navigator_list_single_item});
		VIEWS_WITH_IDS = new SparseIntArray();
		VIEWS_WITH_IDS.put(R.id.background, 14);
		VIEWS_WITH_IDS.put(R.id.avatar_layout, 15);
		VIEWS_WITH_IDS.put(R.id.switch_block_privs, 16);
		VIEWS_WITH_IDS.put(R.id.seek_bar_view_wrapper, 17);
		VIEWS_WITH_IDS.put(R.id.seek_bar_view, 18);
		VIEWS_WITH_IDS.put(R.id.remove_account, 19);
	}

	public AccountSettingsBinding(DataBindingComponent bindingComponent,
								  View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 20, INCLUDES, VIEWS_WITH_IDS));
	}

	private AccountSettingsBinding(DataBindingComponent bindingComponent,
								   View root,
							Object[] bindings) {
		super(bindingComponent, root, (AvatarLayout) bindings[15], (BackgroundImageLayout) bindings[14], (Button) bindings[11], (Button) bindings[4], (BaseMoreMenuBinding) bindings[13], (LinearPanelBinding) bindings[12], (Button) bindings[5], (Button) bindings[3], (RelativeLayout) bindings[0], (TextView) bindings[1], (LinearLayout) bindings[19], (SeekBarView) bindings[18], (CustomSwitchCompatView) bindings[16]);
		LinearLayout seekBarViewWrapper = (LinearLayout) bindings[17];
		// Clearing each tag that mapBindings matched frees it for other use; every tagged view
		// below is cleared the same way.
		this.oneButton.setTag(null);
		this.buttonEnd.setTag(null);
		// Registering each included binding as contained routes its rebind requests through this
		// binding.
		if (contrastLabel != null) {
			setContainedBinding(contrastLabel);
		}
		if (contrastSlider != null) {
			setContainedBinding(contrastSlider);
		}
		this.headerBar = (View) bindings[10];
		this.headerBar.setTag(null);
		((LinearLayout) bindings[2]).setTag(null);
		this.firstDivider = (View) bindings[6];
		this.firstDivider.setTag(null);
		this.secondDivider = (View) bindings[7];
		this.secondDivider.setTag(null);
		this.subtitleView = (TextView) bindings[8];
		this.subtitleView.setTag(null);
		this.thirdDivider = (View) bindings[9];
		this.thirdDivider.setTag(null);
		this.buttonStart.setTag(null);
		this.negativeButton.setTag(null);
		this.rootLayout.setTag(null);
		this.titleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Taking and clearing the flags under the lock means a bit set by setContrast during this
		// pass is kept for the next pass instead of being wiped.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		int textColor = 0;
		boolean contrast = this.contrast;
		int colorYellow = 0;
		int colorYellowUI = 0;
		int background = 0;
		int headerBackground = 0;
		int secondColor = 0;
		int thirdColor = 0;
		int titleColor = 0;
		int icon = 0;
		int actions = 0;
		// Mask 12 covers both sources: after invalidateAll, 8 & 12 = 8, and after setContrast
		// alone, 4 & 12 = 4, so either one recomputes every color.
		long j = dirtyFlags & 12;
		if (j != 0) {
			if (j != 0) {
				dirtyFlags |= contrast ? 11184800L : 5592400L;
			}
			// All ten colors follow one rule: yellow when contrast is true, otherwise white for
			// the four buttons and two texts and colorHBarBackground for the header bar and three
			// dividers; the variable names do not match their targets (icon is the title color,
			// actions the third divider).
			if (contrast) {
				textColor = getColorFromResource(this.buttonEnd, R.color.colorYellow);
			} else {
				textColor = getColorFromResource(this.buttonEnd, R.color.colorWhite);
			}
			if (contrast) {
				actions = getColorFromResource(this.thirdDivider, R.color.colorYellow);
			} else {
				actions = getColorFromResource(this.thirdDivider, R.color.colorHBarBackground);
			}
			if (contrast) {
				icon = getColorFromResource(this.titleView, R.color.colorYellow);
			} else {
				icon = getColorFromResource(this.titleView, R.color.colorWhite);
			}
			if (contrast) {
				titleColor = getColorFromResource(this.subtitleView, R.color.colorYellow);
			} else {
				titleColor = getColorFromResource(this.subtitleView, R.color.colorWhite);
			}
			if (contrast) {
				thirdColor = getColorFromResource(this.secondDivider, R.color.colorYellow);
			} else {
				thirdColor = getColorFromResource(this.secondDivider, R.color.colorHBarBackground);
			}
			if (contrast) {
				secondColor = getColorFromResource(this.firstDivider, R.color.colorYellow);
			} else {
				secondColor = getColorFromResource(this.firstDivider, R.color.colorHBarBackground);
			}
			if (contrast) {
				headerBackground = getColorFromResource(this.oneButton, R.color.colorYellow);
			} else {
				headerBackground = getColorFromResource(this.oneButton, R.color.colorWhite);
			}
			if (contrast) {
				background = getColorFromResource(this.headerBar, R.color.colorYellow);
			} else {
				background = getColorFromResource(this.headerBar, R.color.colorHBarBackground);
			}
			if (contrast) {
				colorYellowUI = getColorFromResource(this.negativeButton, R.color.colorYellow);
			} else {
				colorYellowUI = getColorFromResource(this.negativeButton, R.color.colorWhite);
			}
			if (contrast) {
				colorYellow = getColorFromResource(this.buttonStart, R.color.colorYellow);
			} else {
				colorYellow = getColorFromResource(this.buttonStart, R.color.colorWhite);
			}
		}
		j = 12 & dirtyFlags;
		if (j != 0) {
			// setBackgroundTintList exists on View only from API 21, so older builds skip the four
			// button tints but still recolor everything else.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				this.buttonStart.setBackgroundTintList(ColorStateList.valueOf(colorYellow));
				this.buttonEnd.setBackgroundTintList(ColorStateList.valueOf(textColor));
				this.oneButton.setBackgroundTintList(ColorStateList.valueOf(headerBackground));
				this.negativeButton.setBackgroundTintList(ColorStateList.valueOf(colorYellowUI));
			}
			this.contrastLabel.setSelected(contrast);
			com.facebook.imagepipeline.nativecode.a_2.i(this.headerBar, background);
			com.facebook.imagepipeline.nativecode.a_2.i(this.firstDivider, secondColor);
			com.facebook.imagepipeline.nativecode.a_2.i(this.secondDivider, thirdColor);
			this.subtitleView.setTextColor(titleColor);
			com.facebook.imagepipeline.nativecode.a_2.i(this.thirdDivider, actions);
			this.titleView.setTextColor(icon);
		}
		// Only invalidateAll sets bit 8, so the label string is loaded on each full invalidation
		// and not on a plain setContrast.
		if ((dirtyFlags & 8) != 0) {
			String moreSettingsLabel = this.getRoot().getResources().getString(R.string.more_settings_label);
			this.contrastLabel.setLabel(moreSettingsLabel);
		}
		executeBindingsOn(this.contrastSlider);
		executeBindingsOn(this.contrastLabel);
	}

	@Override
	public final boolean hasPendingBindings() {
		// Pending work in either contained binding also makes this return true.
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		if (this.contrastSlider.hasPendingBindings()) {
			return true;
		}
		if (this.contrastLabel.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Assigning instead of OR-ing drops a pending 4, which loses nothing because 8 also
			// passes mask 12.
			this.dirtyFlags = 8;
		}
		this.contrastSlider.invalidateAll();
		this.contrastLabel.invalidateAll();
		requestRebind();
	}

	@Override
	public final void setContrast(boolean contrast) {
		this.contrast = contrast;
		synchronized (this) {
			// Bit 4 limits the scheduled pass to the color block; the field is written first so
			// that pass reads the new value.
			this.dirtyFlags |= 4;
		}
		notifyChange();
		super.requestRebind();
	}

}
