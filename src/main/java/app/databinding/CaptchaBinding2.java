/*
 * Binds a captcha input field and reload icon to a captcha fragment and a contrast flag. Each
 * setter ORs a dirty bit into the mask and requests a rebind. executeBindings then takes and
 * clears the mask under the object lock and restyles the views for the current contrast. It
 * attaches the text watcher and the reload click listener only on a full rebind. The two listener
 * objects call back into onClick and onClicked, which read the fragment when they fire, so a
 * fragment change alone needs no view update.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import util.DrawableUtils;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import logging.Logger2;
import callback.ClickListener;
import pl.obsalix.czateria.generated.callback.OnClickListener;
import adapters.BindingAdapters;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

public final class CaptchaBinding2 extends CaptchaBinding implements OnClickListener.Listener, ClickListener.ClickHandler {
    public static final SparseIntArray sViewsWithIds;
    // Bit 1: captcha fragment, bit 2: contrast, bit 4: full rebind.
    public long mDirtyFlags = -1L;
    /**
     * Installed on reloadIcon. Its callback is onClicked, since onClick is the ClickHandler method
     * also used by the form binding's watchers.
     */
    public final OnClickListener mRefreshClickListener;
    /**
     * Passed to setAfterTextChanged on captchaInput, so each text edit reaches onClick with index
     * 1.
     */
    public final ClickListener mTextWatcher;

    static {
        // Tells mapBindings to put the view with this id into slot 3, which the constructor hands
        // to the superclass as the ImageView.
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(com.yalantis.ucrop.R.id.image, 3);
    }

    public CaptchaBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Four slots: 0 is the root layout, 1 the input, 2 the reload icon, and 3 the image found
        // through sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
    }

    private CaptchaBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[3], (EditText) bindings[1], (AppCompatImageView) bindings[2]);
        // The tags only let mapBindings locate these views, so they are cleared once the views are
        // in hand.
        this.captchaInput.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.reloadIcon.setTag(null);
        setRootTag(view);
        // Both listeners are created once and reused; later passes reattach them only when bit 4
        // is dirty.
        this.mRefreshClickListener = new OnClickListener(this, 2);
        this.mTextWatcher = new ClickListener(this, 1);
        // Replaces the initial -1 with the full-rebind bit, so the first pass both restyles the
        // views and attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone passes both the styling test (mask 6) and the
            // listener test (mask 4), so nothing pending is lost.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Runs on each text change in captchaInput, and the index is ignored. If the presenter or the
     * success callback is set, it resets the input background and nulls that field. Each check is
     * independent, so with both set the background is reset twice. A null fragment, or both fields
     * null, makes it a no-op.
     */
    @Override
    public final void onClick(int index) {
        CaptchaFragment captchaFragment = this.captchaFragment;
        if (captchaFragment != null) {
            if (captchaFragment.captchaPresenter != null) {
                captchaFragment.binding.captchaInput.setBackgroundResource(pl.obsalix.czateria.R.drawable.edittext_background);
                captchaFragment.captchaPresenter = null;
            }
            if (captchaFragment.onSuccess != null) {
                captchaFragment.binding.captchaInput.setBackgroundResource(pl.obsalix.czateria.R.drawable.edittext_background);
                captchaFragment.onSuccess = null;
            }
        }
    }

    /**
     * Runs when reloadIcon is tapped, ignoring the index. It logs the refresh, finishes the
     * fragment's traffic event if one exists, then asks the fragment to load a new captcha.
     */
    @Override
    public final void onClicked(int index) {
        CaptchaFragment captchaFragment = this.captchaFragment;
        if (captchaFragment != null) {
            Object[] objArr = new Object[0];
            Logger2.INSTANCE.log("refreshByDirectClick", objArr);
            TrafficTracker.TrafficEvent trafficEvent = captchaFragment.trafficInfo;
            if (trafficEvent != null) {
                TrafficTracker.INSTANCE.finish(trafficEvent);
            }
            captchaFragment.loadCaptcha();
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains; executeBindings resets the mask to 0.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    // Applies the pending changes to the views.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int iconTint;
        Drawable backgroundDrawable;
        Drawable cursorDrawable;
        synchronized (this) {
            // Reading and clearing under the lock means a setter running during this pass adds its
            // bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean contrast = this.contrast;
        // Only bits 2 and 4 restyle; bit 1 from setCaptcha changes no view. Example:
        // setContrast(true) after the first pass leaves mask 2, so the input gets yellow text and
        // hint, the contrast cursor and background, and the icon turns yellow, while the listeners
        // stay as they were.
        long contrastFlags = 6L & dirtyFlags;
        int textColor;
        if (contrastFlags != 0L) {
            if (contrastFlags != 0L) {
                dirtyFlags |= contrast ? 1360L : 680L;
            }
            EditText editText = this.captchaInput;
            if (contrast) {
                textColor = ViewDataBinding.getColorFromResource(editText, pl.obsalix.czateria.R.color.colorYellow);
            } else {
                textColor = ViewDataBinding.getColorFromResource(editText, pl.obsalix.czateria.R.color.colorLoginText);
            }
            cursorDrawable = DrawableUtils.getDrawable(this.captchaInput.getContext(), contrast ? pl.obsalix.czateria.R.drawable.edittext_cursor_contrast : pl.obsalix.czateria.R.drawable.edittext_cursor);
            iconTint = contrast ? ViewDataBinding.getColorFromResource(this.reloadIcon, pl.obsalix.czateria.R.color.colorYellow) : ViewDataBinding.getColorFromResource(this.reloadIcon, pl.obsalix.czateria.R.color.colorWhite);
            int defaultBackground = pl.obsalix.czateria.R.drawable.edittext_background;
            if (contrast) {
                backgroundDrawable = DrawableUtils.getDrawable(this.captchaInput.getContext(), pl.obsalix.czateria.R.drawable.edittext_background_contrast);
            } else {
                backgroundDrawable = DrawableUtils.getDrawable(this.captchaInput.getContext(), defaultBackground);
            }
        } else {
            // These placeholders are never written, because the apply step below tests the same
            // mask 6.
            cursorDrawable = null;
            iconTint = 0;
            backgroundDrawable = null;
            textColor = 0;
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.captchaInput.setBackground(backgroundDrawable);
            this.captchaInput.setTextColor(textColor);
            this.captchaInput.setHintTextColor(textColor);
            int sdkInt = ViewDataBinding.getBuildSdkInt();
            // setTextCursorDrawable exists from API 29; older devices keep their default cursor.
            if (sdkInt >= 29) {
                this.captchaInput.setTextCursorDrawable(cursorDrawable);
            }
            if (sdkInt >= 21) {
                // setImageTintList needs API 21, so the icon tint is skipped below it.
                this.reloadIcon.setImageTintList(ColorStateList.valueOf(iconTint));
            }
        }
        // Listeners are attached only on a full rebind, so contrast changes never re-register
        // them.
        if ((dirtyFlags & 4L) != 0L) {
            BindingAdapters.setAfterTextChanged(this.captchaInput, this.mTextWatcher);
            this.reloadIcon.setOnClickListener(this.mRefreshClickListener);
        }
    }

    @Override
    public final void setCaptcha(CaptchaFragment captchaFragment) {
        this.captchaFragment = captchaFragment;
        synchronized (this) {
            // Bit 1 triggers a rebind, but executeBindings does nothing for it because the
            // callbacks read captchaFragment at event time.
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setContrast(boolean contrast) {
        this.contrast = contrast;
        synchronized (this) {
            // Bit 2 makes the next pass recompute text colour, cursor, background and icon tint.
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }
}
