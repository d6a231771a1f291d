/*
 * Base for a binding that exposes one image view and binds no variables: 0 local fields, no
 * watched field changes, and setVariable rejects every id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBindingBase extends ViewDataBinding {

    public final ImageView imageView;

    public ImageBindingBase(DataBindingComponent bindingComponent, View root, ImageView obj) {
        super(bindingComponent, root, 0);
        imageView = obj;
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
