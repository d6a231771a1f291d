package pl.obsalix.czateria.comp.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.chat.bridge.SessionManager;
import app.chat.ui.AvatarHeaderView;
import app.dialog.BlockSendDialogFragment;
import app.dialog.RegisterNickDialog;
import app.dialog.RegisterRodoDialog;
import app.dialog.RegisterSuccessDialog;
import app.dialog.RegistrationNotificationDialog;
import app.host.Hosts;
import app.settings.ProfileMyFragment;
import payment.PaymentJsBridge;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.PrivManager;
import pl.obsalix.czateria.comp.channel.RoomActionsTest;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.login.GuestLoginTest;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.main.navigator.ListFragment;
import privs.PrivItemView;
import stubs.chat.ChatClient;
import stubs.rest.RestServer;
import stubs.rest.Store;

import static pl.obsalix.czateria.comp.login.GuestLoginTest.guestIn;
import static pl.obsalix.czateria.comp.login.GuestLoginTest.mainScreen;
import static pl.obsalix.czateria.comp.login.GuestLoginTest.waitShown;

/**
 * A guest's paid nick registration: from the own profile through the form, the terms and the payment page, where
 * the purchase gate holds (unpaid: no password; paid by the test's own call: the password set, the success dialog);
 * from the block-send dialog of a room where only registered nicks write, and from the registration notice that a
 * guest's photo in a priv shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterNickTest {
    private MainActivity main;

    private ChatClient other;

    @After
    public void stop() throws Exception {
        if (other != null) other.close();
        GuestLoginTest.stopAll();
    }

    private <T> T shown(Class<T> type) throws InterruptedException {
        return waitShown(main.getSupportFragmentManager(), type);
    }

    /** The payment page as the WebView gets it (its request re-sent with the login's token). */
    private static String page(PaymentActivity payment) throws Exception {
        return new String(shadowOf(payment.webView).getWebViewClient().shouldInterceptRequest(payment.webView,
                TestSession.webRequest(Hosts.PAYMENT_CONFIRM_URL)).getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aGuestRegistersItsNickFromTheOwnProfileOncePaid() throws Exception {
        main = mainScreen();
        String nick = guestIn(main);
        ListFragment drawer = shown(ListFragment.class);
        drawer.binding.recyclerView.measure(0, 0);
        drawer.binding.recyclerView.layout(0, 0, 600, 4000);
        TestSession.find(drawer.binding.recyclerView, AvatarHeaderView.class).binding.layout2.performClick();
        ProfileMyFragment profile = shown(ProfileMyFragment.class);
        assertTrue("the own profile", TestSession.waitFor(() -> profile.profilePresenter != null));
        profile.binding.oneButton.performClick();

        RegisterNickDialog form = shown(RegisterNickDialog.class);
        form.binding.emailInput.setText("dlugiehaslo12"); // the password
        form.binding.passwordInput.setText("dlugiehaslo12"); // repeated
        form.binding.usernameInput.setText("nie-adres"); // the e-mail
        form.binding.submitButton.performClick();
        assertEquals(main.getString(R.string.incorrectEmail), form.controller.message);
        form.binding.usernameInput.setText(""); // optional
        form.binding.submitButton.performClick();

        RegisterRodoDialog terms = shown(RegisterRodoDialog.class);
        shadowOf(terms.binding.webView).getWebViewClient().onPageFinished(terms.binding.webView, "about:blank"); // the terms page loaded
        terms.binding.termsCheckBox.performClick();
        terms.binding.cancelButton.performClick(); // "do płatności"
        Intent[] started = new Intent[1];
        assertTrue("the payment page", TestSession.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && PaymentActivity.class.getName().equals(started[0].getComponent().getClassName())));
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, started[0]).setup().get();

        Store store = RestServer.start();
        String unpaid = page(payment);
        assertTrue(unpaid, unpaid.contains("No payment received") && !unpaid.contains("JsBridge.success()"));
        assertNull("no password without the payment", store.user(nick));

        store.session(SessionManager.instance.appState.state.getSessionId(), nick).paid = true; // the test's own call
        assertTrue(page(payment).contains("JsBridge.success();"));
        ((PaymentJsBridge) shadowOf(payment.webView).getJavascriptInterface("JsBridge")).success(); // as the page's script calls it
        assertTrue("the password set", TestSession.waitFor(() -> store.user(nick) != null && payment.isFinishing()));
        assertEquals("dlugiehaslo12", store.user(nick).password);
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        shadowOf(main).receiveResult(started[0], Activity.RESULT_OK, null);
        shown(RegisterSuccessDialog.class);
    }

    @Test
    public void aGuestWritingWhereOnlyRegisteredNicksMayIsOfferedTheRegistration() throws Exception {
        main = mainScreen();
        String nick = guestIn(main, "Zarejestrowani", 20);
        ChannelFragmentFooter footer = TestSession.find(main.getWindow().getDecorView(), ChannelFragmentFooter.class);
        footer.binding.messageInput.setText("czesc");
        footer.binding.sendWrapper.performClick();
        shown(BlockSendDialogFragment.class).binding.negativeButton.performClick(); // "Zarejestruj"
        RegisterNickDialog form = shown(RegisterNickDialog.class);
        form.binding.emailInput.setText("dlugiehaslo12");
        form.binding.passwordInput.setText("dlugiehaslo12");
        form.binding.submitButton.performClick();
        RegisterRodoDialog terms = shown(RegisterRodoDialog.class);
        shadowOf(terms.binding.webView).getWebViewClient().onPageFinished(terms.binding.webView, "about:blank");
        terms.binding.termsCheckBox.performClick();
        terms.binding.cancelButton.performClick();
        Intent[] started = new Intent[1];
        assertTrue("the payment page", TestSession.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null
                && PaymentActivity.class.getName().equals(started[0].getComponent().getClassName())));
        assertTrue(page(Robolectric.buildActivity(PaymentActivity.class, started[0]).setup().get()).contains("No payment received"));
        assertNull("no password without the payment", RestServer.start().user(nick));
    }

    /** The shown priv page's footer. */
    private ChannelFragmentFooter privFooter() {
        List<ChannelFragmentFooter> footers = new ArrayList<>();
        RoomActionsTest.findAll(main.getWindow().getDecorView(), ChannelFragmentFooter.class, footers);
        return footers.stream().filter(f -> f.isShown() && f.target instanceof Priv).findFirst().orElse(null);
    }

    @Test
    public void aGuestsPhotoInAPrivIsOfferedTheRegistration() throws Exception {
        main = mainScreen();
        String nick = guestIn(main);
        other = TestSession.nowyIn(new Room(1, "Kawiarenka", 14011));
        other.send(97, "user", nick, "subcode", 1, "msg", "pokaz sie");
        PrivManager privs = SessionManager.instance.service.serviceHolder.get().getOpenedPrivsState();
        assertTrue("Nowy's priv", TestSession.waitFor(() -> privs.getPrivState("Nowy") != null));
        TestSession.toolbar(main).leftIcon.performClick();
        assertTrue("the privs popup", TestSession.waitFor(() -> TestSession.find(main.getWindow().getDecorView(), PrivItemView.class) != null));
        TestSession.find(main.getWindow().getDecorView(), PrivItemView.class).binding.actionButton.performClick(); // accept
        assertTrue("the priv's page", TestSession.waitFor(() -> privFooter() != null));

        privFooter().binding.sendProgress.performClick(); // select a photo
        shown(RegistrationNotificationDialog.class).binding.negativeButton.performClick(); // "Zarejestruj"
        RegisterNickDialog form = shown(RegisterNickDialog.class);
        form.binding.emailInput.setText("dlugiehaslo12");
        form.binding.passwordInput.setText("dlugiehaslo21");
        form.binding.submitButton.performClick();
        assertEquals(main.getString(R.string.passwordsNotTheSame), form.controller.message);
        form.binding.executePendingBindings();
        assertEquals("only the repeated password is marked", R.drawable.edittext_error_background,
                shadowOf(form.binding.passwordInput.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.edittext_background, shadowOf(form.binding.emailInput.getBackground()).getCreatedFromResId());
    }
}
