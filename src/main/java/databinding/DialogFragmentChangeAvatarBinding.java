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
 * app.databinding.ProfileHeaderBinding): the chosen avatar, the stock avatar grid, the camera
 * (firstIcon), gallery (secondIcon) and reset (thirdIcon) buttons, the text for guests (titleText)
 * and the save button (actionButton), and the three flags the dialog sets.
 */
public abstract class DialogFragmentChangeAvatarBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final AvatarView avatarView;
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final View divider;
    public final TextView titleText;
    public final Button actionButton;
    public final AppCompatImageView thirdIcon;

    public DialogFragmentChangeAvatarBinding(DataBindingComponent component, View root, RecyclerView recyclerView,
            AvatarView avatarView, AppCompatImageView firstIcon, AppCompatImageView secondIcon, View divider,
            TextView titleText, Button actionButton, AppCompatImageView thirdIcon) {
        super(component, root, 0);
        this.recyclerView = recyclerView;
        this.avatarView = avatarView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.divider = divider;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.thirdIcon = thirdIcon;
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
