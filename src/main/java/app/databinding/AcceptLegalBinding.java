/*
 * Binds a terms-acceptance dialog layout to its views and recolors them for a contrast mode. The
 * constructor maps the layout into a 12-slot array, passes most views to the superclass, clears
 * their tags and calls invalidateAll. setContrast and invalidateAll set bits in mDirtyFlags and
 * request a rebind, and executeBindings later consumes those bits under the object's lock. In
 * contrast mode every recolored element uses colorYellow; otherwise text uses colorWhite or
 * colorDialogDesc and the separator view uses colorHBarBackground.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.facebook.imagepipeline.nativecode.a_2;

import pl.obsalix.czateria.R;

public final class AcceptLegalBinding extends TermsDialogBinding {
    /**
     * Maps view ids that carry no binding tag to their slot in the array mapBindings fills:
     * accept_container to 9, webview to 10, legal_group to 11; slots 0 to 8 come from the layout's
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 0 (value 1) marks a contrast change and bit 1 (value 2) a full invalidation; the
     * constructor's invalidateAll replaces the initial -1 with 2.
     */
    public long mDirtyFlags = -1L;
    public final View mboundView6;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.accept_container, 9);
        sViewsWithIds.put(R.id.webview, 10);
        sViewsWithIds.put(R.id.legal_group, 11);
    }

    public AcceptLegalBinding(DataBindingComponent bindingComponent, View root) {
        // The count 12 must exceed the highest slot used, 11 from sViewsWithIds, or that index
        // would fall outside the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private AcceptLegalBinding(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // The superclass takes views in a fixed order, so each slot index must match the layout; a
        // wrong index binds the wrong view or throws ClassCastException.
        super(bindingComponent, root, (CheckBox) boundViews[2], (ConstraintLayout) boundViews[9], (TextView) boundViews[3], (Button) boundViews[8], (Button) boundViews[7], (TextView) boundViews[4], (TextView) boundViews[5], (ProgressBar) boundViews[1], (WebView) boundViews[10]);
        // Each tag only served to locate its view during mapping, so it is cleared, including the
        // root LinearLayout in slot 0.
        this.termsCheckBox.setTag((Object) null);
        this.messageView.setTag((Object) null);
        this.acceptButton.setTag((Object) null);
        this.cancelButton.setTag((Object) null);
        this.detailView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        ((LinearLayout) boundViews[0]).setTag((Object) null);
        this.mboundView6 = (View) boundViews[6];
        this.mboundView6.setTag((Object) null);
        this.progressBar.setTag((Object) null);
        // setRootTag stores this binding on the root view so it can be looked up from it;
        // invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        boolean contrast = this.contrast;
        // Mask 3 covers both causes. Example: after setContrast on an idle binding the flags are
        // 1, and 1 & 3 = 1, so all eleven colors are resolved again.
        long contrastDirty = dirtyFlags & 3L;
        int messageLinkColor;
        int acceptTextColor;
        int messageTextColor;
        int detailTextColor;
        int infoLinkColor;
        int separatorColor;
        int cancelTintColor;
        int checkColor;
        int infoTextColor;
        int detailLinkColor;
        int progressColor;
        if (contrastDirty != 0L) {
            if (contrastDirty != 0L) {
                if (contrast) {
                    // These bits lie above the two low bits, so the later mask-3 test is
                    // unaffected.
                    dirtyFlags |= 11184808L;
                } else {
                    dirtyFlags |= 5592404L;
                }
            }
            // Each color is resolved against its own view. Example with contrast false: message
            // text gets colorDialogDesc while its links get colorWhite.
            if (contrast) {
                messageLinkColor = ViewDataBinding.getColorFromResource(this.messageView, R.color.colorYellow);
            } else {
                messageLinkColor = ViewDataBinding.getColorFromResource(this.messageView, R.color.colorWhite);
            }
            if (contrast) {
                acceptTextColor = ViewDataBinding.getColorFromResource(this.acceptButton, R.color.colorYellow);
            } else {
                acceptTextColor = ViewDataBinding.getColorFromResource(this.acceptButton, R.color.colorWhite);
            }
            if (contrast) {
                messageTextColor = ViewDataBinding.getColorFromResource(this.messageView, R.color.colorYellow);
            } else {
                messageTextColor = ViewDataBinding.getColorFromResource(this.messageView, R.color.colorDialogDesc);
            }
            if (contrast) {
                detailTextColor = ViewDataBinding.getColorFromResource(this.detailView, R.color.colorYellow);
            } else {
                detailTextColor = ViewDataBinding.getColorFromResource(this.detailView, R.color.colorDialogDesc);
            }
            if (contrast) {
                infoLinkColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.colorYellow);
            } else {
                infoLinkColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.colorWhite);
            }
            if (contrast) {
                separatorColor = ViewDataBinding.getColorFromResource(this.mboundView6, R.color.colorYellow);
            } else {
                separatorColor = ViewDataBinding.getColorFromResource(this.mboundView6, R.color.colorHBarBackground);
            }
            if (contrast) {
                cancelTintColor = ViewDataBinding.getColorFromResource(this.cancelButton, R.color.colorYellow);
            } else {
                cancelTintColor = ViewDataBinding.getColorFromResource(this.cancelButton, R.color.colorWhite);
            }
            if (contrast) {
                checkColor = ViewDataBinding.getColorFromResource(this.termsCheckBox, R.color.colorYellow);
            } else {
                checkColor = ViewDataBinding.getColorFromResource(this.termsCheckBox, R.color.colorWhite);
            }
            if (contrast) {
                infoTextColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.colorYellow);
            } else {
                infoTextColor = ViewDataBinding.getColorFromResource(this.titleView, R.color.colorDialogDesc);
            }
            if (contrast) {
                detailLinkColor = ViewDataBinding.getColorFromResource(this.detailView, R.color.colorYellow);
            } else {
                detailLinkColor = ViewDataBinding.getColorFromResource(this.detailView, R.color.colorWhite);
            }
            if (contrast) {
                progressColor = ViewDataBinding.getColorFromResource(this.progressBar, R.color.colorYellow);
            } else {
                progressColor = ViewDataBinding.getColorFromResource(this.progressBar, R.color.colorWhite);
            }
        } else {
            // Placeholders only: the apply block tests the same mask, so these zeros never reach a
            // view.
            messageLinkColor = 0;
            progressColor = 0;
            separatorColor = 0;
            cancelTintColor = 0;
            checkColor = 0;
            infoTextColor = 0;
            acceptTextColor = 0;
            detailLinkColor = 0;
            messageTextColor = 0;
            detailTextColor = 0;
            infoLinkColor = 0;
        }
        if ((dirtyFlags & 3L) != 0L) {
            this.termsCheckBox.setTextColor(checkColor);
            this.termsCheckBox.setLinkTextColor(checkColor);
            this.messageView.setTextColor(messageTextColor);
            this.messageView.setLinkTextColor(messageLinkColor);
            this.acceptButton.setTextColor(acceptTextColor);
            this.detailView.setTextColor(detailTextColor);
            this.detailView.setLinkTextColor(detailLinkColor);
            this.titleView.setTextColor(infoTextColor);
            this.titleView.setLinkTextColor(infoLinkColor);
            a_2.i(this.mboundView6, separatorColor);
            // Button, background and indeterminate tint lists need API 21; on older builds these
            // three keep their layout colors while the text colors still change.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.termsCheckBox.setButtonTintList(ColorStateList.valueOf(checkColor));
                this.cancelButton.setBackgroundTintList(ColorStateList.valueOf(cancelTintColor));
                this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: bit 1 alone already selects every update in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setContrast(boolean contrast) {
        // The field is written before the flag is set, so the pass that consumes bit 0 reads the
        // new value; notifyChange informs observers of this binding.
        this.contrast = contrast;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
