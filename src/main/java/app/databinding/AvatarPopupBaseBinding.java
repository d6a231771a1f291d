/*
 * Holds the views of an avatar popup, which are a wrapper layout, the avatar and two
 * triangle-related views, plus a selected flag whose redraw a subclass implements through
 * setSelected.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarView;
import pl.obsalix.czateria.comp.dialog.TriangleView;

public abstract class AvatarPopupBaseBinding extends ViewDataBinding {
    public final AvatarView avatarView;
    public final RelativeLayout avatarWrapper;
    public boolean selected;
    /**
     * Despite its name this is a plain View: the constructor stores its last argument here, while
     * the TriangleView argument goes into the field named view.
     */
    public final View triangleView;
    public final TriangleView view;

    public AvatarPopupBaseBinding(DataBindingComponent bindingComponent, View view, RelativeLayout relativeLayout, AvatarView avatarView, TriangleView triangleView, View view2) {
        super(bindingComponent, view, 0);
        this.avatarWrapper = relativeLayout;
        this.avatarView = avatarView;
        this.view = triangleView;
        this.triangleView = view2;
    }

    public abstract void setSelected(boolean z);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false rejects every variable id, so state reaches this binding only through
        // setSelected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
