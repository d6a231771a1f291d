/*
 * Binds an avatar row: an AvatarView, a username text, a status icon, and invite, block and action
 * buttons in two linear layouts, with avatarModel and online as bound values whose setters a
 * subclass supplies. setVariable and onFieldChange both return false, so no variable can be set by
 * id and no observed-field change triggers a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import privs.PrivData;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public abstract class AvatarBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final AvatarView avatar;
    public PrivData avatarModel;
    public final Button blockButton;
    public final LinearLayout buttonsLayout;
    public final LinearLayout infoLayout;
    public final Button inviteButton;
    public boolean online;
    public final ImageView statusIcon;
    public final TextView username;

    public abstract void setAvatarModel(PrivData avatarModel);

    public abstract void setOnline(boolean online);

    /**
     * The views arrive in a parameter order that differs from the field order, and three Buttons
     * and two LinearLayouts share types, so a swapped argument still compiles. The 0 reserves no
     * observed fields.
     */
    public AvatarBaseBinding(DataBindingComponent bindingComponent, View view, Button actionButton, AvatarView avatar, Button blockButton, ImageView statusIcon, LinearLayout buttonsLayout, Button inviteButton, LinearLayout infoLayout, TextView username) {
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.blockButton = blockButton;
        this.statusIcon = statusIcon;
        this.buttonsLayout = buttonsLayout;
        this.inviteButton = inviteButton;
        this.infoLayout = infoLayout;
        this.username = username;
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
