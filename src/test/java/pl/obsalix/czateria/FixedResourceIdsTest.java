package pl.obsalix.czateria;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import app.startup2.StartupResourceIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import pl.obsalix.rodo.ResourceIds;

/** The numbers that the id tables hold (pinned by res/values/public.xml) name the resources they stand for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // only the resource table is under test, not the app's start
public class FixedResourceIdsTest {

    @Test
    public void fixedIdsResolveToTheResourceOfTheirName() {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        // AppInitializer reads this string to find the initializers in the manifest metadata
        assertEquals("androidx_startup", res.getResourceEntryName(StartupResourceIds.androidx_startup));
        assertEquals("androidx.startup", app.getString(StartupResourceIds.androidx_startup));
        // RodoActivity and RodoView look their views up by these numbers
        assertEquals("pl_obsalix_rodosdk_rodoContentView", res.getResourceEntryName(ResourceIds.pl_obsalix_rodosdk_rodoContentView));
        assertEquals("acceptButton", res.getResourceEntryName(ResourceIds.acceptButton));
        assertEquals("progressBarView", res.getResourceEntryName(ResourceIds.progressBarView));
    }
}
