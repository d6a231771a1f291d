/*
 * Base binding for a layout that exposes four views as public final fields: an AvatarLayout, a
 * BackgroundImageLayout, a FrameLayout and a NonFocusingScrollView, the three custom types coming
 * from this app's own packages. The constructor stores them once. With no variables, setVariable
 * returns false for every id and onFieldChange never requests a rebind, so callers work on the
 * views directly.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.NonFocusingScrollView;

public abstract class LoginActivityBinding extends ViewDataBinding {
  public final AvatarLayout avatarLayout;

  public final BackgroundImageLayout backgroundLayout;

  public final FrameLayout frameLayout;

  public final NonFocusingScrollView scrollView;

  protected LoginActivityBinding(Object _bindingComponent, View _root,
      AvatarLayout avatarLayout, BackgroundImageLayout backgroundLayout, FrameLayout frameLayout,
      NonFocusingScrollView scrollView) {
    super(_bindingComponent, _root, 0);
    this.avatarLayout = avatarLayout;
    this.backgroundLayout = backgroundLayout;
    this.frameLayout = frameLayout;
    this.scrollView = scrollView;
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
