package roomchat;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pager.ChannelPagerAdapter;

import pl.obsalix.czateria.backend.api.pojo.Room;

import room.RoomChannelFragment;

/**
 * The rooms tab's pages: a new RoomChannelFragment per position, which must hold a Room.
 */
public final class RoomsPagerAdapter extends ChannelPagerAdapter {

    public RoomsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        return RoomChannelFragment.createForRoom((Room) this.channels.get(position));
    }
}
