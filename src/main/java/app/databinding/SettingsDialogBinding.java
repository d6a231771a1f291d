/*
 * Binds a settings dialog. The constructor maps 27 views by tag, by the view-id table and through
 * one included header binding, and passes most of them to the superclass. A highlighted flag picks
 * yellow or the normal color for the label, description, title and footer text, the icon tint and
 * the two divider colors. setHighlighted sets bit 2 and invalidateAll sets bit 4, and
 * executeBindings acts on mask 6. The included header is a child binding: it is invalidated with
 * this one, counted in hasPendingBindings and executed at the end of each pass.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.TriangleView;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.CustomInfoView;
import pl.obsalix.czateria.view.CustomSwitchCompatView;

public final class SettingsDialogBinding extends PrivacySwitchesBinding {
	/**
	 * Describes one include over 27 slots; this count has to agree with the slot count passed to
	 * mapBindings.
	 */
	public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(27);
	/**
	 * Maps the views found by id rather than by tag to slots 10 to 26; the private constructor
	 * casts each of those slots to its view type.
	 */
	public static final SparseIntArray VIEW_IDS = new SparseIntArray();

	/**
	 * Starts with all bits set; the constructor's invalidateAll replaces it with 4.
	 */
	public long dirtyFlags = -1L;

	static {
		// The header is included inside view slot 1 and lands in binding slot 9, which the
		// constructor casts to LinearPanelBinding.
		INCLUDES.setIncludes(1, new String[]{"layer_header"}, new int[]{9}, new int[]{R.layout.layer_header});
		VIEW_IDS.put(pl.obsalix.czateria.R.id.background, 10);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.triangle, 11);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.dialog_scroll, 12);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.select_app_theme_mode, 13);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.info_go_in_go_out, 14);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_friend_enemy, 15);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_show_unregister_msg, 16);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_show_gifs, 17);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_show_colors, 18);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.info_gui_size, 19);
        VIEW_IDS.put(pl.obsalix.czateria.R.id.contrast_change, 20);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.notification_label_api26, 21);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_notifications_invitations, 22);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_notifications_priv_msg, 23);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_notifications_sound, 24);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_notifications_vibrate, 25);
		VIEW_IDS.put(pl.obsalix.czateria.R.id.switch_of_age, 26);
	}

	// views
	public final TextView labelView;
	public final View topDivider;
	public final View bottomDivider;
	public final TextView descriptionView;

	public SettingsDialogBinding(DataBindingComponent bindingComponent, View root) {
		// Uses both tables, so slots 0 to 8 come from binding tags, slot 9 from the include and
		// slots 10 to 26 from view ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, INCLUDES, VIEW_IDS));
	}

	private SettingsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The slot order is fixed by the two tables above; moving an id to another slot there
		// means changing its cast here as well.
		super(bindingComponent, root, (BackgroundImageLayout) bindings[10], (CustomInfoView) bindings[20], (LinearPanelBinding) bindings[9],
				(CustomInfoView) bindings[14], (CustomInfoView) bindings[19], (AppCompatImageView) bindings[6], (TextView) bindings[4],
				(LinearLayout) bindings[21], (CustomInfoView) bindings[13], (CustomSwitchCompatView) bindings[15], (CustomSwitchCompatView) bindings[22],
				(CustomSwitchCompatView) bindings[23], (CustomSwitchCompatView) bindings[24], (CustomSwitchCompatView) bindings[25], (CustomSwitchCompatView) bindings[26]
				, (CustomSwitchCompatView) bindings[18], (CustomSwitchCompatView) bindings[17], (CustomSwitchCompatView) bindings[16],
                (TextView) bindings[5],(TriangleView) bindings[11]);
		final ScrollView dialogScroll = (ScrollView) bindings[12];
		// Registers the header as a contained binding, so its rebind requests are routed through
		// this binding.
		if (layerHeader != null) {
			setContainedBinding(layerHeader);
		}

		// Clears the binding tags on the tagged views, slots 0 to 8, once each has been stored.
		RelativeLayout relativeLayout = (RelativeLayout) bindings[0];
		relativeLayout.setTag(null);
		LinearLayout linearLayout = (LinearLayout) bindings[1];
		linearLayout.setTag(null);
		labelView = (TextView) bindings[2];
		labelView.setTag(null);
		topDivider = (View) bindings[3];
		topDivider.setTag(null);
		bottomDivider = (View) bindings[7];
		bottomDivider.setTag(null);
		descriptionView = (TextView) bindings[8];
		descriptionView.setTag(null);
		iconView.setTag(null);
		footerView.setTag(null);
		titleView.setTag(null);

		// Registers the binding on the root, then schedules a full first pass.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 4L;
		}
		// The header is invalidated too, so a full refresh covers both bindings.
		layerHeader.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
		}
		// The dialog stays pending while either its own flags or the header's bindings are dirty.
		if (layerHeader.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		notifyChange();
		requestRebind();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			// Flags are taken and cleared in one locked step; a bit set by a concurrent setter
			// remains for a later pass.
			this.dirtyFlags = 0L;
		}

		final long dirtyFlags2;
		// bindings
		final boolean highlighted = this.highlighted;
		final int labelViewTextColorInt;
		final int topDividerBackgroundTintListInt1;
		final int bottomDividerBackgroundTintListInt;
		final int descriptionViewTextColorInt;
		final int iconViewImageTintListInt;
		final int footerViewTextColorInt;
		final int titleViewTextColorInt;
		final long dirtyFlags3 = dirtyFlags & 6L;
		// Example: setHighlighted(false) from a clean state gives flags 2, and 2 & 6 is 2, so the
		// label, description, icon, title and footer take white and both dividers take the bar
		// color.
		if (dirtyFlags3 != 0L) {
			if (dirtyFlags3 != 0) {
				if (highlighted) {
					dirtyFlags |= 87376L;
				} else {
					dirtyFlags |= 43688L;
				}
			}
			if (highlighted) {
				labelViewTextColorInt = ViewDataBinding.getColorFromResource(labelView, pl.obsalix.czateria.R.color.colorYellow);
			} else {
				labelViewTextColorInt = ViewDataBinding.getColorFromResource(labelView, pl.obsalix.czateria.R.color.colorWhite);
			}
			if (highlighted) {
				topDividerBackgroundTintListInt1 = ViewDataBinding.getColorFromResource(topDivider, pl.obsalix.czateria.R.color.colorYellow);
			}
			else {
				topDividerBackgroundTintListInt1 = ViewDataBinding.getColorFromResource(topDivider, pl.obsalix.czateria.R.color.colorHBarBackground);
			}
			if (highlighted) {
				bottomDividerBackgroundTintListInt = ViewDataBinding.getColorFromResource(bottomDivider, pl.obsalix.czateria.R.color.colorYellow);
			}
			else {
				bottomDividerBackgroundTintListInt = ViewDataBinding.getColorFromResource(bottomDivider, pl.obsalix.czateria.R.color.colorHBarBackground);
			}
			if (highlighted) {
				descriptionViewTextColorInt = ViewDataBinding.getColorFromResource(descriptionView, pl.obsalix.czateria.R.color.colorYellow);
			}
			else {
				descriptionViewTextColorInt = ViewDataBinding.getColorFromResource(descriptionView, pl.obsalix.czateria.R.color.colorWhite);
			}
			if (highlighted) {
				iconViewImageTintListInt = ViewDataBinding.getColorFromResource(iconView, pl.obsalix.czateria.R.color.colorYellow);
			}
			else {
				iconViewImageTintListInt = ViewDataBinding.getColorFromResource(iconView, pl.obsalix.czateria.R.color.colorWhite);
			}
			if (highlighted) {
				footerViewTextColorInt = ViewDataBinding.getColorFromResource(footerView, pl.obsalix.czateria.R.color.colorYellow);
			}
			else {
				footerViewTextColorInt = ViewDataBinding.getColorFromResource(footerView, pl.obsalix.czateria.R.color.colorWhite);
			}
			if (highlighted) {
				titleViewTextColorInt = ViewDataBinding.getColorFromResource(titleView, pl.obsalix.czateria.R.color.colorYellow);
			}
			else {
				titleViewTextColorInt = ViewDataBinding.getColorFromResource(titleView, pl.obsalix.czateria.R.color.colorWhite);
			}
		} else {
			// Placeholders; none is applied unless mask 6 matched.
			labelViewTextColorInt = 0;
			topDividerBackgroundTintListInt1 = 0;
			bottomDividerBackgroundTintListInt = 0;
			descriptionViewTextColorInt = 0;
			iconViewImageTintListInt = 0;
			footerViewTextColorInt = 0;
			titleViewTextColorInt = 0;
		}
		if ((dirtyFlags & 6L) != 0L) {
			this.labelView.setTextColor(labelViewTextColorInt);
			com.facebook.imagepipeline.nativecode.a_2.i(topDivider, topDividerBackgroundTintListInt1);
			com.facebook.imagepipeline.nativecode.a_2.i(bottomDivider, bottomDividerBackgroundTintListInt);
			this.descriptionView.setTextColor(descriptionViewTextColorInt);
			// Image tint lists need API 21, so on older devices the icon keeps the tint it already
			// had.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				this.iconView.setImageTintList(ColorStateList.valueOf(iconViewImageTintListInt));
			}
			this.titleView.setTextColor(titleViewTextColorInt);
			this.footerView.setTextColor(footerViewTextColorInt);
		}
		// Runs outside the mask check, so the header's pending work is carried out in every pass
		// of this binding, even when only the header changed.
		executeBindingsOn(layerHeader);
	}
}
