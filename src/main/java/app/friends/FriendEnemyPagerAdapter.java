/*
 * Supplies the friends and enemies tab pages. Each position in tabs maps to a TabType, whose
 * Polish title labels the tab and whose enum name becomes the "tab_name" argument of a new
 * FriendEnemyFragment. tabs must be assigned before the pager asks for the count.
 */
package app.friends;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public final class FriendEnemyPagerAdapter extends FragmentPagerAdapter {

    public List<TabType> tabs;

    public enum TabType {

        FRIENDS("Znajomi"), ENEMIES("Wrogowie");

        private String name;

        TabType(final String name) {
            this.name = name;
        }

        public final String getTitle() {
            return this.name;
        }

    }
    public FriendEnemyPagerAdapter(final FragmentManager manager) {
        super(manager);
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    @Override
    public final int getItemPosition(final Object o) {
        // -1 is PagerAdapter.POSITION_UNCHANGED, so existing pages keep their positions when the
        // data changes.
        return -1;
    }

    @Override
    public final CharSequence getPageTitle(final int n) {
        return this.tabs.get(n).getTitle();
    }

    @Override
    public final Fragment getItem(final int n) {
        final TabType tabType = this.tabs.get(n);
        final FriendEnemyFragment fragment = new FriendEnemyFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("tab_name", tabType.name());
        fragment.setArguments(bundle);
        return fragment;
    }

}
