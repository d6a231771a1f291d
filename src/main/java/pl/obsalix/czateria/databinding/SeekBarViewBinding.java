/*
 * Declares the public view fields of the seek bar layout, its two value labels and the bar, which
 * a subclass fills from its mapped views.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final TextView maxValue;
    @NonNull
    public final TextView minValue;
    @NonNull
    public final SeekBar seekBar;

    /**
     * The 0 is the count of observable fields, since this layout observes none.
     */
    protected SeekBarViewBinding(Object _bindingComponent, View _root, TextView maxValue, TextView minValue, SeekBar seekBar) {
        super(_bindingComponent, _root, 0);
        this.maxValue = maxValue;
        this.minValue = minValue;
        this.seekBar = seekBar;
    }

    /**
     * No variables are declared, so every id is refused.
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
