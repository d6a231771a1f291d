/*
 * Abstract binding for a seek bar with start and end labels and a contrast flag, whose setter a
 * subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SeekBarBinding extends ViewDataBinding {

	/**
	 * Stores the labels and the bar as given and registers no observable fields.
	 */
	public SeekBarBinding(DataBindingComponent bindingComponent, View root, TextView labelStart, TextView labelEnd, SeekBar seekBar) {
		super(bindingComponent, root, 0);
		this.startLabel = labelStart;
		this.endLabel = labelEnd;
		this.seekBar = seekBar;
	}
	public abstract void setContrast(boolean contrast);

	// views
	public final SeekBar seekBar;
	public final TextView startLabel;
	public final TextView endLabel;

	// variables
	public boolean contrast;

    /**
     * Every variable id is rejected, so contrast is set only through setContrast.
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
