/*
 * Base for a binding that holds an avatar layout, a background image layout, a frame and a scroll
 * view, and leaves setSelected to subclasses. It passes 0 local fields to the superclass, and both
 * overrides return false. So no observable field is watched and every generic variable id is
 * rejected, which means state reaches a subclass only through setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarLayout;
import pl.obsalix.czateria.view.BackgroundImageLayout;
import pl.obsalix.czateria.view.NonFocusingScrollView;

public abstract class AvatarScrollBindingBase extends ViewDataBinding {

    public boolean selected;
    public final AvatarLayout avatarLayout;
    public final BackgroundImageLayout backgroundImageLayout;
    public final FrameLayout frameLayout;
    public final NonFocusingScrollView scrollView;

    public AvatarScrollBindingBase(DataBindingComponent bindingComponent, View root, AvatarLayout avatarLayout, BackgroundImageLayout backgroundImageLayout, FrameLayout frameLayout, NonFocusingScrollView scrollView) {
        super(bindingComponent, root, 0);
        this.avatarLayout = avatarLayout;
        this.backgroundImageLayout = backgroundImageLayout;
        this.frameLayout = frameLayout;
        this.scrollView = scrollView;
    }

    public abstract void setSelected(boolean selected);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller that this variable id was not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
