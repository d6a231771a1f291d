package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import logging.Logger2;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.comp.CorePagerAdapter;
import pl.obsalix.czateria.comp.channel.ChannelFragment;

/**
 * Pages of opened channels (rooms or privs), one fragment each, titled with the channel's name.
 */
public abstract class ChannelPagerAdapter extends CorePagerAdapter {

    public final ArrayList<BaseRoom> channels = new ArrayList<>();

    /** Observers registered here are the pager's data-set observers. */
    public final DataSetObservable dataSetObservable = new DataSetObservable() {
        @Override
        public void registerObserver(DataSetObserver observer) {
            registerDataSetObserver(observer);
        }

        @Override
        public void unregisterObserver(DataSetObserver observer) {
            unregisterDataSetObserver(observer);
        }
    };

    public ChannelPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }

    @Override
    public final int getCount() {
        return channels.size();
    }

    @Override
    public final long getItemId(int position) {
        return channels.get(position).getId();
    }

    /**
     * A page's fragment moves with its channel: a channel opened in front shifts the others, and
     * the page of a removed channel goes.
     */
    @Override
    public final int getItemPosition(Object object) {
        int position = channels.indexOf(((ChannelFragment) object).channel);
        return position < 0 ? POSITION_NONE : position;
    }

    /**
     * A channel already held is not added again, and false is returned. A channel from the saved
     * state goes last, a newly opened one first.
     */
    public final boolean addChannel(BaseRoom channel, boolean fromState) {
        Logger2.log.debug("add channel %s, from state: %b", channel.getName(), fromState);
        if (contains(channel)) {
            return false;
        }
        if (fromState) {
            channels.add(channel);
        } else {
            channels.add(0, channel);
        }
        notifyDataSetChanged();
        return true;
    }

    public final boolean contains(BaseRoom channel) {
        return channels.contains(channel);
    }
}
