/*
 * Concrete binding for the information-only dialog. mapBindings fills a three-slot array with the
 * root in slot 0, the description in slot 1 and the close button in slot 2, and the constructor
 * casts these and passes them up. Any non-zero dirty flag means bindings are pending;
 * executeBindings only clears it.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class DialogFragmentBadBehaviorInformationOnlyBindingImpl extends DialogFragmentBadBehaviorInformationOnlyBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
    }

    public DialogFragmentBadBehaviorInformationOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogFragmentBadBehaviorInformationOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (Button) objArr[2], (TextView) objArr[1]);
        mDirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        // Tags the root with this binding so the library can look it up from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
