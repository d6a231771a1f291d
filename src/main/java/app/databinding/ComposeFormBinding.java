package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dialog.ChatChannel;
import pl.obsalix.czateria.view.NoPasteEditText;

/**
 * Base for a form with two buttons, an input and a spinner. mViewModel and mSelected are written
 * only through the abstract setters, whose rebinding is left to subclasses.
 */
public abstract class ComposeFormBinding extends ViewDataBinding {
    // variables
    public ChatChannel mViewModel;
    public boolean mSelected;
    // views
    public final Button saveBtn;
    public final Button cancelBtn;
    public final TextView topTitle;
    public final TextView subtitle;
    public final NoPasteEditText input1;
    public final Spinner category;


    public ComposeFormBinding(DataBindingComponent bindingComponent, View root
        , Button saveBtn
        , Button cancelBtn
        , TextView topTitle
        , TextView subtitle
        , NoPasteEditText input1
        , Spinner category
        ) {
        // The 0 means no observed fields, so mViewModel is held as a plain reference.
        super(bindingComponent, root, 0);
        this.saveBtn = saveBtn;
        this.cancelBtn = cancelBtn;
        this.topTitle = topTitle;
        this.subtitle = subtitle;
        this.input1 = input1;
        this.category = category;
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
