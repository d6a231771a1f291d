/*
 * Abstract view binding that keeps five child views of an avatar layout as final fields, plus two
 * bound values: an online flag and a user record. Concrete subclasses apply those values through
 * the abstract setters. No observable fields are tracked, so the display changes only when a
 * subclass setter runs.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public abstract class AvatarBinding2 extends ViewDataBinding {

    public final AvatarView avatar;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final ImageView image;
    public final AppCompatImageView badge;

    public boolean online;
    public FriendsEnemiesState.UserData user;


    public AvatarBinding2(DataBindingComponent bindingComponent, View root, AvatarView avatar, LinearLayout leftLayout, LinearLayout rightLayout, ImageView image, AppCompatImageView badge) {

        // The 0 registers no observed local fields, which is why onFieldChange can simply return
        // false.
        super(bindingComponent, root, 0);

        this.avatar = avatar;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.image = image;
        this.badge = badge;
    }

    public abstract void setOnline(boolean online);

    public abstract void setUser(FriendsEnemiesState.UserData user);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so the online flag and user reach the binding only through
        // setOnline and setUser.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
