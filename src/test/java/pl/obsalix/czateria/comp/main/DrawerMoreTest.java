package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.bridge.SessionManager;
import app.chat.ui.RelativeContainer;
import app.databinding.MoreMenuBinding;
import app.databinding.ThreeButtonsBaseBinding;
import app.databinding.TwoButtonBinding2;
import app.dialog.LeaveAppDialog;
import app.dialog.RateUsDialog;
import app.settings.AboutAppFragment;
import app.settings.LeaveCommentFragment;
import app.settings.SettingsFragment;
import app.settings2.Settings2;
import dialog.CustomDialogFragment;
import pl.ContrastSettingsDialogFragment;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.objectbox.RateUs_;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.dialog.fragment.textxsize.SettingTextSizeFragment;
import pl.obsalix.czateria.comp.dialog.fragment.userinout.SettingGoInGoOutFragment;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import pl.obsalix.czateria.view.CustomSwitchCompatView;
import settings.SettingsThemeDialogFragment;
import stubs.rest.RestServer;
import stubs.rest.Store;

/**
 * The drawer's "more" panel (ListFragment in the main screen's navigation view), entry by entry: leave app, about,
 * leave a comment, rate us, and the settings list with its switches and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerMoreTest {
    private MainActivity main;
    private ListFragment drawer;
    private MoreMenuBinding more;

    static <T> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openDrawer() {
        TestSession.loggedOut();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        drawer = fragment(main.getSupportFragmentManager(), ListFragment.class);
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        more = DataBindingUtil.getBinding(TestSession.find(drawer.binding.recyclerView, RelativeContainer.class).getChildAt(0));
    }

    @After
    public void stopServers() {
        RestServer.stop();
        // The tests share one process: the next one starts logged out and unbound, as a new process does.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        SessionManager.instance.service.disconnect();
    }

    /** The more panel's settings entry: the settings list in the drawer. */
    private SettingsFragment settings() {
        more.item7.getRoot().performClick();
        idle();
        return fragment(drawer.getChildFragmentManager(), SettingsFragment.class);
    }

    /** Checks the option of a settings dialog's radio group that reads label. */
    private static void choose(RadioGroup group, String label) {
        RadioButton option = null;
        for (int i = 0; i < group.getChildCount(); i++)
            if (label.equals(((RadioButton) group.getChildAt(i)).getText().toString())) option = (RadioButton) group.getChildAt(i);
        assertNotNull("the option " + label, option);
        option.performClick();
    }

    /** The dialog BaseActivity shows for a Route, and its content. */
    private <T extends Fragment> T dialog(Class<T> type) {
        CustomDialogFragment frame = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertNotNull("a dialog is shown", frame);
        return type.cast(frame.content);
    }

    @Test
    public void leaveAppAsksThenDisconnectsAndCloses() {
        more.item3.getRoot().performClick();
        idle();
        LeaveAppDialog ask = dialog(LeaveAppDialog.class);
        TwoButtonBinding2 buttons = DataBindingUtil.getBinding(ask.getView());
        buttons.rightButton.performClick();
        idle();
        assertTrue("the chat service stops", shadowOf(TestSession.service).isStoppedBySelf());
        assertTrue("the app's screens close", main.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheRules() {
        more.item1.getRoot().performClick();
        idle();
        AboutAppFragment about = fragment(drawer.getChildFragmentManager(), AboutAppFragment.class);
        assertEquals("v2.5.22", about.binding.noteView.getText().toString());
        about.binding.footerView.performClick();
        idle();
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rules.getAction());
        assertEquals("http://terms.example/regulamin-aplikacje", rules.getDataString());
    }

    @Test
    public void aCommentIsSentWithTheAppVersion() throws Exception {
        Store store = RestServer.start();
        TestSession.logIn();
        more.item4.getRoot().performClick();
        idle();
        LeaveCommentFragment form = fragment(drawer.getChildFragmentManager(), LeaveCommentFragment.class);
        CaptchaFragment captcha = (CaptchaFragment) form.getChildFragmentManager().findFragmentById(R.id.captcha_leave_comment);
        assertTrue("a captcha", TestSession.waitFor(() -> captcha.captchaId != null));
        form.binding.reasonInput.setText("Dobra aplikacja");
        form.binding.emailInput.setText("tester@poczta.example");
        captcha.binding.captchaInput.setText(RestServer.captchaAnswer(captcha.captchaId));
        form.binding.sendButton.performClick();
        assertTrue("the form reached the server", TestSession.waitFor(() -> store.reports.stream().anyMatch(r ->
                r.get("content").startsWith("Dobra aplikacja (Wersja aplikacji: 2.5.22 Telefon: ")
                        && "tester@poczta.example".equals(r.get("email")) && "Tester".equals(r.get("username")))));
    }

    @Test
    public void rateUsNoAsksAgainIn80Days() {
        more.item6.getRoot().performClick();
        idle();
        RateUsDialog rate = dialog(RateUsDialog.class);
        ThreeButtonsBaseBinding buttons = DataBindingUtil.getBinding(rate.getView());
        buttons.second.performClick();
        idle();
        long askAt = SessionManager.instance.objectBox.rateUsBox.query().build().property(RateUs_.timestampAfterShowProperty).findLong();
        long days = (askAt - System.currentTimeMillis() / 1000 + 60) / 86400;
        assertEquals("asked again in 80 days", 80, days);
        assertTrue("the dialog is closed", main.getSupportFragmentManager().findFragmentByTag("fragment_alert") == null);
    }

    @Test
    public void eachSettingsSwitchStoresItsPreference() {
        SettingsFragment screen = settings();
        assertEquals("one background image", 1, screen.binding.backgroundLayout.getChildCount());
        CustomSwitchCompatView[] switches = {screen.binding.switchOne, screen.binding.switchNine,
                screen.binding.switchEight, screen.binding.switchSeven, screen.binding.switchSix};
        String[] keys = {"sfiom", "suum", "sg", "sc", "imo18"};
        for (int i = 0; i < keys.length; i++) {
            boolean was = Settings2.remoteConfig.getBoolean(keys[i], !"imo18".equals(keys[i]));
            assertEquals("shown as stored: " + keys[i], was, switches[i].getSwitch().isChecked());
            switches[i].getSwitch().performClick();
            idle();
            assertEquals("stored: " + keys[i], !was, Settings2.remoteConfig.getBoolean(keys[i], was));
        }
    }

    @Test
    public void themeModeDarkIsStoredAndApplied() {
        settings().binding.fourthInfoView.performClick();
        idle();
        SettingsThemeDialogFragment theme = dialog(SettingsThemeDialogFragment.class);
        choose(theme.binding.radioGroup, "ciemny");
        theme.binding.submitButton.performClick();
        idle();
        assertEquals("stored", 1, Settings2.getAttentionLevel(false));
        assertEquals("applied", AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void highContrastIsStoredAndTheScreenRecreated() {
        settings().binding.infoView.performClick();
        idle();
        ContrastSettingsDialogFragment contrast = dialog(ContrastSettingsDialogFragment.class);
        choose(contrast.binding.radioGroup, "włączony");
        contrast.binding.submitButton.performClick();
        idle();
        assertEquals("stored", 1, Settings2.remoteConfig.getInt("contrast", 0));
        assertTrue("in force", Settings2.isHighContrast());
        assertTrue("the screen is built anew", main.isDestroyed());
    }

    @Test
    public void guiSizeIsStoredAndScalesTheScreens() {
        settings().binding.thirdInfoView.performClick();
        idle();
        SettingTextSizeFragment size = dialog(SettingTextSizeFragment.class);
        choose(size.binding.radioGroup, "duży");
        size.binding.submitButton.performClick();
        idle();
        assertEquals("stored", 2, Settings2.remoteConfig.getInt("gsm", 0));
        assertTrue("the screen is built anew", main.isDestroyed());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1.375f, again.getResources().getConfiguration().fontScale, 0.001f);
    }

    @Test
    public void goInGoOutModeIsStored() {
        settings().binding.secondInfoView.performClick();
        idle();
        SettingGoInGoOutFragment mode = dialog(SettingGoInGoOutFragment.class);
        choose(mode.binding.radioGroup, "do 200 osób w pokoju");
        mode.binding.submitButton.performClick();
        idle();
        assertEquals("stored", 2, Settings2.remoteConfig.getInt("sugigo", 0));
        assertTrue("the dialog is closed", main.getSupportFragmentManager().findFragmentByTag("fragment_alert") == null);
    }
}
