/*
 * Base binding for a row layout that carries one FriendsEnemiesState.UserData variable alongside
 * an AvatarView, two LinearLayouts and two ImageViews. The subclass reads the protected userData
 * field when it binds. setUserData is left abstract so the subclass can store the value and
 * schedule a rebind, and getUserData returns whatever was last stored.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.comp.avatar.AvatarView;

public abstract class FriendEnemyItemBinding extends ViewDataBinding {
  protected FriendsEnemiesState.UserData userData;

  public final AvatarView avatarView;

  public final LinearLayout endLayout;

  public final ImageView privButton;

  public final ImageView removeButton;

  public final LinearLayout startLayout;

  protected FriendEnemyItemBinding(Object _bindingComponent, View _root,
      AvatarView avatarView, LinearLayout startLayout, LinearLayout endLayout, ImageView privButton,
      ImageView removeButton) {
    super(_bindingComponent, _root, 0);
    this.avatarView = avatarView;
    this.startLayout = startLayout;
    this.endLayout = endLayout;
    this.privButton = privButton;
    this.removeButton = removeButton;
  }

  public abstract void setUserData(FriendsEnemiesState.UserData userData);

  public final FriendsEnemiesState.UserData getUserData() {
    return userData;
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Because this accepts no variable id, setUserData is the only way to assign userData.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
