/*
 * Declares the wrapper and switch view fields of the switch layout, which a subclass fills in
 * wrapper-then-switch order.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchCompatViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final SwitchCompat switchCompat;
    @NonNull
    public final LinearLayout wrapper;

    /**
     * The 0 tells the parent there are no observable fields to track.
     */
    protected SwitchCompatViewBinding(Object _bindingComponent, View _root, LinearLayout wrapper, SwitchCompat switchCompat) {
        super(_bindingComponent, _root, 0);
        this.wrapper = wrapper;
        this.switchCompat = switchCompat;
    }

    /**
     * No variables exist, so every id is rejected.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
