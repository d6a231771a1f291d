/*
 * Abstract data-binding base that keeps references to an avatar, a name label and two linear
 * layouts, and leaves applying the selected flag to a concrete subclass. It accepts no variables
 * by id and watches no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.avatar.AvatarLayout;

public abstract class AvatarLayoutBinding extends ViewDataBinding {
    public final AvatarLayout avatarLayout;
    public final LinearLayout layout;
    public final LinearLayout layout2;
    public final TextView nameView;
    public boolean selected;

    /**
     * Passes zero as the count of observed local fields, which matches onFieldChange never
     * reporting a change.
     */
    public AvatarLayoutBinding(final DataBindingComponent dataBindingComponent, final View view, final AvatarLayout avatarLayout, final TextView nameView, final LinearLayout layout, final LinearLayout layout2) {
        super(dataBindingComponent, view, 0);
        this.avatarLayout = avatarLayout;
        this.nameView = nameView;
        this.layout = layout;
        this.layout2 = layout2;
    }

    /**
     * Only declared here, so what selection changes on screen is decided entirely by the concrete
     * binding.
     */
    public abstract void setSelected(final boolean selected);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
