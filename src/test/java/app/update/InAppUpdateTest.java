package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.lang.reflect.Field;

import kotlin.LazyKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.update2.AppUpdateController;
import app.update2.UpdateListenersKt;
import pl.obsalix.czateria.comp.main.MainActivity;

/**
 * The main screen's in-app update (Play's library; its FakeAppUpdateManager where the controller takes the
 * manager): the check at the screen's start, the prompt, its button's flow, and the policy choosing that flow.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {

    private static View prompt(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(com.google.android.material.R.id.snackbar_action);
    }

    @Test
    public void theMainScreensStartChecksAndThePromptStartsTheUpdate() throws Exception {
        // This machine has no Play Store: the library's check fails, the screen shows no prompt.
        ActivityController<MainActivity> plain = Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(prompt(plain.get()));
        assertFalse(plain.get().isFinishing());
        plain.pause().stop().destroy();

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create();
        FakeAppUpdateManager store = new FakeAppUpdateManager(screen.get());
        store.setUpdateAvailable(2);
        store.setClientVersionStalenessDays(41);
        Field manager = AppUpdateController.class.getDeclaredField("appUpdateManager$delegate");
        manager.setAccessible(true);
        manager.set(screen.get().inAppUpdater.getUpdateImpl(), LazyKt.lazyOf(store));
        screen.start().resume().visible();
        prompt(screen.get()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("41 days old: the immediate flow", store.isImmediateFlowVisible());
        screen.pause().stop().destroy();
    }

    @Test
    public void thePolicyPicksTheFlowByPriorityThenByDaysOld() {
        FakeAppUpdateManager store = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        store.setUpdateAvailable(2);
        int[][] cases = {{41, 0, AppUpdateType.IMMEDIATE}, {40, 1, AppUpdateType.FLEXIBLE}, {16, 0, AppUpdateType.FLEXIBLE},
                {15, 0, -1}, {-1, 0, -1}, {0, 3, AppUpdateType.FLEXIBLE}, {0, 4, AppUpdateType.IMMEDIATE}, {50, 6, -1}};
        for (int[] c : cases) {
            store.setClientVersionStalenessDays(c[0] < 0 ? null : c[0]);
            store.setUpdatePriority(c[1]);
            AppUpdateInfo info = store.getAppUpdateInfo().getResult();
            Integer type = UpdateListenersKt.updateType(info, InAppUpdater.DEFAULT_CONFIG);
            assertEquals(c[0] + " days, priority " + c[1], c[2], type == null ? -1 : type);
        }
    }
}
