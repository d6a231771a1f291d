/*
 * Abstract holder for a room list item with name, user count, status and icon views. It stores a
 * Room and a selected flag, which subclasses apply through setRoom and setSelected. setVariable
 * rejects every id, so these two setters are the only input path.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.backend.api.pojo.Room;

public abstract class RoomItemBinding extends ViewDataBinding {

    public final AppCompatImageView nameView;
    public final TextView userCountView;
    public final TextView statusView;
    public final ImageView iconView;

    /**
     * Only stored here; turning it into view state belongs to the subclass.
     */
    public boolean selected;

    /**
     * The room last set through setRoom by a subclass. It is null until then.
     */
    public Room room;

    public abstract void setSelected(boolean z);

    public abstract void setRoom(Room room);

    public RoomItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            AppCompatImageView nameView,
            TextView userCountView,
            TextView statusView,
            ImageView iconView
    ) {
        // Zero local field slots, so changes inside the Room are not observed automatically and a
        // new setRoom call is needed.
        super(bindingComponent, root, 0);
        this.nameView = nameView;
        this.userCountView = userCountView;
        this.statusView = statusView;
        this.iconView = iconView;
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
