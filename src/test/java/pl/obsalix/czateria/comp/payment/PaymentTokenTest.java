package pl.obsalix.czateria.comp.payment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceResponse;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.bridge.SessionManager;
import app.host.Hosts;
import app.login.LoginFragment;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.login.LoginActivity;
import stubs.rest.RestServer;

/**
 * A registered nick logs in through the login screen; the payment page's confirmation request then carries that
 * login's token as its Bearer, and the payment stand-in answers for that user's session.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTokenTest {

    @After
    public void stop() {
        RestServer.stop();
    }

    @Test
    public void thePaymentPageIsAuthorizedWithTheLoginsToken() throws Exception {
        RestServer.start();
        TestSession.loggedOut();
        Intent intent = new Intent().putExtra("room", new Room(1, "Kawiarenka", 14011))
                .putExtra("showSubLoginFragment", true).putExtra("isRegistered", true);
        LoginActivity loginScreen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        LoginFragment form = (LoginFragment) loginScreen.getSupportFragmentManager().getFragments().stream()
                .filter(LoginFragment.class::isInstance).findFirst().get();
        form.binding.login.setText("Tester");
        form.binding.password.setText("tajne123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the form ignores taps in its first half second
        form.binding.captchaBtn.performClick();
        assertTrue("logged in", TestSession.waitFor(() -> SessionManager.instance.appState.state.getSessionId() != null));

        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        WebResourceResponse page = shadowOf(payment.webView).getWebViewClient().shouldInterceptRequest(payment.webView, TestSession.webRequest(Hosts.PAYMENT_CONFIRM_URL));
        String body = new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("No registration waits for a payment."));
    }
}
