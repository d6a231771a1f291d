/*
 * Binds the captcha fragment layout and routes user actions to the fragment: a click on the reload
 * button asks it to reload the captcha, and a text change in the input clears any error it shows.
 * Both listeners are created once in the constructor. executeBindings installs them on the views
 * when bit 0x2 is set, which invalidateAll does. The handlers read the fragment field when the
 * event fires, so a later fragment takes effect without reinstalling listeners.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.R;

public class CaptchaFragmentBindingImpl extends CaptchaFragmentBinding implements pl.obsalix.czateria.generated.callback.OnClickListener.Listener, pl.obsalix.czateria.generated.callback.OnTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image is found by id and placed in slot 3; the input and the reload button fill
        // slots 1 and 2, so with the root at 0 the array needs 4 entries.
        sViewsWithIds.put(R.id.image, 3);
    }
    private final android.widget.LinearLayout rootLayout;
    private final android.view.View.OnClickListener onClickCallback;
    private final androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged onTextChangedCallback;

    public CaptchaFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, sViewsWithIds));
    }
    private CaptchaFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.captchaInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reloadButton.setTag(null);
        setRootTag(root);
        // listeners
        onClickCallback = new pl.obsalix.czateria.generated.callback.OnClickListener(this, 2);
        onTextChangedCallback = new pl.obsalix.czateria.generated.callback.OnTextChanged(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2 and drops any pending 0x1 from setCaptchaFragment, which does not
                // matter here because executeBindings never tests 0x1.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setCaptchaFragment(pl.obsalix.czateria.comp.captcha.CaptchaFragment CaptchaFragment) {
        this.mCaptchaFragment = CaptchaFragment;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and reset under the lock, so a change made during this pass waits
        // for the next rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listeners depend on nothing but this binding, so they are installed only on a full
        // invalidation. For example, flags 0x1 skip this block, while 0x2 or 0x3 enter it.
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.captchaInput, null, onTextChangedCallback, null, null);
            this.reloadButton.setOnClickListener(onClickCallback);
        }
    }

    // reload button clicked
    @Override
    public final void _internalCallbackOnClicked(int sourceId) {
        pl.obsalix.czateria.comp.captcha.CaptchaFragment captchaFragment = mCaptchaFragment;
        boolean captchaFragmentJavaLangObjectNull = false;

        captchaFragmentJavaLangObjectNull = (captchaFragment) != (null);
        if (captchaFragmentJavaLangObjectNull) {
            captchaFragment.reloadCaptcha();
        }
    }

    // captcha input text changed: clears shown errors
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId) {
        pl.obsalix.czateria.comp.captcha.CaptchaFragment captchaFragment = mCaptchaFragment;
        boolean captchaFragmentJavaLangObjectNull = false;

        captchaFragmentJavaLangObjectNull = (captchaFragment) != (null);
        if (captchaFragmentJavaLangObjectNull) {
            // Each error is hidden and set to null only when present, so typing with no error
            // shown does nothing. With both errors set, hideError runs twice.
            if (captchaFragment.inputError != null) {
                captchaFragment.hideError();
                captchaFragment.inputError = null;
            }
            if (captchaFragment.responseError != null) {
                captchaFragment.hideError();
                captchaFragment.responseError = null;
            }
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
