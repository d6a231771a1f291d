/*
 * Concrete register-encourage binding. mapBindings fills a four-slot array: the root in slot 0,
 * then the description, register button and cancel button as listed in sViewsWithIds. The
 * constructor reorders them to match the base class, cancel first. The bindings carry no
 * variables, so executeBindings only clears the dirty flag set by invalidateAll.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class DialogFragmentRegisterEncourageBindingImpl extends DialogFragmentRegisterEncourageBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc, 1);
        sViewsWithIds.put(R.id.btn_register, 2);
        sViewsWithIds.put(R.id.btn_cancel, 3);
    }

    public DialogFragmentRegisterEncourageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private DialogFragmentRegisterEncourageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        // Slot 3 is btn_cancel and slot 2 is btn_register, which matches the base constructor's
        // cancel-then-register order; swapping them would attach the handlers to the wrong
        // buttons.
        super(root, (Button) objArr[3], (Button) objArr[2], (TextView) objArr[1], bindingComponent);
        mDirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules a rebind, which here only clears the flag.
        requestRebind();
    }
}
