package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.login.LoginErrorCode;
import stubs.rest.RestServer;
import viewmodel.AccountViewModel;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The login's error path: the API host's answers to a registered login, through the app's client,
 * mapped by AccountViewModel to the form's message, captcha and regulation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginErrorsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RestServer.stop();
    }

    private static AccountViewModel login(String password, String[] captcha, Integer regulation) throws Exception {
        String uid = captcha == null ? null : captcha[0];
        String text = captcha == null ? null : captcha[1];
        return new AccountViewModel(ApiClientTest.client().api.login(text, uid, uid != null, "Nowy", password,
                "Kawiarenka", 1, "eeeee", regulation, 23020522).blockingGet());
    }

    @Test
    public void wrongPasswordThenCaptchaThenRegulation() throws Exception {
        AccountViewModel wrongPassword = login("zle", null, null);
        assertEquals(AccountViewModel.LoginStatus.STATUS_ERROR, wrongPassword.status);
        assertEquals(LoginErrorCode.messageFor(LoginErrorCode.EMPTY_PASSWORD.getCode()), wrongPassword.message);
        assertFalse(wrongPassword.captchaRequired);

        login("zle", null, null);
        AccountViewModel tooMany = login("zle", null, null);
        assertTrue(tooMany.captchaRequired);
        assertEquals(LoginErrorCode.messageFor(LoginErrorCode.TOO_MANY_LOGIN_TRIES.getCode()), tooMany.message);

        String[] captcha = ApiClientTest.captcha();
        AccountViewModel wrongCaptcha = login("haslo123", new String[]{captcha[0], "nie" + captcha[1]}, null);
        assertEquals(AccountViewModel.LoginStatus.STATUS_ERROR, wrongCaptcha.status);
        assertEquals("Źle przepisałeś kod z obrazka. Spróbuj ponownie", wrongCaptcha.message);
        assertTrue(wrongCaptcha.captchaRequired);

        AccountViewModel regulation = login("haslo123", ApiClientTest.captcha(), null);
        assertTrue(regulation.regulationRequired);
        int regulationId = regulation.regulationArgs.getInt("regulationId");

        AccountViewModel accepted = login("haslo123", ApiClientTest.captcha(), regulationId);
        assertEquals(AccountViewModel.LoginStatus.STATUS_SUCCESS, accepted.status);
        assertFalse(accepted.login.isEmpty());
    }
}
