package pl.obsalix.czateria.comp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.chat.bridge.SessionManager;
import app.chat.ui.RelativeContainer;
import app.databinding.DialogBaseBinding;
import app.databinding.MoreMenuBinding;
import app.dialog.QuestionnaireDialog;
import app.dialog.RateUsDialog;
import app.host.Hosts;
import app.settings.AboutAppFragment;
import app.settings.LeaveCommentFragment;
import app.settings2.Settings2;
import dialog.CustomDialogFragment;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.FreshProcess;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import stubs.rest.RestServer;
import stubs.rest.Store;

/**
 * The drawer's forms and the main screen's prompts: a comment sent after a wrong captcha, the questionnaire asked
 * at a start until it is completed, the rate-us prompt after the counted starts, and about's hidden environment
 * switch, used from the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawerFormsTest {
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private ListFragment drawer;

    @After
    public void stop() {
        if (screen != null) screen.pause().stop().destroy();
        RestServer.stop();
        SessionManager.instance.service.disconnect();
        Settings2.remoteConfig.putString(Hosts.DEFAULT_ENVIRONMENT.name(), "se"); // the tests share one process
        Hosts.use(null);
    }

    /** A start of the main screen (the last one is closed first). */
    private MainActivity start() {
        if (screen != null) screen.pause().stop().destroy();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        DrawerMoreTest.idle();
        drawer = DrawerMoreTest.fragment(main.getSupportFragmentManager(), ListFragment.class);
        return main;
    }

    private MoreMenuBinding more() {
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        return DataBindingUtil.getBinding(TestSession.find(drawer.binding.recyclerView, RelativeContainer.class).getChildAt(0));
    }

    /** The dialog shown at the start, if any. */
    private Object shown() {
        CustomDialogFragment frame = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        return frame == null ? null : frame.content;
    }

    @Test
    public void aCommentIsSentAfterAWrongCaptcha() throws Exception {
        Store store = RestServer.start();
        TestSession.logIn();
        start();
        more().item4.getRoot().performClick();
        DrawerMoreTest.idle();
        LeaveCommentFragment form = DrawerMoreTest.fragment(drawer.getChildFragmentManager(), LeaveCommentFragment.class);
        CaptchaFragment captcha = (CaptchaFragment) form.getChildFragmentManager().findFragmentById(R.id.captcha_leave_comment);
        assertTrue("a captcha", TestSession.waitFor(() -> captcha.captchaId != null));
        form.binding.reasonInput.setText("Dobra aplikacja");
        form.binding.emailInput.setText("tester@poczta.example");
        String answer = RestServer.captchaAnswer(captcha.captchaId);
        captcha.binding.captchaInput.setText(answer.equals("0000") ? "1111" : "0000");
        form.binding.sendButton.performClick();
        assertTrue("the wrong captcha shown", TestSession.waitFor(() -> form.chatChannel.hasError(SimpleFormValidator.FormFieldType.CAPTCHA)));
        captcha.binding.captchaInput.setText(answer);
        form.binding.sendButton.performClick();
        assertTrue("the comment at the server", TestSession.waitFor(() -> store.reports.stream().anyMatch(r ->
                "form".equals(r.get("kind")) && r.get("content").startsWith("Dobra aplikacja"))));
    }

    @Test
    public void theQuestionnaireIsAskedAtAStartUntilCompleted() {
        TestSession.loggedOut();
        Settings2.remoteConfig.putBoolean("sq", true); // a new install, as the application reads it
        Settings2.instance.fontScaleLoaded = true;
        start();
        DialogBaseBinding ask = DataBindingUtil.getBinding(((QuestionnaireDialog) shown()).getView());
        ask.positiveButton.performClick(); // resign: asked again
        DrawerMoreTest.idle();
        start();
        ask = DataBindingUtil.getBinding(((QuestionnaireDialog) shown()).getView());
        ask.negativeButton.performClick(); // complete
        DrawerMoreTest.idle();
        assertFalse("stored", Settings2.remoteConfig.getBoolean("sq", true));
        start();
        assertFalse("not asked again", shown() instanceof QuestionnaireDialog);
    }

    @Test
    public void theRateUsPromptShowsAfterFifteenStarts() throws Exception {
        TestSession.loggedOut();
        RestServer.start(); // the rooms list of the main screen
        SessionManager.instance.objectBox.resetRateUs(-1); // asked at the first start, a day ago
        for (int i = 1; i < 15; i++) {
            start();
            assertFalse("start " + i, shown() instanceof RateUsDialog);
        }
        start();
        assertTrue("the 15th start asks", shown() instanceof RateUsDialog);
    }

    @Test
    public void aboutsHiddenSwitchChoosesTheEnvironmentOfTheNextStart() {
        TestSession.loggedOut();
        start();
        more().item1.getRoot().performClick();
        DrawerMoreTest.idle();
        AboutAppFragment about = DrawerMoreTest.fragment(drawer.getChildFragmentManager(), AboutAppFragment.class);
        for (int i = 0; i < 6; i++) about.binding.titleView.performClick();
        assertEquals("six taps: still hidden", View.GONE, about.binding.linearPanel.getVisibility());
        about.binding.titleView.performClick();
        assertEquals(View.VISIBLE, about.binding.linearPanel.getVisibility());
        about.binding.firstButton.performClick(); // DEV
        DrawerMoreTest.idle();
        assertTrue("the app closes", main.isFinishing());
        assertEquals(Hosts.Environment.PROD, Hosts.environment);

        new FreshProcess().onSetupApplicationState(); // the next start, in a new process
        ((CzateriaApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(Hosts.Environment.DEV, Hosts.environment);
        assertEquals("https://chat-api.dev.example/", Hosts.API_URL);
    }
}
