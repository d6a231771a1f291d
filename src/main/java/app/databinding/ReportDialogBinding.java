/*
 * Binds a report dialog with reason and email inputs, a description, a send button, a status
 * label, a separator view and an included header layout. Two inputs drive it: a ChatChannel user,
 * whose message and per-field errors decide the status text and the input backgrounds, and a
 * devMode flag that switches most colours to yellow and the inputs to contrast drawables. Setters
 * mark dirty bits and request a rebind; executeBindings reads and clears the bits under the lock,
 * updates only the affected views, then runs the header's own bindings. Typing in either input
 * calls back through onClick to clear that field's error on the user.
 */
package app.databinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import callback.ClickListener;
import dialog.ChatChannel;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.dialog.TriangleView;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import util.DrawableUtils;

public final class ReportDialogBinding extends EditDialogBaseBinding implements ClickListener.ClickHandler {
    /**
     * Twelve binding slots. Slot 1, the dialog content layout, contains the included header
     * layout, whose binding is placed in slot 8.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray sViewsWithIds;
    // Dirty bits: 0x2 user, 0x4 dev mode, 0x8 full rebind
    public long mDirtyFlags;
    public final TextView mboundView6;
    public final View mboundView10;
    public final ClickListener mCallback3;
    public final ClickListener mCallback4;

    static {
        ReportDialogBinding.sIncludes.setIncludes(1, new String[] { "layer_header" }, new int[] { 8 }, new int[] { R.layout.layer_header });
        // These views are reached by id rather than tag: the background image layout, the triangle
        // and the dialog scroll view, in slots 9 to 11.
        sViewsWithIds = new SparseIntArray();
        ReportDialogBinding.sViewsWithIds.put(R.id.background, 9);
        ReportDialogBinding.sViewsWithIds.put(R.id.triangle, 10);
        ReportDialogBinding.sViewsWithIds.put(R.id.dialog_scroll, 11);
    }

    public ReportDialogBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, ReportDialogBinding.sIncludes, ReportDialogBinding.sViewsWithIds));
    }

    private ReportDialogBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        super(dataBindingComponent, view, (BackgroundImageLayout) bindings[9], (EditText) bindings[4], (LinearLayout) bindings[1], (EditText) bindings[5], (LinearPanelBinding) bindings[8], (TextView) bindings[3], (Button) bindings[7], (TriangleView) bindings[10]);
        this.mDirtyFlags = -1L;
        super.reasonInput.setTag(null);
        super.dialogContent.setTag(null);
        super.emailInput.setTag(null);
        // Links the included header binding to this one so that executeBindingsOn can drive it
        // from this binding's pass.
        this.setContainedBinding(super.header);
        super.description.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.mboundView6 = (TextView) bindings[2];
        this.mboundView6.setTag(null);
        this.mboundView10 = (View) bindings[6];
        this.mboundView10.setTag(null);
        super.sendButton.setTag(null);
        this.setRootTag(view);
        // Ids 1 and 2 route back into onClick. The full-rebind pass attaches these listeners as
        // after-text-changed handlers on the reason and email inputs respectively.
        this.mCallback3 = new ClickListener((ClickListener.ClickHandler) this, 1);
        this.mCallback4 = new ClickListener((ClickListener.ClickHandler) this, 2);
        this.invalidateAll();
    }

    @Override
    public final void onClick(final int n) {
        if (n != 1) {
            if (n == 2) {
                final ChatChannel user = super.user;
                if (user != null) {
                    user.clearError(ChatChannel.FormFieldType.EMAIL);
                }
            }
        }
        else {
            final ChatChannel user = super.user;
            if (user != null) {
                user.clearError(ChatChannel.FormFieldType.REASON);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChatChannel user = super.user;
        final boolean devMode = super.devMode;
        // 0xA combines the user bit with the full-rebind bit, so the status text and visibility
        // are recomputed when either is pending.
        final long userFlags = dirtyFlags & 0xAL;
        String status;
        int visibility;
        if (userFlags != 0L) {
            boolean isDirty;
            if (user != null) {
                status = user.message;
                isDirty = user.hasMessage();
            }
            else {
                status = null;
                isDirty = false;
            }
            if (userFlags != 0L) {
                if (isDirty) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            // Status is VISIBLE only while the user is dirty and GONE otherwise, so a null user
            // hides it.
            if (isDirty) {
                visibility = View.VISIBLE;
            }
            else {
                visibility = View.GONE;
            }
        }
        else {
            // These defaults never reach the view, because the status label is only updated under
            // the same 0xA mask.
            visibility = View.VISIBLE;
            status = null;
        }
        int reasonTextColor;
        Drawable emailCursor;
        int emailTextColor;
        int buttonTint;
        int separatorColor;
        int descriptionColor;
        Drawable reasonCursor;
        resolveColors: {
            // Colours and cursors depend only on devMode, so they are resolved under 0xC. When
            // only the user bit is pending the block falls through to zeros and nulls, which are
            // never applied because the setters below use the same 0xC mask.
            if ((0xEL & dirtyFlags) != 0x0L) {
                if ((0xCL & dirtyFlags) != 0x0L) {
                    if (devMode) {
                        dirtyFlags |= 176203808L;
                    }
                    else {
                        dirtyFlags |= 88101904L;
                    }
                }
                // In the non-dev branch this adds exactly the bits tested by the 0x40040 check
                // below. The error-based backgrounds are therefore looked up only when devMode is
                // false.
                if ((0xEL & dirtyFlags) != 0x0L) {
                    if (devMode) {
                        dirtyFlags |= 524416L;
                    }
                    else {
                        dirtyFlags |= 262208L;
                    }
                }
                if ((dirtyFlags & 0xCL) != 0x0L) {
                    // Example: with devMode on, the reason and email text and hints, the send
                    // button tint, the separator and the description all resolve to yellow, and
                    // both cursors use the contrast drawable. With devMode off, each view gets its
                    // own normal colour and the plain cursor.
                    reasonTextColor = ViewDataBinding.getColorFromResource(super.reasonInput, devMode ? R.color.colorYellow : R.color.colorLoginText);
                    final Context context = super.emailInput.getContext();
                    if (devMode) {
                        emailCursor = DrawableUtils.getDrawable(context, R.drawable.edittext_cursor_contrast);
                    }
                    else {
                        emailCursor = DrawableUtils.getDrawable(context, R.drawable.edittext_cursor);
                    }
                    emailTextColor = ViewDataBinding.getColorFromResource(super.emailInput, devMode ? R.color.colorYellow : R.color.colorLoginText);
                    buttonTint = ViewDataBinding.getColorFromResource(super.sendButton, devMode ? R.color.colorYellow : R.color.colorWhite);
                    separatorColor = ViewDataBinding.getColorFromResource(this.mboundView10, devMode ? R.color.colorYellow : R.color.colorHBarBackground);
                    descriptionColor = ViewDataBinding.getColorFromResource(super.description, devMode ? R.color.colorYellow : R.color.colorDialogDesc);
                    if (devMode) {
                        reasonCursor = DrawableUtils.getDrawable(super.reasonInput.getContext(), R.drawable.edittext_cursor_contrast);
                    }
                    else {
                        reasonCursor = DrawableUtils.getDrawable(super.reasonInput.getContext(), R.drawable.edittext_cursor);
                    }
                    break resolveColors;
                }
            }
            descriptionColor = 0;
            reasonTextColor = 0;
            reasonCursor = null;
            emailCursor = null;
            buttonTint = 0;
            separatorColor = 0;
            emailTextColor = 0;
        }
        Drawable reasonBackground;
        Drawable emailBackground;
        if ((0x40040L & dirtyFlags) != 0x0L) {
            final long emailFlags = dirtyFlags & 0x40L;
            if (emailFlags != 0L) {
                // A null user counts as having no error, so the normal background is chosen.
                boolean error = false;
                if (user != null) {
                    error = user.hasError(ChatChannel.FormFieldType.EMAIL);
                }
                if (emailFlags != 0L) {
                    if (error) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                final Context context2 = super.emailInput.getContext();
                int n4;
                if (error) {
                    n4 = R.drawable.edittext_error_background;
                }
                else {
                    n4 = R.drawable.edittext_background;
                }
                emailBackground = DrawableUtils.getDrawable(context2, n4);
            }
            else {
                emailBackground = null;
            }
            final long reasonFlags = dirtyFlags & 0x40000L;
            if (reasonFlags != 0L) {
                // Same rule for the reason field: no user means no error and the plain multiline
                // background.
                boolean error2 = false;
                if (user != null) {
                    error2 = user.hasError(ChatChannel.FormFieldType.REASON);
                }
                if (reasonFlags != 0L) {
                    if (error2) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                final Context context3 = super.reasonInput.getContext();
                int n6;
                if (error2) {
                    n6 = R.drawable.edittext_multiline_error_background;
                }
                else {
                    n6 = R.drawable.edittext_multiline_background;
                }
                reasonBackground = DrawableUtils.getDrawable(context3, n6);
            }
            else {
                reasonBackground = null;
            }
        }
        else {
            reasonBackground = null;
            emailBackground = null;
        }
        // Final backgrounds: in devMode both inputs get contrast drawables regardless of errors;
        // otherwise they keep the error or normal drawables chosen above. Example: devMode off
        // with an EMAIL error gives the email input edittext_error_background.
        final long backgroundFlags = dirtyFlags & 0xEL;
        Drawable reasonInputBackground;
        if (backgroundFlags != 0L) {
            if (devMode) {
                emailBackground = DrawableUtils.getDrawable(super.emailInput.getContext(), R.drawable.edittext_background_contrast);
            }
            if (devMode) {
                reasonInputBackground = DrawableUtils.getDrawable(super.reasonInput.getContext(), R.drawable.edittext_multiline_background_contrast);
            }
            else {
                reasonInputBackground = reasonBackground;
            }
        }
        else {
            reasonInputBackground = null;
            emailBackground = null;
        }
        if (backgroundFlags != 0L) {
            super.reasonInput.setBackground(reasonInputBackground);
            super.emailInput.setBackground(emailBackground);
        }
        if ((dirtyFlags & 0xCL) != 0x0L) {
            super.reasonInput.setTextColor(reasonTextColor);
            super.reasonInput.setHintTextColor(reasonTextColor);
            super.emailInput.setTextColor(emailTextColor);
            super.emailInput.setHintTextColor(emailTextColor);
            super.description.setTextColor(descriptionColor);
            super.description.setLinkTextColor(descriptionColor);
            com.facebook.imagepipeline.nativecode.a_2.i(this.mboundView10, separatorColor);
            final int sdkInt = ViewDataBinding.getBuildSdkInt();
            // Cursor drawables can only be set from API 29 and background tint lists from API 21.
            // On older builds those resolved values are skipped.
            if (sdkInt >= 29) {
                super.reasonInput.setTextCursorDrawable(reasonCursor);
                super.emailInput.setTextCursorDrawable(emailCursor);
            }
            if (sdkInt >= 21) {
                super.sendButton.setBackgroundTintList(ColorStateList.valueOf(buttonTint));
            }
        }
        // The listeners are attached only on a full rebind, since the callback objects never
        // change.
        if ((dirtyFlags & 0x8L) != 0x0L) {
            BindingAdapters.setAfterTextChanged(super.reasonInput, this.mCallback3);
            BindingAdapters.setAfterTextChanged(super.emailInput, this.mCallback4);
        }
        if ((dirtyFlags & 0xAL) != 0x0L) {
            BindingAdapters.setText(this.mboundView6, status);
            this.mboundView6.setVisibility(visibility);
        }
        // Runs after this binding's own updates, so the included header applies its pending
        // changes in the same pass.
        executeBindingsOn(super.header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work if either this binding or the included header has dirty bits.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (super.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Resets to the full-rebind bit and invalidates the header too, so both are fully rebound
        // on the next pass.
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        super.header.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void setDevMode(final boolean devMode) {
        super.devMode = devMode;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyChange();
        this.requestRebind();
    }

    @Override
    public final void setUser(final ChatChannel user) {
        super.user = user;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyChange();
        this.requestRebind();
    }
}
