/*
 * Declares the views of a user list item, the avatar, three images and the item layout, plus a
 * nullable user variable that a subclass renders. The user is supplied through the abstract
 * setUser, since setVariable here refuses every id.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public abstract class UserItemBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final ImageView phoneImage;
    @NonNull
    public final ImageView privButton;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final ImageView settingsImage;
    // variables
    @Nullable
    protected RoomState.User user;

    protected UserItemBinding(Object _bindingComponent, View _root, AvatarView avatarView, ImageView phoneImage, ImageView privButton, LinearLayout itemLayout, ImageView settingsImage) {
        super(_bindingComponent, _root, 0);
        this.avatarView = avatarView;
        this.phoneImage = phoneImage;
        this.privButton = privButton;
        this.itemLayout = itemLayout;
        this.settingsImage = settingsImage;
    }

    // setters
    public abstract void setUser(@Nullable RoomState.User user);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
