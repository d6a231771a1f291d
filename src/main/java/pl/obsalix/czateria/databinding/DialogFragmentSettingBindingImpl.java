/*
 * Concrete settings dialog binding. mapBindings fills a three-slot array with the root in slot 0,
 * the radio group in slot 1 and the save button in slot 2, and the constructor casts these and
 * passes them up. The dirty flag exists only to show pending work; executeBindings clears it.
 */
package pl.obsalix.czateria.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;

import pl.obsalix.czateria.R;

public class DialogFragmentSettingBindingImpl extends DialogFragmentSettingBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioGroup, 1);
        // The save button's id is R.id.save and it maps to slot 2.
        sViewsWithIds.put(R.id.save, 2);
    }

    public DialogFragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private DialogFragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (RadioGroup) objArr[1], (Button) objArr[2]);
        mDirtyFlags = -1L;
        ((LinearLayout) objArr[0]).setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the flag to 1 and requests a rebind, which only clears it again.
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
        requestRebind();
    }
}
