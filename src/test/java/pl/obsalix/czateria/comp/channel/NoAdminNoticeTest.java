package pl.obsalix.czateria.comp.channel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.NoAdminOnDeletionDialog;
import app.dialog.SendBadBehaviourDialog;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.captcha.CaptchaFragment;
import stubs.rest.RestServer;

/**
 * A bad-behaviour report also goes to the lobby's admins: with none there (the chat stand-in without staff) the
 * no-admin notice shows. In a class of its own, as a new process: a report an earlier test left queued in the
 * process's chat handler would take the user to the lobby before this one.
 */
@RunWith(RobolectricTestRunner.class)
public class NoAdminNoticeTest {
    private final ReportsTest reports = new ReportsTest();

    @After
    public void stop() throws Exception {
        System.clearProperty("stubs.chat.staff");
        reports.stop();
    }

    @Test
    public void aReportWithNoAdminInTheLobbyShowsTheNotice() throws Exception {
        System.setProperty("stubs.chat.staff", "false"); // the chat stand-in's lobby without staff
        reports.enterRoom();
        reports.nowysProfile().binding.firstButton.performClick();
        SendBadBehaviourDialog form = reports.dialog(SendBadBehaviourDialog.class);
        form.binding.categorySpinner.setSelection(1);
        CaptchaFragment captcha = ReportsTest.captcha(form, R.id.captcha_bad_behaviour);
        captcha.binding.captchaInput.setText(RestServer.captchaAnswer(captcha.captchaId));
        form.binding.saveButton.performClick();
        reports.dialog(NoAdminOnDeletionDialog.class);
    }
}
