/*
 * Watches the channel pager adapter of an OpenedChannelsFragment. On each change it sets
 * restoreHandled if the channel count grew past the last recorded count, stores the new count in
 * pendingPosition, and makes the current page's channel active.
 */
package app.ui.tabs;

import android.database.DataSetObserver;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;

import logging.Logger2;

public final class RoomsDataObserver extends DataSetObserver {
    public final OpenedChannelsFragment owner;

    public RoomsDataObserver(OpenedChannelsFragment openedChannelsFragment) {
        this.owner = openedChannelsFragment;
    }

    @Override
    public final void onChanged() {
        Logger2.DEFAULT.log("new ActiveRC :: onChanged", new Object[0]);
        OpenedChannelsFragment openedChannelsFragment = this.owner;
        // For example, with pendingPosition 2 and 3 channels, restoreHandled becomes true, and the
        // next page selection tracks a plain page view instead of a swipe.
        if (openedChannelsFragment.pagerAdapter.channels.size() > openedChannelsFragment.pendingPosition) {
            openedChannelsFragment.restoreHandled = true;
        }
        openedChannelsFragment.pendingPosition = openedChannelsFragment.pagerAdapter.channels.size();
        // Skipped when there are no channels, since looking up the current item's channel would
        // fail.
        if (openedChannelsFragment.pagerAdapter.channels.size() > 0) {
            openedChannelsFragment.updateActiveChannelState((BaseRoom) openedChannelsFragment.pagerAdapter.channels.get(openedChannelsFragment.binding.pagerView.getCurrentItem()));
        }
    }
}
