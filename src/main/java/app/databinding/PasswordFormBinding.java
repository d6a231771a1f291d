/*
 * Binds a two-field dialog form to a ChatChannel view model and a contrast-mode flag. Each setter
 * stores its value, ORs its dirty bit under the lock and requests a rebind. executeBindings then
 * takes the collected bits and updates only the views whose inputs changed: the message label from
 * the model, colours and cursors from the contrast flag, and the field backgrounds from both. On
 * the first pass two ClickListener instances, with ids 1 and 2, are attached as after-text-changed
 * callbacks, so typing in a field goes through onClick and clears that field's error on the model.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import callback.ClickListener;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;
import util.DrawableUtils;

public final class PasswordFormBinding extends EditPairBinding implements ClickListener.ClickHandler {
    // bit 0: view model, bit 1: contrast mode, bit 2: initial binding
    public long dirtyFlags;
    /**
     * This is slot 1 of the mapped views. It shows the model's message and is hidden when the
     * model has none.
     */
    public final TextView titleView;
    public final View hBarView;
    /**
     * Has id 1 and is attached to emailField, so edits in that field clear the REASON error.
     */
    public final ClickListener reasonClickListener;
    /**
     * Has id 2 and is attached to nameField, so edits in that field clear the PASSWORD error.
     */
    public final ClickListener passwordClickListener;

    public PasswordFormBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings gathers the layout's seven views into an array by position. The private
        // constructor picks them out by index, and index 0 is the root LinearLayout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    private PasswordFormBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[6], (Button) bindings[5], (EditText) bindings[3], (EditText) bindings[2]);
        // invalidateAll at the end of the constructor replaces this -1, which leaves only the
        // initial-binding bit 4 pending.
        this.dirtyFlags = -1L;
        this.okButton.setTag(null);
        this.cancelButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        TextView realTitle = (TextView) bindings[1];
        this.titleView = realTitle;
        realTitle.setTag(null);
        View realHBar = (View) bindings[4];
        this.hBarView = realHBar;
        realHBar.setTag(null);
        this.nameField.setTag(null);
        this.emailField.setTag(null);
        setRootTag(view);
        // The listeners are created before invalidateAll, so the first executeBindings can attach
        // them.
        this.reasonClickListener = new ClickListener(this, 1);
        this.passwordClickListener = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override // callback.ClickListener.ClickHandler
    public final void onClick(int sourceId) {
        // Ids other than 1 and 2 do nothing, and a null model turns both cases into no-ops.
        if (sourceId != 1) {
            if (sourceId == 2) {
                ChatChannel chatChannel = this.viewModel;
                if (chatChannel != null) {
                    chatChannel.clearError(ChatChannel.FormFieldType.PASSWORD);
                    return;
                }
            }
        } else {
            ChatChannel chatChannel2 = this.viewModel;
            if (chatChannel2 != null) {
                chatChannel2.clearError(ChatChannel.FormFieldType.REASON);
            }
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
        // Mask 5 combines the model bit and the initial-binding bit, so the label is recomputed
        // when either bit is set.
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
                flags |= hasMessage ? 65536L : 32768L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. With a null model, hasMessage is false and the
            // label is gone.
            labelVisibility = hasMessage ? 0 : 8;
        } else {
            labelVisibility = 0;
            realLabel = null;
        }
        if ((flags & 7L) != 0L) {
            if ((flags & 6L) != 0L) {
                flags |= selected ? 85202176L : 42601088L;
            }
            // When contrast is off, 0x200000 and 0x2000 are added. These are the bits that enable
            // the REASON and PASSWORD error lookups below.
            if ((flags & 7L) != 0L) {
                if (selected) {
                    flags |= 0x404000L;
                } else {
                    flags |= 0x202000L;
                }
            }
        }
        int okButtonColor;
        int nameFieldColor;
        Drawable nameCursor;
        int cancelButtonTint;
        int emailFieldColor;
        int hBarColor;
        Drawable emailCursor;
        if ((flags & 6L) != 0L) {
            // In contrast mode every text colour, tint and bar colour is yellow. Otherwise each
            // view gets its own normal palette colour.
            okButtonColor = selected ? getColorFromResource(this.okButton, R.color.colorYellow)
                    : getColorFromResource(this.okButton, R.color.colorWhite);
            if (selected) {
                nameFieldColor = getColorFromResource(this.nameField, R.color.colorYellow);
            } else {
                nameFieldColor = getColorFromResource(this.nameField, R.color.colorLoginText);
            }
            nameCursor = selected ? DrawableUtils.getDrawable(this.nameField.getContext(), R.drawable.edittext_cursor_contrast)
                    : DrawableUtils.getDrawable(this.nameField.getContext(), R.drawable.edittext_cursor);
            cancelButtonTint = selected ? getColorFromResource(this.cancelButton, R.color.colorYellow)
                    : getColorFromResource(this.cancelButton, R.color.colorWhite);
            if (selected) {
                emailFieldColor = getColorFromResource(this.emailField, R.color.colorYellow);
            } else {
                emailFieldColor = getColorFromResource(this.emailField, R.color.colorLoginText);
            }
            hBarColor = selected ? getColorFromResource(this.hBarView, R.color.colorYellow)
                    : getColorFromResource(this.hBarView, R.color.colorHBarBackground);
            emailCursor = selected ? DrawableUtils.getDrawable(this.emailField.getContext(), R.drawable.edittext_cursor_contrast)
                    : DrawableUtils.getDrawable(this.emailField.getContext(), R.drawable.edittext_cursor);
        } else {
            hBarColor = 0;
            okButtonColor = 0;
            emailFieldColor = 0;
            nameFieldColor = 0;
            emailCursor = null;
            nameCursor = null;
            cancelButtonTint = 0;
        }
        Drawable emailBackground;
        Drawable nameBackground;
        // Each field's background follows its own error. emailField uses the REASON error and
        // nameField uses the PASSWORD error, which matches the listeners that clear them.
        if ((flags & 0x202000L) != 0L) {
            long reasonFlags = 0x200000L & flags;
            if (reasonFlags != 0L) {
                boolean hasError;
                if (chatChannel != null) {
                    hasError = chatChannel.hasError(ChatChannel.FormFieldType.REASON);
                } else {
                    hasError = false;
                }
                if (reasonFlags != 0L) {
                    flags |= hasError ? 64L : 32L;
                }
                // Example: with contrast off and the model reporting a REASON error, emailField
                // gets the error background while nameField keeps the plain one.
                emailBackground = DrawableUtils.getDrawable(this.emailField.getContext(),
                        hasError ? R.drawable.edittext_error_background : R.drawable.edittext_background);
            } else {
                emailBackground = null;
            }
            long passwordFlags = flags & 0x2000L;
            if (passwordFlags != 0L) {
                boolean hasError;
                if (chatChannel != null) {
                    hasError = chatChannel.hasError(ChatChannel.FormFieldType.PASSWORD);
                } else {
                    hasError = false;
                }
                if (passwordFlags != 0L) {
                    flags |= hasError ? 16L : 8L;
                }
                nameBackground = DrawableUtils.getDrawable(this.nameField.getContext(),
                        hasError ? R.drawable.edittext_error_background : R.drawable.edittext_background);
            } else {
                nameBackground = null;
            }
        } else {
            nameBackground = null;
            emailBackground = null;
        }
        // With contrast on, the contrast drawable replaces any error background. With contrast
        // off, the backgrounds computed above are kept.
        long backgroundFlags = flags & 7L;
        if (backgroundFlags != 0L) {
            if (selected) {
                nameBackground = DrawableUtils.getDrawable(this.nameField.getContext(), R.drawable.edittext_background_contrast);
            }
            if (selected) {
                emailBackground = DrawableUtils.getDrawable(this.emailField.getContext(), R.drawable.edittext_background_contrast);
            }
        } else {
            nameBackground = null;
            emailBackground = null;
        }
        // The colour setters run only for the contrast bit or the first pass. The API-level guards
        // skip calls the platform lacks: tint lists need level 21 and cursor drawables need level
        // 29.
        if ((flags & 6L) != 0L) {
            this.okButton.setTextColor(okButtonColor);
            com.facebook.imagepipeline.nativecode.a_2.i(this.hBarView, hBarColor);
            this.nameField.setTextColor(nameFieldColor);
            this.nameField.setHintTextColor(nameFieldColor);
            this.emailField.setTextColor(emailFieldColor);
            this.emailField.setHintTextColor(emailFieldColor);
            int sdkInt = ViewDataBinding.getBuildSdkInt();
            if (sdkInt >= 21) {
                this.cancelButton.setBackgroundTintList(ColorStateList.valueOf(cancelButtonTint));
            }
            if (sdkInt >= 29) {
                this.nameField.setTextCursorDrawable(nameCursor);
                this.emailField.setTextCursorDrawable(emailCursor);
            }
        }
        if ((flags & 5L) != 0L) {
            BindingAdapters.setText(this.titleView, realLabel);
            this.titleView.setVisibility(labelVisibility);
        }
        if (backgroundFlags != 0L) {
            this.nameField.setBackground(nameBackground);
            this.emailField.setBackground(emailBackground);
        }
        // The text-change callbacks are attached only on the first pass. Later model or contrast
        // changes leave them in place.
        if ((flags & 4L) != 0L) {
            BindingAdapters.setAfterTextChanged(this.nameField, this.passwordClickListener);
            BindingAdapters.setAfterTextChanged(this.emailField, this.reasonClickListener);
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

    @Override // app.databinding.EditPairBinding
    public final void setSelected(boolean selected) {
        // The value is stored before the dirty bit is set, so the rebind that follows reads the
        // new flag.
        this.selected = selected;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override // app.databinding.EditPairBinding
    public final void setViewModel(ChatChannel chatChannel) {
        // A null model is accepted. executeBindings then hides the label and treats both fields as
        // having no error.
        this.viewModel = chatChannel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
