/*
 * Abstract base for a spinner dialog binding. It keeps the confirm and cancel buttons, message
 * view and spinner a subclass passes in, plus the channel and contrast variables that the
 * subclass's setters write.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;

public abstract class DialogSpinnerBinding extends ViewDataBinding {

	/**
	 * Registers zero observable fields, which matches onFieldChange answering false.
	 */
	public DialogSpinnerBinding(DataBindingComponent bindingComponent, View root, Button confirmButton,
			Button cancelButton, TextView messageView, Spinner spinner) {
		super(bindingComponent, root, 0);
		this.confirmButton = confirmButton;
		this.cancelButton = cancelButton;
		this.messageView = messageView;
		this.spinner = spinner;
	}
	public abstract void setContrast(boolean contrast);

	// views
	public final Button confirmButton;
	public final Button cancelButton;
	public final TextView messageView;
	public final Spinner spinner;

	// variables
	public ChatChannel channel;
	public boolean contrast;

	public abstract void setChannel(ChatChannel channel);

    /**
     * Accepts no variable id; callers must use setChannel and setContrast.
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
