/*
 * Base binding for one channel-list row, with close and star icons, name and user-count text
 * views, and the Room the row shows. Subclasses implement setRoom so that storing a room also
 * schedules the row to be redrawn. getRoom returns the last room stored.
 */
package pl.obsalix.czateria.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.backend.api.pojo.Room;

public abstract class ChannelsGroupItemBinding extends ViewDataBinding {
  public final ImageView closeView;

  public final TextView countView;

  public final TextView nameView;

  public final ImageView starView;

  /**
   * This stays null until setRoom is called, and the row shows no name and a zero count while it
   * is.
   */
  protected Room mRoom;

  protected ChannelsGroupItemBinding(Object _bindingComponent, View _root, ImageView closeView,
      TextView countView, TextView nameView, ImageView starView) {
    super(_bindingComponent, _root, 0);
    this.closeView = closeView;
    this.countView = countView;
    this.nameView = nameView;
    this.starView = starView;
  }

  public abstract void setRoom(Room room);

  public final Room getRoom() {
    return mRoom;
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
