/*
 * Binds the guest login form to a LoginResponseAdapter. setAdapter stores the adapter, sets dirty
 * bit 0x1 and schedules a pass, while invalidateAll sets bit 0x2 for a full pass. executeBindings
 * takes and clears the flags under the lock, then reads the adapter's success state, message and
 * LOGIN field error together with the random-nick checkbox. From these it picks the nick field's
 * background and colours and the message text and visibility. Typing in the nick field calls back
 * into onTextChanged, which asks the adapter to clear the LOGIN error.
 */
package pl.obsalix.czateria.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.login.response.LoginResponseAdapter;
import pl.obsalix.czateria.generated.callback.OnTextChanged;

public class LoginFragmentGuestBindingImpl extends LoginFragmentGuestBinding implements OnTextChanged.Listener {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Only views with ids are listed here. The root (slot 0), the message text (slot 1) and
        // the nick field (slot 2) are located by mapBindings without this table, giving eight
        // slots in all.
        viewsWithIds.put(R.id.guest_nick_random_container, 3);
        viewsWithIds.put(R.id.guest_nick_random, 4);
        viewsWithIds.put(R.id.guest_accept_container, 5);
        viewsWithIds.put(R.id.guest_accept, 6);
        viewsWithIds.put(R.id.login_btn, 7);
    }
    // views
    private final LinearLayout rootLayout;
    private final TextView messageView;
    // listeners
    // bit 0x1: adapter changed, bit 0x2: full rebind
    private long mDirtyFlags = -1;
    /**
     * Built once in the constructor with source id 1 and attached to the nick field on full
     * passes; its callbacks land in onTextChanged.
     */
    private final TextViewBindingAdapter.OnTextChanged nickTextChanged;

    public LoginFragmentGuestBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  private LoginFragmentGuestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 
            (CheckBox) bindings[6]
            , (ConstraintLayout) bindings[5]
            , (CheckBox) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (Button) bindings[7]
            , (EditText) bindings[2]
            );
        this.nickInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView = (TextView) bindings[1];
        this.messageView.setTag(null);
        setRootTag(root);
        // listeners
        nickTextChanged = new OnTextChanged(this, 1);
        // Sets the full-rebind bit, so the first pass attaches the watcher and applies the text
        // colours.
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
            // Adapter changes mark only bit 0x1. The watcher and text colours are guarded by bit
            // 0x2, so they are not reapplied.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners on this binding with id 6 before scheduling a new
        // pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setAdapter that lands during
            // this pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginResponseAdapter adapter = mAdapter;
        // Bits 0x1 and 0x2 are the only inputs. The higher bits are set below on the local copy
        // only, and of these only 0x40 is read again.
        long bindingDirty = dirtyFlags & 0x3L;
        Drawable nickInputBackground = null;
        boolean nickMarkedRed = false;
        String message;
        int messageVisibility;
        if (bindingDirty != 0) {
            if (bindingDirty != 0) {
                // Bit 0x40 means the random-nick box is unchecked, so the typed nick is in use and
                // the adapter's LOGIN error decides the field's look.
                if (guestNickRandom.isChecked()) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x2L) != 0) {
                dirtyFlags |= guestNickRandom.isChecked() ? 0x200L : 0x100L;
            }
            boolean success;
            // With no adapter, the pass treats the response as failed with no message, so the
            // message view is shown empty.
            if (adapter != null) {
                success = adapter.isSuccess();
                message = adapter.message;
            } else {
                message = null;
                success = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= success ? 0x20L : 0x10L;
            }
            // a successful response hides the message
            if (success) {
                messageVisibility = View.GONE;
            } else {
                messageVisibility = View.VISIBLE;
            }
        } else {
            // These are placeholders only; with neither bit set, the block that writes them to the
            // views is skipped.
            message = null;
            messageVisibility = View.VISIBLE;
        }
        // the nick field is active only while no random nick is chosen
        long activeNickDirty = dirtyFlags & 0x40L;
        Drawable activeNickBackground;
        // Example: with an adapter set, the box unchecked and LOGIN marked red, the field gets the
        // error drawable; if LOGIN is not marked, it gets the normal one.
        if (activeNickDirty != 0) {
            if (adapter != null) {
                nickMarkedRed = adapter.isFieldMarkedRed(LoginResponseAdapter.FormFieldType.LOGIN);
            }
            if (activeNickDirty != 0) {
                dirtyFlags |= nickMarkedRed ? 0x8L : 0x4L;
            }
            activeNickBackground = getDrawableFromResource(this.nickInput, nickMarkedRed ? R.drawable.edittext_error_background : R.drawable.edittext_background);
        } else {
            activeNickBackground = null;
        }
        long backgroundDirty = dirtyFlags & 0x3L;
        if (backgroundDirty != 0) {
            // A checked random-nick box overrides any error, giving the field the inactive
            // drawable whatever the adapter reports.
            nickInputBackground = guestNickRandom.isChecked() ? getDrawableFromResource(this.nickInput, R.drawable.edittext_inactive_background) : activeNickBackground;
        }
        if (backgroundDirty != 0) {
            // Background, message text and visibility are written together on every pass that has
            // bit 0x1 or 0x2.
            ViewBindingAdapter.setBackground(this.nickInput, nickInputBackground);
            TextViewBindingAdapter.setText(this.messageView, message);
            this.messageView.setVisibility(messageVisibility);
        }
        // Text and hint colours follow the checkbox state as it stands at a full pass; setAdapter
        // alone does not refresh them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.nickInput.setTextColor(guestNickRandom.isChecked() ? getColorFromResource(this.nickInput, R.color.colorLoginInactiveText)
                    : getColorFromResource(this.nickInput, R.color.colorLoginText));
            this.nickInput.setHintTextColor(guestNickRandom.isChecked() ? getColorFromResource(this.nickInput, R.color.colorLoginInactiveText)
                    : getColorFromResource(this.nickInput, R.color.colorLoginText));
            // Attaches only an on-text-changed callback, with no before or after hooks, and only
            // on full passes.
            TextViewBindingAdapter.setTextWatcher(this.nickInput, null, nickTextChanged, null, null);
        }
    }

    @Override
    public final void onTextChanged(int sourceId) {
        // The adapter is read at callback time; if none is set, typing has no effect here.
        LoginResponseAdapter adapter = mAdapter;
        boolean adapterNotNull = adapter != null;
        if (adapterNotNull) {
            adapter.clearFieldError(LoginResponseAdapter.FormFieldType.LOGIN);
        }
    }
}
