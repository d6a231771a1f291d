/*
 * Binds a form with one input, a category spinner, a title and a subtitle to a ChatChannel view
 * model and a contrast-mode flag. setViewModel and setSelected store their value, set a dirty bit
 * under the lock and request a rebind. executeBindings takes the bits and refreshes only what
 * depends on them: the message label from the model, the colours, tints, cursor and spinner popup
 * from the contrast flag, and the input's background from both. On the first pass one
 * ClickListener is attached as the input's after-text-changed callback, and it clears the REASON
 * error on the model as the user types.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import callback.ClickListener;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.view.NoPasteEditText;
import util.DrawableUtils;

public final class ReasonFormBinding extends ComposeFormBinding implements ClickListener.ClickHandler {
    // bit 0: view model, bit 1: contrast mode, bit 2: initial binding
    public long dirtyFlags;
    /**
     * This is slot 1 of the mapped views, separate from the inherited titleView in slot 5. It
     * shows the model's message.
     */
    public final TextView titleView2;
    public final View hBarView;
    public final ClickListener clickListener;

    public ReasonFormBinding(DataBindingComponent bindingComponent, View view) {
        // Nine views are mapped. Index 0 is the root LinearLayout, and the constructor below picks
        // out the others by position.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null));
    }

    private ReasonFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[8], (Button) bindings[7], (TextView) bindings[5], (TextView) bindings[2], (NoPasteEditText) bindings[4], (Spinner) bindings[3]);
        this.dirtyFlags = -1L;
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView realTitle = (TextView) bindings[1];
        this.titleView2 = realTitle;
        realTitle.setTag(null);
        View realHBar = (View) bindings[6];
        this.hBarView = realHBar;
        realHBar.setTag(null);
        this.inputField.setTag(null);
        this.categorySpinner.setTag(null);
        setRootTag(view);
        // This listener is created before invalidateAll so that the first executeBindings can
        // attach it to the input.
        this.clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override // callback.ClickListener.ClickHandler
    public final void onClick(int sourceId) {
        // The source id is not checked. Every callback clears the REASON error, and a null model
        // makes it a no-op.
        ChatChannel chatChannel = this.viewModel;
        if (chatChannel != null) {
            chatChannel.clearError(ChatChannel.FormFieldType.REASON);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatChannel chatChannel = this.viewModel;
        boolean selected = this.selected;
        // Mask 5 combines the model bit and the initial-binding bit. Either one recomputes the
        // label text and its visibility, where 0 means visible and 8 means gone.
        long modelFlags = flags & 5L;
        String realLabel;
        int labelVisibility;
        if (modelFlags != 0L) {
            boolean hasMessage;
            if (chatChannel != null) {
                realLabel = chatChannel.message;
                hasMessage = chatChannel.hasMessage();
            } else {
                realLabel = null;
                hasMessage = false;
            }
            if (modelFlags != 0L) {
                flags |= hasMessage ? 16384L : 8192L;
            }
            labelVisibility = hasMessage ? 0 : 8;
        } else {
            labelVisibility = 0;
            realLabel = null;
        }
        if ((flags & 7L) != 0L) {
            if ((flags & 6L) != 0L) {
                flags |= selected ? 88413456L : 44206728L;
            }
            if ((flags & 7L) != 0L) {
                // When contrast is off, bit 0x20 is added, which turns on the REASON error lookup
                // below.
                if (selected) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
        }
        int inputTextColor;
        int hBarColor;
        int spinnerTintColor;
        int titleColor;
        int subtitleColor;
        int saveButtonColor;
        int cancelButtonTint;
        int popupColor;
        Drawable cursor;
        // In contrast mode every colour is yellow. Otherwise the title and subtitle share the
        // dialog description colour, and the spinner gets the accent colour for its popup and
        // white for its tint.
        if ((flags & 6L) != 0L) {
            popupColor = selected ? getColorFromResource(this.categorySpinner, R.color.colorYellow)
                    : getColorFromResource(this.categorySpinner, R.color.colorAccent);
            saveButtonColor = selected ? getColorFromResource(this.saveButton, R.color.colorYellow)
                    : getColorFromResource(this.saveButton, R.color.colorWhite);
            titleColor = selected ? getColorFromResource(this.titleView, R.color.colorYellow)
                    : getColorFromResource(this.titleView, R.color.colorDialogDesc);
            spinnerTintColor = selected ? getColorFromResource(this.categorySpinner, R.color.colorYellow)
                    : getColorFromResource(this.categorySpinner, R.color.colorWhite);
            hBarColor = selected ? getColorFromResource(this.hBarView, R.color.colorYellow)
                    : getColorFromResource(this.hBarView, R.color.colorHBarBackground);
            cancelButtonTint = selected ? getColorFromResource(this.cancelButton, R.color.colorYellow)
                    : getColorFromResource(this.cancelButton, R.color.colorWhite);
            inputTextColor = selected ? getColorFromResource(this.inputField, R.color.colorYellow)
                    : getColorFromResource(this.inputField, R.color.colorLoginText);
            subtitleColor = getColorFromResource(this.subtitleView, selected ? R.color.colorYellow : R.color.colorDialogDesc);
            if (selected) {
                cursor = DrawableUtils.getDrawable(this.inputField.getContext(), R.drawable.edittext_cursor_contrast);
            } else {
                cursor = DrawableUtils.getDrawable(this.inputField.getContext(), R.drawable.edittext_cursor);
            }
        } else {
            cursor = null;
            popupColor = 0;
            cancelButtonTint = 0;
            saveButtonColor = 0;
            subtitleColor = 0;
            titleColor = 0;
            spinnerTintColor = 0;
            hBarColor = 0;
            inputTextColor = 0;
        }
        long errorFlags = flags & 0x20L;
        Drawable background;
        if (errorFlags != 0L) {
            boolean hasError;
            if (chatChannel != null) {
                hasError = chatChannel.hasError(ChatChannel.FormFieldType.REASON);
            } else {
                hasError = false;
            }
            if (errorFlags != 0L) {
                flags |= hasError ? 1048576L : 524288L;
            }
            // Example: with contrast off and the model reporting a REASON error, the input gets
            // the multiline error background. A null model counts as having no error.
            if (hasError) {
                background = DrawableUtils.getDrawable(this.inputField.getContext(), R.drawable.edittext_multiline_error_background);
            } else {
                background = DrawableUtils.getDrawable(this.inputField.getContext(), R.drawable.edittext_multiline_background);
            }
        } else {
            background = null;
        }
        long backgroundFlags = flags & 7L;
        // With contrast on, the contrast drawable replaces any error background. With contrast
        // off, the background chosen above is kept.
        if (backgroundFlags != 0L) {
            if (selected) {
                background = DrawableUtils.getDrawable(this.inputField.getContext(), R.drawable.edittext_multiline_background_contrast);
            }
        } else {
            background = null;
        }
        // The platform guards are: background tint lists need API 21, cursor drawables need 29 and
        // the spinner popup background needs 16.
        if ((flags & 6L) != 0L) {
            this.saveButton.setTextColor(saveButtonColor);
            this.titleView.setTextColor(titleColor);
            this.titleView.setLinkTextColor(titleColor);
            this.subtitleView.setTextColor(subtitleColor);
            this.subtitleView.setLinkTextColor(subtitleColor);
            com.facebook.imagepipeline.nativecode.a_2.i(this.hBarView, hBarColor);
            this.inputField.setTextColor(inputTextColor);
            this.inputField.setHintTextColor(inputTextColor);
            int sdkInt = ViewDataBinding.getBuildSdkInt();
            if (sdkInt >= 21) {
                this.cancelButton.setBackgroundTintList(ColorStateList.valueOf(cancelButtonTint));
                this.categorySpinner.setBackgroundTintList(ColorStateList.valueOf(spinnerTintColor));
            }
            if (sdkInt >= 29) {
                this.inputField.setTextCursorDrawable(cursor);
            }
            if (sdkInt >= 16) {
                this.categorySpinner.setPopupBackgroundDrawable(new ColorDrawable(popupColor));
            }
        }
        if ((flags & 5L) != 0L) {
            BindingAdapters.setText(this.titleView2, realLabel);
            this.titleView2.setVisibility(labelVisibility);
        }
        if (backgroundFlags != 0L) {
            this.inputField.setBackground(background);
        }
        // The text watcher is attached only on the first pass, so later model or contrast changes
        // leave it in place.
        if ((flags & 4L) != 0L) {
            BindingAdapters.setAfterTextChanged(this.inputField, this.clickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // app.databinding.ComposeFormBinding
    public final void setSelected(boolean selected) {
        // The value is stored before the dirty bit is set, so the requested rebind reads the new
        // flag.
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.databinding.ComposeFormBinding
    public final void setViewModel(ChatChannel chatChannel) {
        // A null model is accepted. The label is then hidden and the input is treated as having no
        // error.
        this.viewModel = chatChannel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
