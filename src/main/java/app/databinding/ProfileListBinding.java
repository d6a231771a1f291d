/*
 * Abstract binding for a profile list header. It holds a recycler list, an avatar, three image
 * views, a separator, a title and a button, plus three boolean flags whose effect on those views
 * is left to a concrete subclass. Like the other bases, it accepts no variables by id and observes
 * no fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pl.obsalix.czateria.comp.avatar.AvatarView;

public abstract class ProfileListBinding extends ViewDataBinding {
    public final AvatarView avatar;
    public final Button button;
    public boolean hideIcon;
    public final AppCompatImageView hint;
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public boolean positive;
    public final View separator;
    public final TextView title;
    public final AppCompatImageView twoStateButton;
    public boolean updating;

    /**
     * The parameters come in a different order from the field declarations, so a subclass must
     * pass its views in this constructor order.
     */
    public ProfileListBinding(final DataBindingComponent dataBindingComponent, final View view, final RecyclerView list, final AvatarView avatar, final AppCompatImageView hint, final AppCompatImageView icon, final View separator, final TextView title, final Button button, final AppCompatImageView twoStateButton) {
        super(dataBindingComponent, view, 0);
        this.list = list;
        this.avatar = avatar;
        this.hint = hint;
        this.icon = icon;
        this.separator = separator;
        this.title = title;
        this.button = button;
        this.twoStateButton = twoStateButton;
    }

    /**
     * Writing the public flag fields directly bypasses these setters, which are the only declared
     * way to signal a change.
     */
    public abstract void setHideIcon(final boolean hideIcon);

    public abstract void setPositive(final boolean positive);

    public abstract void setUpdating(final boolean updating);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
