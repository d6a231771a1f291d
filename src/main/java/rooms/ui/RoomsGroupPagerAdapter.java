/*
 * Feeds a ViewPager one RoomsGroupFragment per entry of groups, which must be assigned before the
 * pager asks for a count. Each fragment receives its group in its arguments. The group id serves
 * as the item id, which FragmentPagerAdapter uses to reuse an existing fragment for the same
 * group.
 */
package rooms.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import logging.Logger;

import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

public final class RoomsGroupPagerAdapter extends FragmentPagerAdapter {

    public List<RoomsGroup> groups;

    public RoomsGroupPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public int findPositionById(int id) {
        Logger.instance.log("getItemPositionBy: %d", id);
        for (int i = 0; i < groups.size(); i++) {
            RoomsGroup g = groups.get(i);
            if (g.getId() != id) {
                continue;
            }
            return i;
        }
        // An id that is not in the list falls back to the first page.
        return 0;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        RoomsGroup roomsGroup = ((RoomsGroupFragment) object).roomsGroup;

        // Relies on RoomsGroup equality; a found group is reported at its current index so the
        // pager can move its fragment there.
        int index = groups.indexOf(roomsGroup);

        // -2: the fragment's group is no longer in the list
        return index != -1 ? index : -2;
    }

    // returns group name
    @Override
    @NonNull
    public CharSequence getPageTitle(int position) {
        RoomsGroup g = groups.get(position);
        return g.displayName;
    }

    @Override
    @NonNull
    public Fragment getItem(int position) {
        RoomsGroup g = groups.get(position);
        Fragment f = new RoomsGroupFragment();

        Bundle args = new Bundle();
        args.putString("section_category_name", g.getName());
        args.putParcelable("rooms_group", g);
        f.setArguments(args);
        return f;
    }

    @Override
    public long getItemId(int position) {
        RoomsGroup g = groups.get(position);
        return g.getId();
    }

    @Override
    public int getCount() {
        return groups.size();
    }
}
