/*
 * Binds a dialog with a title, message, spinner, divider and two buttons, choosing their colors by
 * a contrast flag and filling the title from a ChatChannel. Each setter stores its value, sets one
 * bit in dirtyFlags and asks for a rebind. executeBindings then takes and clears the bits under
 * the lock and redoes only the work those bits select. Bit 1 marks the channel, bit 2 the contrast
 * flag and bit 4 a full refresh, so mask 5 selects the title work and mask 6 the color work.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;

public final class ChannelDialogBinding extends DialogSpinnerBinding {

    // views
    public final TextView titleView;
	public final View dividerView;

    /**
     * Starts at -1 so every bit counts as dirty, but the constructor's invalidateAll replaces it
     * with 4 before any pass runs; always read and written under the binding's own monitor.
     */
    public long dirtyFlags = -1L;

	public ChannelDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Maps seven views by their binding tags, with no includes and no id table: slot 0 is the
        // root LinearLayout, 1 the title, 2 the message, 3 the spinner, 4 the divider, 5 the
        // cancel button and 6 the confirm button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

	private ChannelDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, (Button) bindings[6], (Button) bindings[5], (TextView) bindings[2],
				(Spinner) bindings[3]);

		// Clears the tags mapBindings used to find each view, once the slot has been cast and
		// stored.
		confirmButton.setTag(null);
		cancelButton.setTag(null);
		messageView.setTag(null);
		LinearLayout linearLayout = (LinearLayout) bindings[0];
		linearLayout.setTag(null);
		titleView = (TextView) bindings[1];
		titleView.setTag(null);
        dividerView = (View) bindings[4];
        dividerView.setTag(null);
		spinner.setTag(null);

		// Stores this binding on the root view, then marks everything dirty so the first pass
		// applies the title and all colors.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// Bit 4 alone is enough, because both mask 5 and mask 6 match it, so a full refresh
			// reruns the title and color sections.
			dirtyFlags = 4L;
		}
		requestRebind();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
		}
		return false;
	}

	@Override
	public final void setChannel(ChatChannel channel) {
		this.channel = channel;
		synchronized (this) {
			dirtyFlags |= 1L;
		}
		// Observers are notified before the rebind is scheduled; the bit set above is what makes
		// executeBindings reapply the title.
		notifyChange();
		requestRebind();
	}

	@Override
	public final void setContrast(boolean contrast) {
		this.contrast = contrast;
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
			// Copies and zeroes the flags in one locked step, so a setter that races with this
			// pass sets a fresh bit and gets its own later pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		// bindings
		final ChatChannel channel = this.channel;
		final boolean contrast = this.contrast;

		String titleViewAndroidTextChannelNamePrivate = null;
		final int titleViewVisibility;

		int confirmButtonTextColorInt = 0;
		final int cancelButtonBackgroundTintListInt;
        final int messageViewTextColorInt;
		final int spinnerPopupBackgroundInt;
		final int spinnerBackgroundTintListInt;
		final int dividerViewBackgroundTintListInt;

		// region Channel
		final long dirtyFlags1 = dirtyFlags & 5L;
		// Example: after setChannel alone the flags are 1, and 1 & 5 is 1, so this runs; after
		// setContrast alone they are 2, 2 & 5 is 0, and the title is left untouched.
		if (dirtyFlags1 != 0L) {
			final boolean channelIsPrivateOk;
			// A null channel counts as having no message, so the title is hidden and its text
			// stays null.
			if (channel != null) {
                titleViewAndroidTextChannelNamePrivate = channel.message;
				channelIsPrivateOk = channel.hasMessage();
			} else {
				channelIsPrivateOk = false;
            }

            if (dirtyFlags1 != 0) {
                if (channelIsPrivateOk) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
			// translate bool to visibility int constant
			if (!channelIsPrivateOk) {
				titleViewVisibility = View.GONE;
			} else {
				titleViewVisibility = View.VISIBLE;
			}
        } else {
			// Placeholder only; the title is not touched when mask 5 does not match.
			titleViewVisibility = 0;
		}
		// endregion

		// region Contrast
		final long dirtyFlags2 = dirtyFlags & 6L;
		// Runs for the contrast bit or a full refresh. Each color has a contrast value and a
		// normal value, read from resources through the view's context.
		if (dirtyFlags2 != 0L) {
			if (dirtyFlags2 != 0) {
				if (contrast) {
					dirtyFlags |= 83280L;
				} else {
				    dirtyFlags |= 41640L;
				}
			}
			if (contrast) {
				confirmButtonTextColorInt = ViewDataBinding.getColorFromResource(confirmButton, R.color.colorYellow);
			} else {
				confirmButtonTextColorInt = ViewDataBinding.getColorFromResource(confirmButton, R.color.colorWhite);
			}
            if (contrast) {
                messageViewTextColorInt = ViewDataBinding.getColorFromResource(messageView, R.color.colorYellow);
            }
            else {
                messageViewTextColorInt = ViewDataBinding.getColorFromResource(messageView, R.color.colorDialogDesc);
            }
			if (contrast) {
				spinnerPopupBackgroundInt = ViewDataBinding.getColorFromResource(spinner, R.color.colorYellow);
			} else {
				spinnerPopupBackgroundInt = ViewDataBinding.getColorFromResource(spinner, R.color.colorAccent);
			}
			if (contrast) {
				spinnerBackgroundTintListInt = ViewDataBinding.getColorFromResource(spinner, R.color.colorYellow);
			} else {
				spinnerBackgroundTintListInt = ViewDataBinding.getColorFromResource(spinner, R.color.colorWhite);
			}
			if (contrast) {
				cancelButtonBackgroundTintListInt = ViewDataBinding.getColorFromResource(cancelButton, R.color.colorYellow);
			} else {
                cancelButtonBackgroundTintListInt = ViewDataBinding.getColorFromResource(cancelButton, R.color.colorWhite);
            }
            if (contrast) {
                dividerViewBackgroundTintListInt = ViewDataBinding.getColorFromResource(dividerView, R.color.colorYellow);
            }
            else {
                dividerViewBackgroundTintListInt = ViewDataBinding.getColorFromResource(dividerView, R.color.colorHBarBackground);
            }
		} else {
			dividerViewBackgroundTintListInt = 0;
			spinnerBackgroundTintListInt = 0;
			spinnerPopupBackgroundInt = 0;
			cancelButtonBackgroundTintListInt = 0;
			messageViewTextColorInt = 0;
		}
		// Colors are written only when mask 6 matched, so the zero placeholders from the else
		// branch never reach the views.
		if ((dirtyFlags & 6L) != 0L) {
            confirmButton.setTextColor(confirmButtonTextColorInt);
            messageView.setTextColor(messageViewTextColorInt);
            // Links in the message follow its text color.
            messageView.setLinkTextColor(messageViewTextColorInt);
            com.facebook.imagepipeline.nativecode.a_2.i(dividerView, dividerViewBackgroundTintListInt);
            final int sdkInt = ViewDataBinding.getBuildSdkInt();
            // Background tint lists need API 21 and the spinner popup background needs API 16, so
            // older devices keep their layout defaults for those.
            if (sdkInt >= 21) {
                cancelButton.setBackgroundTintList(ColorStateList.valueOf(cancelButtonBackgroundTintListInt));
                spinner.setBackgroundTintList(ColorStateList.valueOf(spinnerBackgroundTintListInt));
            }
            if (sdkInt >= 16) {
				spinner.setPopupBackgroundDrawable(new ColorDrawable(spinnerPopupBackgroundInt));
			}
		}
		// endregion

		if ((dirtyFlags & 5L) != 0L) {
			// Text and visibility are set in the same branch, so the title's message and its shown
			// or hidden state change together.
			BindingAdapters.setText(titleView, titleViewAndroidTextChannelNamePrivate);
			titleView.setVisibility(titleViewVisibility);
		}
	}
}
