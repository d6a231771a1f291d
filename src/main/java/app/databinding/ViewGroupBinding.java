/*
 * Abstract base holding a head view and a container ViewGroup with no variables. setVariable
 * refuses every id and onFieldChange reports no change, so it never rebinds by itself.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewGroupBinding extends ViewDataBinding {
    // views
    public final View headView;
    public final ViewGroup container;


    public ViewGroupBinding(DataBindingComponent bindingComponent, View root
        , View headView
        , ViewGroup container
        ) {
        // The 0 registers no observed fields.
        super(bindingComponent, root, 0);
        this.headView = headView;
        this.container = container;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
