/*
 * Holds final references to a message TextView, a photo ImageView and a showButton TextView, each
 * set once by the constructor; no variables are accepted and no field changes are handled.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelUserPhotoMessageViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView message;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final TextView showButton;

    protected ChannelUserPhotoMessageViewBinding(Object _bindingComponent, View _root, TextView message
        , ImageView photo
        , TextView showButton
        ) {
        // The 0 declares no observable local fields, matching onFieldChange returning false.
        super(_bindingComponent, _root, 0);
        this.message = message;
        this.photo = photo;
        this.showButton = showButton;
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
