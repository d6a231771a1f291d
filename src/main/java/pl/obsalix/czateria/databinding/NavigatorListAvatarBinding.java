/*
 * Base binding for the navigator avatar header. It holds the avatar layout, the login text and two
 * LinearLayout rows, logout and myProfile, as final fields set once in the constructor. It has no
 * variables or observed fields, so setVariable rejects every id and onFieldChange reports no
 * change.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarLayout;

public abstract class NavigatorListAvatarBinding extends ViewDataBinding {
  public final AvatarLayout avatarLayout;

  public final TextView loginText;

  public final LinearLayout logout;

  public final LinearLayout myProfile;

  protected NavigatorListAvatarBinding(Object _bindingComponent, View _root,
      AvatarLayout avatarLayout, TextView loginText, LinearLayout logout, LinearLayout myProfile) {
    super(_bindingComponent, _root, 0);
    this.avatarLayout = avatarLayout;
    this.loginText = loginText;
    this.logout = logout;
    this.myProfile = myProfile;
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
