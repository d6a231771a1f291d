/*
 * Backs a pager with an ordered list of channels, one page per channel, with each page's title and
 * item id taken from its channel. Adding goes through a contains check, so a channel equal to one
 * already in the list is refused. Each change calls notifyDataSetChanged. Because getItemPosition
 * always reports POSITION_NONE, the pager then rebuilds every page rather than keeping old
 * positions.
 */
package pl.obsalix.czateria.comp.channel;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import pl.obsalix.czateria.backend.api.pojo.Channel;
import pl.obsalix.czateria.comp.CorePagerAdapter;

import timber.log.Timber;

/**
 * Pager adapter which support adding new elements in only unique form (Items are unique).
 */
public abstract class ChannelsFragmentPagerAdapter extends CorePagerAdapter {

    protected List<Channel> channels;

    public ChannelsFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        channels = new ArrayList<>();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return channels.get(position).getName();
    }

    public final Channel getChannel(int position) {
        return channels.get(position);
    }

    public final List<Channel> getChannels() {
        // Returns a copy, so callers cannot change the adapter's own list.
        return new ArrayList<>(channels);
    }

    @Override
    public final int getCount() {
        return channels.size();
    }

    @Override
    public final long getItemId(int position) {
        // FragmentPagerAdapter builds fragment tags from this id, so a page's fragment follows its
        // channel when the list order changes.
        return channels.get(position).getId();
    }

    public final boolean addChannel(Channel channel, boolean fromState) {
        Timber.d("add channel %s, from state: %b, is already: %b", channel.getName(), fromState, channels.contains(channel));
        boolean added = false;
        if (!containsChannel(channel)) {
            added = true;
            // Restored channels are appended to keep their saved order, while new ones go first,
            // e.g. [A, B] plus C gives [C, A, B].
            if (fromState)
                channels.add(channel);
            else
                channels.add(0, channel);
            notifyDataSetChanged();
        }

        return added;
    }

    public final boolean containsChannel(Channel channel) {
        Timber.d("is channel %s already: %b", channel.getName(), channels.contains(channel));
        return channels.contains(channel);
    }

    /**
     * Add channels in saved order.
     * @param channels Channels from state
     */
    public final void addChannels(List<? extends Channel> channels) {
        Timber.d("add channels from state: %s", channels);
        for (Channel channel : channels)
            addChannel(channel, true);
        // Runs even when every channel was already present and nothing was added.
        notifyDataSetChanged();
    }

    public final void removeChannel(Channel channel) {
        channels.remove(channel);
        notifyDataSetChanged();
    }

    public final void clearChannels() {
        channels.clear();
        notifyDataSetChanged();
    }

    public final int indexOfChannel(Channel lastSelectedChannel) {
        return channels.indexOf(lastSelectedChannel);
    }

    @Override
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
