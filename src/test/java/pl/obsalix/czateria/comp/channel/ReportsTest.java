package pl.obsalix.czateria.comp.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.chat.bridge.SessionManager;
import app.databinding.CheckBoxBaseBinding;
import app.dialog.AbuseKindDialogFragment;
import app.dialog.AbuseTermsDialog;
import app.dialog.SendAbuseDialogFragment;
import app.dialog.SendBadBehaviourDialog;
import app.result.RoomsDataEvent;
import dialog.CustomDialogFragment;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.PrivManager;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import pl.obsalix.czateria.comp.dialog.SimpleFormValidator;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.profile.other.Profile;
import session.ServiceSessionStateEvent;
import stubs.chat.ChatClient;
import stubs.rest.RestServer;
import stubs.rest.Store;

/**
 * Reports on another user, from the room they are in: bad behaviour from their profile (once per cooldown) and
 * abuse from a priv's footer, each with its captcha, as the REST stand-in records them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private ChatClient other;
    private Store store;

    @After
    public void stop() throws Exception {
        if (screen != null) screen.pause().stop().destroy(); // its handlers leave the bus the tests share
        SessionManager.instance.service.disconnect(); // the next test's session binds its own service
        TestSession.stopStandIns(other);
    }

    void enterRoom() throws Exception {
        store = RestServer.start();
        screen = TestSession.enterRoom(room);
        main = screen.get();
        other = TestSession.nowyIn(room);
    }

    /** The toolbar's users icon, then Nowy's row: his profile panel. */
    Profile nowysProfile() throws Exception {
        return TestSession.openProfile(main, "Nowy");
    }

    /** The content of the dialog shown for a Route, once it is of that type. */
    <T> T dialog(Class<T> type) throws Exception {
        assertTrue("the dialog " + type.getSimpleName(), TestSession.waitFor(() -> {
            CustomDialogFragment frame = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_alert");
            return frame != null && type.isInstance(frame.content) && frame.content.getView() != null;
        }));
        return type.cast(((CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_alert")).content);
    }

    static CaptchaFragment captcha(Fragment form, int id) throws Exception {
        CaptchaFragment captcha = (CaptchaFragment) form.getChildFragmentManager().findFragmentById(id);
        assertNotNull("the form's captcha", captcha);
        assertTrue("a captcha", TestSession.waitFor(() -> captcha.captchaId != null));
        return captcha;
    }

    private long recorded(Predicate<Map<String, String>> report) {
        return store.reports.stream().filter(report).count();
    }

    @Test
    public void aBadBehaviourReportReachesTheServerAndASecondIsRefusedInTheCooldown() throws Exception {
        enterRoom();
        nowysProfile().binding.firstButton.performClick();
        SendBadBehaviourDialog form = dialog(SendBadBehaviourDialog.class);
        form.binding.categorySpinner.setSelection(1);
        CaptchaFragment captcha = captcha(form, R.id.captcha_bad_behaviour);
        form.binding.saveButton.performClick(); // no captcha typed yet: nothing is sent
        assertTrue("the captcha asked for", form.controller.hasError(SimpleFormValidator.FormFieldType.CAPTCHA));
        captcha.binding.captchaInput.setText(RestServer.captchaAnswer(captcha.captchaId));
        form.binding.saveButton.performClick();
        String kind = form.reasons.get(1).toString();
        Predicate<Map<String, String>> report = r -> "abuse".equals(r.get("kind"))
                && ("Zgłoszenie złego zachowania, " + kind + ", Kawiarenka, Nowy").equals(r.get("reportEmailSubject"));
        assertTrue("the report at the server", TestSession.waitFor(() -> recorded(report) == 1));

        nowysProfile().binding.firstButton.performClick();
        SendBadBehaviourDialog again = dialog(SendBadBehaviourDialog.class);
        again.binding.categorySpinner.setSelection(1);
        CaptchaFragment second = captcha(again, R.id.captcha_bad_behaviour);
        second.binding.captchaInput.setText(RestServer.captchaAnswer(second.captchaId));
        again.binding.saveButton.performClick();
        assertTrue("refused in the cooldown", TestSession.waitFor(() -> main.getString(R.string.delation_send_again).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("no second report", 1, recorded(r -> "abuse".equals(r.get("kind"))));
    }

    @Test
    public void anAbuseReportFromAPrivReachesTheServer() throws Exception {
        enterRoom();
        nowysProfile().binding.secondButton.performClick(); // start a priv
        assertTrue("the priv's page", TestSession.waitFor(() -> footer(main.getWindow().getDecorView()) != null));
        footer(main.getWindow().getDecorView()).binding.messageInput.setText("czesc");
        footer(main.getWindow().getDecorView()).binding.sendWrapper.performClick();
        PrivManager privs = ((ChatServiceBase) EventBus.getDefault().getStickyEvent(ServiceSessionStateEvent.class).service).getOpenedPrivsState();
        assertTrue("the priv goes through the room", TestSession.waitFor(() -> privs.getPrivState("Nowy").getRoomForAbuses() != null));
        other.send(97, "user", "Tester", "subcode", 1, "msg", "pokaz sie"); // what is reported
        assertTrue("the rooms list", TestSession.waitFor(() -> EventBus.getDefault().getStickyEvent(RoomsDataEvent.class) != null));
        footer(main.getWindow().getDecorView()).binding.roomIcon.performClick();
        AbuseTermsDialog terms = dialog(AbuseTermsDialog.class);
        CheckBoxBaseBinding termsBinding = DataBindingUtil.getBinding(terms.getView());
        termsBinding.rejectButton.performClick(); // terms not ticked: it stays
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("fragment_alert") != null);
        termsBinding.checkBox.performClick();
        termsBinding.rejectButton.performClick();
        AbuseKindDialogFragment kinds = dialog(AbuseKindDialogFragment.class);
        assertTrue("the kinds", TestSession.waitFor(() -> kinds.binding.spinner.getAdapter() != null));
        kinds.binding.spinner.setSelection(AbuseKindDialogFragment.AbuseKind.getListNames()
                .indexOf(AbuseKindDialogFragment.AbuseKind.getListName(AbuseKindDialogFragment.AbuseKind.CHILD_PORNOGRAPHY)));
        kinds.binding.cancelButton.performClick(); // the layout's forward button
        SendAbuseDialogFragment form = dialog(SendAbuseDialogFragment.class);
        assertEquals("CHILD_PORNOGRAPHY", form.getArguments().getString("TYPE"));
        form.binding.messageInput.setText("wysyla zdjecia");
        CaptchaFragment captcha = captcha(form, R.id.captcha_abuse);
        captcha.binding.captchaInput.setText(RestServer.captchaAnswer(captcha.captchaId));
        form.binding.secondButton.performClick();
        assertTrue("the report at the server", TestSession.waitFor(() -> recorded(r -> "abuse".equals(r.get("kind"))
                && "naduzycie".equals(r.get("reportEmailAttachmentName")) && "Nowy".equals(r.get("userNick"))
                && "Tester".equals(r.get("adminLogin")) && "wysyla zdjecia".equals(r.get("reason"))) == 1));
        assertTrue(TestSession.waitFor(() -> main.getString(R.string.delation_send_toast_ok).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The shown priv page's footer. */
    private static ChannelFragmentFooter footer(View v) {
        if (v instanceof ChannelFragmentFooter && v.isShown() && ((ChannelFragmentFooter) v).target instanceof Priv)
            return (ChannelFragmentFooter) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ChannelFragmentFooter found = footer(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
