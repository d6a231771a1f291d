/*
 * Holds direct references to the five views of the avatar layout: a root RelativeLayout, the
 * avatar view, its wrapper, a triangle view and a filler view. A subclass looks the views up and
 * passes them to the constructor, which stores each once, so the fields never change afterwards.
 * The class declares no bindable variables and observes no fields, so it only gives typed access
 * to the views.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarView;
import pl.obsalix.czateria.comp.avatar.AvatarWrapperView;
import pl.obsalix.czateria.comp.dialog.TriangleView;

public abstract class AvatarLayoutBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final AvatarView avatarView;

    public final AvatarWrapperView avatarWrapperView;

    public final TriangleView triangleView;

    public final View viewFiller;

    /**
     * Instantiates a new view data binding instance.
     *
     * @param bindingComponent The binding component responsible for this binding instance.
     * @param root             Root view of the binding.
     */
    protected AvatarLayoutBinding(Object bindingComponent, View root, RelativeLayout rootLayout, AvatarView avatarView, AvatarWrapperView avatarWrapperView, TriangleView triangleView, View viewFiller) {
        // Passing 0 tells the base class that this layout has no observable fields to track.
        super(bindingComponent, root, 0);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.avatarWrapperView = avatarWrapperView;
        this.triangleView = triangleView;
        this.viewFiller = viewFiller;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
