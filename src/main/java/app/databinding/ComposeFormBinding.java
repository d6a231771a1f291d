/*
 * Abstract base for a compose form that holds save and cancel buttons, title and subtitle texts, a
 * NoPasteEditText input and a category spinner. It also carries two variables, a ChatChannel view
 * model and a selected flag. Subclasses implement both setters, and setVariable returns false for
 * every id, so the generic variable path never sets either variable.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;
import pl.obsalix.czateria.view.NoPasteEditText;

public abstract class ComposeFormBinding extends ViewDataBinding {
    // variables
    public ChatChannel viewModel;
    public boolean selected;
    // views
    public final Button saveButton;
    public final Button cancelButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final NoPasteEditText inputField;
    public final Spinner categorySpinner;


    public ComposeFormBinding(DataBindingComponent bindingComponent, View root
        , Button saveButton
        , Button cancelButton
        , TextView titleView
        , TextView subtitleView
        , NoPasteEditText inputField
        , Spinner categorySpinner
        ) {
        // The 0 means no observed fields, so viewModel is held as a plain reference.
        super(bindingComponent, root, 0);
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.inputField = inputField;
        this.categorySpinner = categorySpinner;
    }

    public abstract void setSelected(boolean selected);

    public abstract void setViewModel(ChatChannel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
