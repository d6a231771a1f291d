package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.ui.PlaceholderLayout;
import app.chat.ui.RelativeContainer;
import app.databinding.DualToggleBaseBinding;
import app.databinding.MoreMenuBinding;
import app.settings.SettingsFragment;
import app.ui.tabs.FriendsFragment;
import androidx.databinding.DataBindingUtil;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyReadyEvent;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;

/**
 * The drawer's menu (ListFragment in the main screen's navigation view): once the friends list is ready its
 * enemies and friends entries open the friends screen on that tab, and the "more" panel's settings entry opens
 * the settings list inside the drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {


    private static <T> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerEntriesOpenFriendsEnemiesAndSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ListFragment drawer = fragment(main.getSupportFragmentManager(), ListFragment.class);
        assertNotNull("the drawer's menu", drawer);
        EventBus.getDefault().post(new FriendEnemyReadyEvent()); // the service has the friends list
        idle();
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);

        DualToggleBaseBinding friendsPanel = DataBindingUtil.getBinding(TestSession.find(drawer.binding.recyclerView, PlaceholderLayout.class).getChildAt(0));
        friendsPanel.leftToggle.getRoot().performClick();
        idle();
        FriendsFragment friends = fragment(main.getSupportFragmentManager(), FriendsFragment.class);
        assertTrue("the friends screen is shown", friends != null && friends.isVisible());
        assertEquals("on the enemies tab", 1, friends.binding.viewPager.getCurrentItem());
        friendsPanel.rightToggle.getRoot().performClick();
        idle();
        assertEquals("on the friends tab", 0, friends.binding.viewPager.getCurrentItem());

        MoreMenuBinding more = DataBindingUtil.getBinding(TestSession.find(drawer.binding.recyclerView, RelativeContainer.class).getChildAt(0));
        more.item7.getRoot().performClick();
        idle();
        assertNotNull("the settings list in the drawer", fragment(drawer.getChildFragmentManager(), SettingsFragment.class));
    }
}
