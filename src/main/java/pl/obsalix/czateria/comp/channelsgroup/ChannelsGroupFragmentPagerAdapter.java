/*
 * Feeds a ViewPager with one ChannelGroupFragment per RoomsGroup in the list given to setGroups.
 * Each page is keyed by its group's id. After notifyDataSetChanged the pager finds existing
 * fragments by their group, so reordered groups keep their fragments and dropped groups lose
 * theirs.
 */
package pl.obsalix.czateria.comp.channelsgroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

/**
 * This adapter is responsible for showing different {@link RoomsGroup}s
 * It uses {@link ChannelGroupFragment} to create for each {@link RoomsGroup}
 * - single fragment.
 */

public class ChannelsGroupFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<RoomsGroup> groups = new ArrayList<>();

    public ChannelsGroupFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final Fragment getItem(int position) {
        return ChannelGroupFragment.newInstance(groups.get(position));
    }

    /**
     * Returns the index of the first group with this id, or 0 when none matches or the list is
     * empty.
     */
    public final int findPositionById(int groupId) {
        int ret = 0;
        for (int i = 0; i < groups.size(); ++i) {
            if (groups.get(i).id == groupId) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    @Override
    public final int getCount() {
        return groups.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return groups.get(position).title;
    }

    public final void setGroups(List<RoomsGroup> entries) {
        // Keeps the caller's list object itself rather than a copy.
        this.groups = entries;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemPosition(Object object) {
        ChannelGroupFragment fragment = ((ChannelGroupFragment) object);

        // Returning an index moves the fragment to its group's new page; POSITION_NONE makes the
        // pager destroy it.
        int group = groups.indexOf(fragment.roomsGroup);
        if (group != -1) {
            return group;
        }
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public final long getItemId(int position) {
        return groups.get(position).id;
    }
}
