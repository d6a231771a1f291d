package pl.obsalix.czateria.comp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.RegisterEncourageDialog;
import app.dialog.RegisterNickDialog;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.comp.main.MainActivity;

/** After a guest's login from a room tile, the registration encouragement shows the price and opens the registration form. */
@RunWith(RobolectricTestRunner.class)
public class RegisterEncourageTest {

    @After
    public void stop() throws Exception {
        GuestLoginTest.stopAll();
    }

    @Test
    public void aGuestIsEncouragedToRegisterAfterItsLogin() throws Exception {
        MainActivity main = GuestLoginTest.mainScreen();
        GuestLoginTest.guestIn(main);
        RegisterEncourageDialog dialog = GuestLoginTest.waitShown(main.getSupportFragmentManager(), RegisterEncourageDialog.class);
        assertTrue("the lowest of the stand-in's prices (stubs/data/api.json)", TestSession.waitFor(() ->
                "Zarejestruj swój nick za 9.99 zł i nie trać go.".equals(dialog.binding.titleView.getText().toString())));
        TestSession.find(dialog.binding.getRoot(), Button.class,
                b -> main.getString(R.string.dialog_button_register).contentEquals(b.getText())).performClick(); // the button that says "Zarejestruj"
        RegisterNickDialog form = GuestLoginTest.waitShown(main.getSupportFragmentManager(), RegisterNickDialog.class);
        form.binding.submitButton.performClick(); // no password yet
        assertEquals(main.getString(R.string.enterNewPassword), form.controller.message);
    }
}
