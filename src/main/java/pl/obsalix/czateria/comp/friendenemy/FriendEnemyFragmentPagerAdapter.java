/*
 * Supplies the friend and enemy tabs to a view pager, one FriendEnemyFragment per TAB constant in
 * declaration order, each using that constant's title as its page title.
 */
package pl.obsalix.czateria.comp.friendenemy;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

public class FriendEnemyFragmentPagerAdapter extends FragmentPagerAdapter {

  public FriendEnemyFragmentPagerAdapter(FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  private List<TAB> tabs = Arrays.asList(TAB.values());

  @Override
  public final Fragment getItem(int position) {
    return FriendEnemyFragment.newInstance(tabs.get(position));
  }

  @Override
  public final int getCount() {
    return tabs.size();
  }

  @Override
  public final CharSequence getPageTitle(int position) {
    return tabs.get(position).title;
  }

  /**
   * Finds a tab by its enum name, ignoring case: "enemies" gives 1, and an unknown name falls back
   * to 0, the FRIENDS tab.
   */
  public final int getTabPosition(String name) {
    for (int i = 0; i < tabs.size(); i++) {
      if (tabs.get(i).name().equalsIgnoreCase(name)) {
        return i;
      }
    }
    return 0;
  }

  @Override
  public final int getItemPosition(Object object) {
    return POSITION_UNCHANGED;
  }

  public enum TAB {
    FRIENDS("Znajomi"),
    ENEMIES("Wrogowie");

    /**
     * Display text returned by getPageTitle.
     */
    public String title;
    TAB(String tabName) {
      this.title = tabName;
    }

  }
}
