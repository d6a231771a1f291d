/*
 * Binds the account login form to a LoginResponseAdapter. setAdapter stores the adapter and sets
 * dirty bit 0x1, invalidateAll sets bit 0x2, and each schedules a pass. executeBindings takes and
 * clears the flags under the lock, then reads the success state, message and the LOGIN and
 * PASSWORD field errors once. It writes both field backgrounds and the message text and
 * visibility. Full passes also set the start icons and attach one text watcher per field, whose
 * callbacks reach onTextChanged with source id 1 or 2 to clear that field's error on the adapter.
 */
package pl.obsalix.czateria.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.login.response.LoginResponseAdapter;
import pl.obsalix.czateria.generated.callback.OnTextChanged;

public class LoginFragmentLoginBindingImpl extends LoginFragmentLoginBinding implements OnTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only the captcha container and the button are looked up by id. The root (slot 0) and
        // slots 1 to 3 (message, login field, password field) are located by mapBindings without
        // this table, six slots in all.
        viewsWithIds.put(R.id.inject_captcha, 4);
        viewsWithIds.put(R.id.login_btn, 5);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView messageView;
    // listeners
    // bit 0x1: adapter changed, bit 0x2: full rebind
    private long mDirtyFlags = -1;
    /**
     * Source id 2, which onTextChanged routes to the PASSWORD error.
     */
    private final TextViewBindingAdapter.OnTextChanged passwordTextChanged;
    private final TextViewBindingAdapter.OnTextChanged loginTextChanged;

    public LoginFragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }
  private LoginFragmentLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (FrameLayout) bindings[4]
            , (Button) bindings[5]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            );
        this.loginInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        this.passwordInput.setTag(null);
        setRootTag(root);
        // listeners
        passwordTextChanged = new OnTextChanged(this, 2);
        // Source id 1, which onTextChanged routes to the LOGIN error.
        loginTextChanged = new OnTextChanged(this, 1);
        // The full-rebind bit makes the first pass set the icons and watchers as well as the
        // backgrounds.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setAdapter(LoginResponseAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Only bit 0x1 is added, so the icons and watchers are left as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setAdapter made during this
            // pass leaves a fresh bit and a new pass rather than a lost update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginResponseAdapter adapter = mAdapter;
        long bindingDirty = dirtyFlags & 0x3L;
        Drawable loginInputBackground = null;
        // The message stays visible unless the adapter reports success; the value is written only
        // when bit 0x1 or 0x2 is set.
        int messageVisibility = View.VISIBLE;
        String message;
        Drawable passwordInputBackground;
        if (bindingDirty != 0) {
            boolean success;
            boolean loginMarkedRed;
            boolean passwordMarkedRed;
            // All four values are read in one go for this pass. With no adapter, the form shows no
            // field errors and an empty, visible message.
            if (adapter != null) {
                success = adapter.isSuccess();
                loginMarkedRed = adapter.isFieldMarkedRed(LoginResponseAdapter.FormFieldType.LOGIN);
                message = adapter.message;
                passwordMarkedRed = adapter.isFieldMarkedRed(LoginResponseAdapter.FormFieldType.PASSWORD);
            } else {
                message = null;
                passwordMarkedRed = false;
                success = false;
                loginMarkedRed = false;
            }
            if (bindingDirty != 0) {
                // These bits record the chosen branches on the local copy only; nothing later in
                // this method reads them.
                dirtyFlags |= success ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= loginMarkedRed ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= passwordMarkedRed ? 0x8L : 0x4L;
            }
            // a successful response hides the message
            if (success) {
                messageVisibility = View.GONE;
            }
            EditText loginInput = this.loginInput;
            // Example: a response with LOGIN marked red and PASSWORD not gives the login field the
            // error drawable and the password field the normal one.
            loginInputBackground = loginMarkedRed ? getDrawableFromResource(loginInput, R.drawable.edittext_error_background) : getDrawableFromResource(loginInput, R.drawable.edittext_background);
            passwordInputBackground = passwordMarkedRed ? getDrawableFromResource(passwordInput, R.drawable.edittext_error_background) : getDrawableFromResource(passwordInput, R.drawable.edittext_background);
        } else {
            // These are placeholders; the writing block below is skipped when neither bit is set.
            passwordInputBackground = null;
            message = null;
        }
        // Both backgrounds and the message are written together on each pass that carries bit 0x1
        // or 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapter.setBackground(this.loginInput, loginInputBackground);
            TextViewBindingAdapter.setText(this.messageView, message);
            this.messageView.setVisibility(messageVisibility);
            ViewBindingAdapter.setBackground(this.passwordInput, passwordInputBackground);
        }
        // Icons and watchers depend on no variable, so they are set only on full passes.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.loginInput, getDrawableFromResource(this.loginInput, R.drawable.ic_login_register_user_nick));
            TextViewBindingAdapter.setTextWatcher(this.loginInput, null, loginTextChanged, null, null);
            TextViewBindingAdapter.setDrawableStart(this.passwordInput, getDrawableFromResource(this.passwordInput, R.drawable.ic_login_register_lock_password));
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, passwordTextChanged, null, null);
        }
    }

    @Override
    public final void onTextChanged(int sourceId) {
        // Each case reads the adapter at callback time and does nothing if none is set; source ids
        // other than 1 and 2 are ignored.
        switch(sourceId) {
            case 1: {
                LoginResponseAdapter adapter = mAdapter;
                boolean adapterNotNull = adapter != null;
                if (adapterNotNull) {
                    adapter.clearFieldError(LoginResponseAdapter.FormFieldType.LOGIN);
                }
                break;
            }
            case 2: {
                LoginResponseAdapter adapter = mAdapter;
                boolean adapterNotNull = adapter != null;
                if (adapterNotNull) {
                    adapter.clearFieldError(LoginResponseAdapter.FormFieldType.PASSWORD);
                }
                break;
            }
        }
    }
}
