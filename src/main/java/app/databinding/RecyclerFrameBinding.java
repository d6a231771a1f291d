/*
 * Abstract binding holding a recycler view and a frame for navigation views, with nothing to bind.
 * setVariable rejects every variable and onFieldChange reports no change.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFrameBinding extends ViewDataBinding {
    public final FrameLayout navFrame;
    public final RecyclerView recyclerView;

    public RecyclerFrameBinding(DataBindingComponent bindingComponent, View view, FrameLayout frameLayout,
                                RecyclerView recyclerView) {
        // The constructor registers no observable local fields.
        super(bindingComponent, view, 0);
        this.navFrame = frameLayout;
        this.recyclerView = recyclerView;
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
