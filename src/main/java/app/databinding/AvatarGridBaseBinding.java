package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.backend.service.RoomState.User;
import pl.obsalix.czateria.comp.avatar.AvatarView;

/**
 * Base for an avatar grid cell bound to a User, with badge, status and a third image. Subclasses
 * implement setSelected and setAvatarSource.
 */
public abstract class AvatarGridBaseBinding extends ViewDataBinding {
    public final AvatarView avatar;
    public final ImageView badge;
    public User avatarSource;
    public final LinearLayout container;
    public boolean selected;
    public final ImageView status;
    public final ImageView icon;

    public AvatarGridBaseBinding(DataBindingComponent bindingComponent, View view, AvatarView avatarView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, ImageView imageView3) {
        super(bindingComponent, view, 0);
        this.avatar = avatarView;
        this.badge = imageView;
        // Argument order is badge, status, container, then the image stored as icon.
        this.status = imageView2;
        this.container = linearLayout;
        this.icon = imageView3;
    }

    public abstract void setSelected(boolean z);

    public abstract void setAvatarSource(User user);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
