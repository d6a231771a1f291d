/*
 * Declares a binding with one RecyclerView and a contrast flag. Subclasses apply the flag through
 * setContrast. The generic variable and field-change hooks return false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
public abstract class RecyclerBinding2 extends ViewDataBinding {
    // views
    @NonNull
    public final RecyclerView listView;

    // variables
    public boolean contrast;

    public RecyclerBinding2(DataBindingComponent _bindingComponent, View _root, RecyclerView listView) {
        // Zero observable fields are registered, matching onFieldChange returning false.
        super(_bindingComponent, _root, 0);
        this.listView = listView;
    }

    public abstract void setContrast(boolean contrast);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ID is accepted here, so the contrast flag is set only through setContrast.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
