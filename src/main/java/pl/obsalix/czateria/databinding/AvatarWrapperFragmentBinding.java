package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding with a single view. imageView is assigned once, in this constructor.
 */
public abstract class AvatarWrapperFragmentBinding extends ViewDataBinding {

    public final ImageView imageView;

    /**
     * Instantiates a new view data binding instance.
     *
     * @param bindingComponent The binding component responsible for this binding instance.
     * @param root             Root view of the binding.
     */
    protected AvatarWrapperFragmentBinding(Object bindingComponent, View root, ImageView imageView) {
        // 0 observed local fields, so nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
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
