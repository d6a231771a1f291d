package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.chat.ui.PlaceholderLayout;
import app.chat.ui.RelativeContainer;
import app.databinding.DualToggleBaseBinding;
import app.databinding.MoreMenuBinding;
import app.friends.FriendEnemyFragment;
import app.friends.FriendOrEnemyView;
import app.settings.SettingsFragment;
import app.ui.tabs.FriendsFragment;
import androidx.databinding.DataBindingUtil;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.event.friendenemy.FriendEnemyReadyEvent;
import pl.obsalix.czateria.backend.service.FriendsEnemiesState;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import pl.obsalix.czateria.comp.profile.other.Profile;
import stubs.chat.ChatClient;

/**
 * The drawer's menu (ListFragment in the main screen's navigation view): once the friends list is ready its
 * enemies and friends entries open the friends screen on that tab, and the "more" panel's settings entry opens
 * the settings list inside the drawer; the lists follow a relation changed, and a friend leaving, while they show.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private ActivityController<MainActivity> screen;
    private ChatClient other;

    @After
    public void stop() throws Exception {
        TestSession.close(screen, other);
    }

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

    /** The tab's row of that nick, laid out as the screen draws it. */
    private static FriendOrEnemyView row(FriendEnemyFragment tab, String nick) {
        tab.binding.listView.measure(0, 0);
        tab.binding.listView.layout(0, 0, 600, 4000);
        return TestSession.find(tab.binding.listView, FriendOrEnemyView.class, r -> r.binding.user != null && nick.equals(r.binding.user.getName()));
    }

    private static FriendEnemyFragment tab(FriendsFragment friends, boolean friendsTab) {
        for (Fragment f : friends.getChildFragmentManager().getFragments())
            if (((FriendEnemyFragment) f).isFriendsTab() == friendsTab) return (FriendEnemyFragment) f;
        return null;
    }

    private static boolean lists(FriendEnemyFragment tab, String nick) {
        for (Object user : tab.adapter.items) if (nick.equals(((FriendsEnemiesState.UserData) user).getName())) return true;
        return false;
    }

    @Test
    public void theListsFollowARelationChangedWhileTheyShow() throws Exception {
        Room room = new Room(1, "Kawiarenka", 14011);
        screen = TestSession.enterRoom(room);
        MainActivity main = screen.get();
        other = TestSession.nowyIn(room);
        Profile profile = TestSession.openProfile(main, "Nowy");
        assertTrue(TestSession.waitFor(() -> profile.binding.secondSwitch.getSwitch().isEnabled()));
        profile.binding.secondSwitch.getSwitch().performClick(); // Nowy a friend

        ListFragment drawer = fragment(main.getSupportFragmentManager(), ListFragment.class);
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        DataBindingUtil.<DualToggleBaseBinding>getBinding(TestSession.find(drawer.binding.recyclerView, PlaceholderLayout.class).getChildAt(0)).rightToggle.getRoot().performClick();
        idle();
        FriendsFragment friends = fragment(main.getSupportFragmentManager(), FriendsFragment.class);
        FriendEnemyFragment friendsTab = tab(friends, true), enemiesTab = tab(friends, false);
        assertTrue("Nowy on the friends tab", TestSession.waitFor(() -> row(friendsTab, "Nowy") != null));
        other.close();
        other = TestSession.nowyIn(room); // Nowy comes into the room
        assertTrue("his Priv live", TestSession.waitFor(() -> row(friendsTab, "Nowy").binding.rightLayout.isClickable()));
        other.close(); // and leaves the chat
        assertTrue("his row shows him away", TestSession.waitFor(() -> !row(friendsTab, "Nowy").binding.rightLayout.isClickable()));

        row(friendsTab, "Nowy").performClick(); // his profile
        assertTrue(TestSession.waitFor(() -> profile.isShown() && profile.binding.firstSwitch.getSwitch().isEnabled()));
        profile.binding.firstSwitch.getSwitch().performClick(); // Nowy an enemy
        assertTrue("Nowy on the enemies tab, not on the friends tab", TestSession.waitFor(() -> lists(enemiesTab, "Nowy") && !lists(friendsTab, "Nowy")));
        assertEquals("the friends tab's empty text", View.VISIBLE, friendsTab.binding.containerLayout.getVisibility());
    }
}
