package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.comp.avatar.AvatarView;

/**
 * Base of the change-avatar dialog's binding (layout dialog_fragment_change_avatar, bound by
 * app.databinding.ProfileHeaderBinding): the chosen avatar, the stock avatar grid, the camera,
 * gallery and reset buttons, the text for guests and the save button, and the three flags the
 * dialog sets.
 */
public abstract class DialogFragmentChangeAvatarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final AvatarView avatarView;
    public final AppCompatImageView cameraButton;
    public final AppCompatImageView galleryButton;
    public final View divider;
    public final TextView descriptionText;
    public final Button saveButton;
    public final AppCompatImageView resetButton;

    public DialogFragmentChangeAvatarBinding(DataBindingComponent component, View root, RecyclerView recyclerView,
            AvatarView avatarView, AppCompatImageView cameraButton, AppCompatImageView galleryButton, View divider,
            TextView descriptionText, Button saveButton, AppCompatImageView resetButton) {
        super(component, root, 0);
        this.recyclerView = recyclerView;
        this.avatarView = avatarView;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.divider = divider;
        this.descriptionText = descriptionText;
        this.saveButton = saveButton;
        this.resetButton = resetButton;
    }

    public abstract void setHighContrast(boolean highContrast);

    public abstract void setRegistered(boolean registered);

    public abstract void setCanSave(boolean canSave);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
