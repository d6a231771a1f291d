/*
 * Repaints a web page layout's buttons, progress bar and divider from the highlighted flag through
 * a dirty-flag cycle. setHighlighted stores the flag and sets bit 0, invalidateAll sets bit 1, and
 * each executeBindings pass consumes the flags and applies colors only if one of those bits was
 * set. The constructor maps six views, clears the tags of five of them and starts with a full
 * invalidation.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

/**
 * Colors the back and retry buttons, progress bar and divider yellow while highlighted. Otherwise they
 * are white, and the divider is colorHBarBackground.
 */
public final class WebViewBinding extends WebViewBaseBinding {
    /**
     * Finds the WebView by its id and puts it in slot 5.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by this object's lock; any nonzero value makes hasPendingBindings return true.
     */
    public long dirtyFlags;
    public final View divider;

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops bit 0 but still passes the mask 3 test, so a pending highlighted
            // change is applied.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setHighlighted(boolean highlighted) {
        // For example, setHighlighted(true) leaves dirty at 1, so the next pass passes the mask
        // and paints all four views yellow. notifyChange informs property callbacks, and
        // requestRebind schedules executeBindings rather than running it now.
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        boolean highlighted;
        int retryTint;
        int backTint;
        int dividerColor;
        int progressTint;
        // Snapshot and clear under the lock, so a setHighlighted during this pass sets bit 0 again and
        // causes another pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        highlighted = this.highlighted;
        // Bit 0 marks the variable as changed, bit 1 a full invalidation.
        if ((dirty & 3) != 0) {
            if ((dirty & 3) != 0) {
                dirty |= highlighted ? 680 : 340;
            }
            backTint = ViewDataBinding.getColorFromResource(this.backButton, highlighted ? R.color.colorYellow : R.color.colorWhite);
            dividerColor = ViewDataBinding.getColorFromResource(this.divider, highlighted ? R.color.colorYellow : R.color.colorHBarBackground);
            retryTint = ViewDataBinding.getColorFromResource(this.retryButton, highlighted ? R.color.colorYellow : R.color.colorWhite);
            progressTint = ViewDataBinding.getColorFromResource(this.progressBar, highlighted ? R.color.colorYellow : R.color.colorWhite);
        } else {
            // These zeros are never applied, because the setter block below checks the same mask.
            backTint = 0;
            progressTint = 0;
            dividerColor = 0;
            retryTint = 0;
        }
        if ((dirty & 3) != 0) {
            // Background and indeterminate tint lists need API 21; below it only the divider
            // changes color.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.backButton.setBackgroundTintList(ColorStateList.valueOf(backTint));
                this.retryButton.setBackgroundTintList(ColorStateList.valueOf(retryTint));
                this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressTint));
            }
            com.facebook.imagepipeline.nativecode.a_2.i(this.divider, dividerColor);
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.webview, 5);
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View view) {
        // Six slots: 0 root, 1 progress bar, 2 back button, 3 retry button, 4 divider, 5 WebView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private WebViewBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (Button) bindings[2], (Button) bindings[3], (ProgressBar) bindings[1], (WebView) bindings[5]);
        // Overwritten at once by invalidateAll, which leaves 2 and requests the first bind.
        this.dirtyFlags = -1;
        this.backButton.setTag(null);
        this.retryButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.progressBar.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        invalidateAll();
    }
}
