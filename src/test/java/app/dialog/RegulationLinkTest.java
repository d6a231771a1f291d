package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.comp.login.LoginActivity;

/**
 * A link tapped in the regulations page (the login's regulation dialog) opens outside the app, in the browser,
 * and is not loaded in the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class RegulationLinkTest {

    private static RegulationDialogFragment regulation(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof RegulationDialogFragment) return (RegulationDialogFragment) f;
            RegulationDialogFragment inner = regulation(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void aLinkInTheRegulationsOpensInTheBrowser() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("regulationDate", "2024-05-01");
        login.showDialogFragment(args, RegulationDialogFragment.class);
        shadowOf(Looper.getMainLooper()).idle();

        WebView page = regulation(login.getSupportFragmentManager()).binding.webView;
        boolean kept = shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, TestSession.webRequest("https://chat.example/regulamin"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("not loaded in the dialog", kept);
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://chat.example/regulamin", started.getDataString());
    }
}
