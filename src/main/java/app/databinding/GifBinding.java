/*
 * Abstract base pairing one HSquareGifView preview with a selected flag that only the subclass's
 * setSelected sets. setVariable accepts no id and onFieldChange reports no change, so nothing here
 * schedules a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.view.HSquareGifView;

public abstract class GifBinding extends ViewDataBinding {
    // variables
    public boolean mSelected;
    // views
    public final HSquareGifView previewImage;


    public GifBinding(DataBindingComponent bindingComponent, View root
        , HSquareGifView previewImage
        ) {
        super(bindingComponent, root, 0);
        this.previewImage = previewImage;
    }

    public abstract void setSelected(boolean selected);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
