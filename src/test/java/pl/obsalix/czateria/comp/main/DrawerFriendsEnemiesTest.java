package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.tabs.FriendsFragment;
import pl.obsalix.czateria.comp.main.event.OpenEnemiesEvent;
import pl.obsalix.czateria.comp.main.event.OpenFriendsEvent;

/** The drawer's enemies and friends entries (ListFriends) open the friends screen on that tab. */
@RunWith(RobolectricTestRunner.class)
public class DrawerFriendsEnemiesTest {

    @Test
    public void enemiesThenFriendsEntryShowsThatTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.getDefault().post(new OpenEnemiesEvent());
        shadowOf(Looper.getMainLooper()).idle();
        FriendsFragment friends = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof FriendsFragment) friends = (FriendsFragment) f;
        assertTrue("the friends screen is shown", friends != null && friends.isVisible());
        assertEquals(1, friends.binding.viewPager.getCurrentItem());

        EventBus.getDefault().post(new OpenFriendsEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, friends.binding.viewPager.getCurrentItem());
    }
}
