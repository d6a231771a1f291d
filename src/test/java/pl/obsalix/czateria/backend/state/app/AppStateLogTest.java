package pl.obsalix.czateria.backend.state.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import java.text.ParseException;

import logging.Logger2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/** A log line of the app reaches a tree added through Logger2, as the application adds its own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppStateLogTest {

    static final class LastLine extends Logger2.Tree {
        int priority;
        String line;
        Throwable t;

        @Override
        public void log(int priority, String tag, Throwable t) {
            this.priority = priority;
            this.line = tag;
            this.t = t;
        }
    }

    @After
    public void uproot() {
        Timber.uprootAll();
    }

    @Test
    public void unparsableCreatedDateIsLoggedAsError() {
        LastLine tree = new LastLine();
        Logger2.addTree(tree);
        AppState.Builder builder = new AppState.Builder();
        builder.createdDate = "yesterday";

        assertFalse(builder.build().isAccountCreatedBeforeCutoff());
        assertEquals(Log.ERROR, tree.priority);
        assertTrue(tree.line, tree.line.startsWith("Error when parsing created date yesterday"));
        assertTrue(tree.t instanceof ParseException);
    }
}
