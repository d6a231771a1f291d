package pl.obsalix.czateria.comp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import app.chat.bridge.SessionManager;
import app.dialog.RegisterEncourageDialog;
import app.dialog.RegisterNickDialog;
import app.dialog.RegulationDialogFragment;
import app.login.AdLoginFragment;
import app.login.GuestLoginFragment;
import app.login.LoginErrorCode;
import app.login.LoginFragment;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.main.MainActivity;
import rooms.ui.RoomTileView;
import stubs.chat.ChatServer;
import stubs.rest.RestServer;
import stubs.rest.Store;

/**
 * From a room tile of the main screen without a session, through the login screen: a guest with a random nick
 * (the form's own checks hold; the server's nick and the login's token are kept) and a registered nick that must
 * accept the regulation first (the dialog's accept sends the login again with the regulation).
 */
@RunWith(RobolectricTestRunner.class)
public class GuestLoginTest {

    private static ActivityController<MainActivity> screen;

    @After
    public void stop() throws Exception {
        stopAll();
    }

    /** The main screen's handlers off the bus the tests share, its service unbound, the stand-ins stopped. */
    public static void stopAll() throws Exception {
        if (screen != null) screen.pause().stop().destroy();
        screen = null;
        SessionManager.instance.service.disconnect();
        TestSession.stopStandIns(null);
    }

    /** The main screen with no session, the stand-ins running. */
    public static MainActivity mainScreen() throws Exception {
        ChatServer.start();
        TestSession.loggedOut();
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        return screen.get();
    }

    /** The shown tile of that room under v. */
    private static RoomTileView tile(View v, String room) {
        if (v instanceof RoomTileView && v.isShown() && ((RoomTileView) v).binding.room != null
                && room.equals(((RoomTileView) v).binding.room.getName())) return (RoomTileView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RoomTileView found = tile(((ViewGroup) v).getChildAt(i), room);
                if (found != null) return found;
            }
        return null;
    }

    /** The fragment of that type, nested ones (a dialog's content) included. */
    public static <T> T shown(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) return type.cast(f);
            T inner = f.isAdded() ? shown(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    public static <T> T waitShown(FragmentManager fm, Class<T> type) throws InterruptedException {
        assertTrue(type.getSimpleName(), TestSession.waitFor(() -> shown(fm, type) != null));
        return shown(fm, type);
    }

    /** A tap on the room's tile: the login screen that the main screen starts for it. */
    private static LoginActivity tapRoomTile(MainActivity main, String room) throws InterruptedException {
        BooleanSupplier shown = () -> tile(main.getWindow().getDecorView(), room) != null;
        assertTrue("the room's tile", TestSession.waitFor(shown) || TestSession.waitFor(shown) || TestSession.waitFor(shown)); // the rooms list comes slowly on a loaded machine
        tile(main.getWindow().getDecorView(), room).binding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    }

    /** The login screen's option: "Mam nick" (nick) or "Wejdź jako gość". */
    private static <T extends Fragment> T option(LoginActivity login, boolean nick, Class<T> form) throws InterruptedException {
        AdLoginFragment options = shown(login.getSupportFragmentManager(), AdLoginFragment.class);
        (nick ? options.binding.closeButton : options.binding.reportButton).performClick();
        return waitShown(login.getSupportFragmentManager(), form);
    }

    /** The finished login screen's result, handed back to the main screen as Android does. */
    private static void handBack(MainActivity main, LoginActivity login) throws InterruptedException {
        assertTrue("the login screen finishes", TestSession.waitFor(login::isFinishing));
        ShadowActivity screen = shadowOf(login);
        assertEquals(MainActivity.LOGIN_REQUEST, screen.getResultCode());
        shadowOf(main).receiveResult(new Intent(main, LoginActivity.class), screen.getResultCode(), screen.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickBirthDate(GuestLoginFragment form, int year) {
        form.binding.emailInput.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getDatePicker().updateDate(year, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
    }

    private static void typeCaptcha(CaptchaFragment captcha) throws InterruptedException {
        assertTrue("a captcha", TestSession.waitFor(() -> captcha.captchaId != null));
        captcha.binding.captchaInput.setText(RestServer.captchaAnswer(captcha.captchaId));
    }

    /** Through the guest form with a random nick, the rules accepted: a guest in the tapped room. */
    private static GuestLoginFragment guestForm(LoginActivity login, int born, boolean acceptRules) throws InterruptedException {
        GuestLoginFragment form = option(login, false, GuestLoginFragment.class);
        form.binding.termsCheckBox.performClick(); // "losowy nick"
        pickBirthDate(form, born);
        if (acceptRules) form.binding.rememberCheckBox.performClick();
        typeCaptcha(form.captchaFragment);
        form.binding.submitButton.performClick();
        return form;
    }

    /** A guest logged in from Kawiarenka's tile, the room entered; the guest's nick. */
    public static String guestIn(MainActivity main) throws InterruptedException {
        return guestIn(main, "Kawiarenka", 1);
    }

    /** A guest logged in from that room's tile, the room entered; the guest's nick. */
    public static String guestIn(MainActivity main, String room, int id) throws InterruptedException {
        LoginActivity login = tapRoomTile(main, room);
        guestForm(login, 2000, true);
        handBack(main, login);
        SessionManager sm = SessionManager.instance;
        assertTrue("the room entered", TestSession.waitFor(() -> sm.service.serviceHolder.isPresent()
                && sm.service.serviceHolder.get().getOpenedRoomsState().getRoom(id) != null
                && sm.service.serviceHolder.get().getOpenedRoomsState().getRoom(id).isConnected()));
        return sm.appState.state.getUsername();
    }

    @Test
    public void aGuestOfAgeLogsInWithTheServersRandomNickAndToken() throws Exception {
        MainActivity main = mainScreen();
        LoginActivity login = tapRoomTile(main, "Kawiarenka");
        GuestLoginFragment form = guestForm(login, 2010, false); // under age, the rules not accepted
        assertEquals(LoginErrorCode.messageFor(LoginErrorCode.FOR_ADULT_ONLY.getCode()), form.binding.viewModel.message);
        form.binding.termsCheckBox.performClick(); // no random nick, and none typed
        form.binding.submitButton.performClick();
        assertEquals(LoginErrorCode.messageFor(LoginErrorCode.EMPTY_LOGIN.getCode()), form.binding.viewModel.message);
        form.binding.termsCheckBox.performClick();
        pickBirthDate(form, 2000);
        form.binding.submitButton.performClick();
        assertEquals(LoginErrorCode.messageFor(LoginErrorCode.ACCEPT_REGULATION_BOX.getCode()), form.binding.viewModel.message);
        assertTrue("nothing sent", !login.isFinishing());

        form.binding.rememberCheckBox.performClick();
        form.binding.submitButton.performClick();
        assertTrue(form.binding.viewModel.message, TestSession.waitFor(login::isFinishing));
        handBack(main, login);
        AppState user = SessionManager.instance.appState.state;
        assertTrue(user.getUsername(), user.getUsername().matches("Gosc\\d{4}"));
        assertEquals("shown in the nick field", user.getUsername(), form.binding.passwordInput.getText().toString());
        Store.Session session = RestServer.start().session(user.getSessionId(), user.getUsername());
        assertNotNull("the server's session", session);
        assertEquals("the payment token kept", session.token, SessionManager.instance.appState.state.token());
        assertTrue("a production build logs no request or its token", ShadowLog.getLogsForTag("OkHttp").isEmpty());
    }

    @Test
    public void aNickThatMustAcceptTheRegulationLogsInOnceItIsAccepted() throws Exception {
        MainActivity main = mainScreen();
        LoginActivity login = tapRoomTile(main, "Kawiarenka");
        LoginFragment form = option(login, true, LoginFragment.class);
        form.binding.login.setText("Nowy");
        form.binding.password.setText("haslo321");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form ignores taps in its first half second
        form.binding.captchaBtn.performClick();
        assertTrue("a wrong password", TestSession.waitFor(() -> form.binding.captchaBtn.isEnabled()
                && LoginErrorCode.messageFor(5).equals(form.binding.loginState.message)));

        form.binding.password.setText("haslo123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        form.binding.captchaBtn.performClick();
        RegulationDialogFragment regulation = waitShown(login.getSupportFragmentManager(), RegulationDialogFragment.class);
        shadowOf(regulation.binding.webView).getWebViewClient().onPageFinished(regulation.binding.webView, "about:blank"); // the page loaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("accept enabled", regulation.binding.backButton.isEnabled());
        regulation.binding.backButton.performClick();
        handBack(main, login);
        assertEquals("Nowy", SessionManager.instance.appState.state.getUsername());
        assertEquals("the regulation, accepted on the server", 3, RestServer.start().user("Nowy").regulation);
    }
}
