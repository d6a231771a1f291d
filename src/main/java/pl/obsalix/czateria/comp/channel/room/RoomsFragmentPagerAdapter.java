/*
 * Pager adapter for rooms. Each position gets a new RoomFragment built from the inherited channel
 * list, whose entry at that position must be a Room for the cast to succeed.
 */
package pl.obsalix.czateria.comp.channel.room;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.channel.ChannelsFragmentPagerAdapter;

import timber.log.Timber;

public class RoomsFragmentPagerAdapter extends ChannelsFragmentPagerAdapter {
    public RoomsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        Timber.d("getItem: %d", Integer.valueOf(position));
        return RoomFragment.createForRoom((Room) this.channels.get(position));
    }
}
