/*
 * Abstract binding for the main popup bar. It holds the channel-info icon, the scrolling menu
 * container and four popup views for opened private chats, opened rooms, all rooms and the users
 * in a room, plus a highlighted flag for subclasses to bind. The base takes no variables through
 * setVariable and watches no observable fields, so the flag changes only through setHighlighted.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import pl.obsalix.czateria.comp.main.popup.allrooms.ShowAllRooms;
import pl.obsalix.czateria.comp.main.popup.privs.ShowOpenedPrivs;
import pl.obsalix.czateria.comp.main.popup.rooms.ShowOpenedRooms;
import pl.obsalix.czateria.comp.main.popup.users.ShowUsersInRoom;

public abstract class MainPopupsBinding extends ViewDataBinding {
    public final AppCompatImageView channelInfo;
    public final ShowAllRooms menuAllRooms;
    public final ShowOpenedPrivs menuChannels;
    public final ShowOpenedRooms menuRooms;
    public final LinearLayout menuScr;
    public final ShowUsersInRoom menuUsers;
    public boolean highlighted;

    public MainPopupsBinding(DataBindingComponent bindingComponent, View view, AppCompatImageView channelInfo,
                             LinearLayout menuScr, ShowOpenedPrivs menuChannels, ShowOpenedRooms menuRooms,
                             ShowAllRooms menuAllRooms, ShowUsersInRoom menuUsers) {
        // The constructor registers no observable local fields, which is why onFieldChange has
        // nothing to report.
        super(bindingComponent, view, 0);
        this.channelInfo = channelInfo;
        this.menuScr = menuScr;
        this.menuChannels = menuChannels;
        this.menuRooms = menuRooms;
        this.menuAllRooms = menuAllRooms;
        this.menuUsers = menuUsers;
    }

    public abstract void setHighlighted(boolean highlighted);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
