package pl.obsalix.czateria.comp.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.alnemex.GifPanel;
import app.chat.bridge.SessionManager;
import app.chat.style.FontSettingsPanel;
import app.host.IconCatalog;
import pl.obsalix.czateria.TestSession;
import pl.obsalix.czateria.backend.api.pojo.Priv;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.state.app.AppState;
import pl.obsalix.czateria.comp.channel.footer.ChannelFragmentFooter;
import pl.obsalix.czateria.comp.main.MainActivity;
import stubs.chat.ChatClient;

/**
 * The composer's tools in the footer, with a session, an entered room and a second user there: the font panel's
 * colour, font and bold are stored at the REST stand-in and style the next message; a priv opened from the users
 * popup shows its gallery and camera icons once the partner answers, and they send the image that Android hands back
 * as a photo the partner receives; a GIF from the GIF panel goes
 * into the input as its tag (at most 4) and reaches the other user.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposerTest {
    private final Room room = new Room(1, "Kawiarenka", 14011);
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private ChatClient other;

    private void enterRoom() throws Exception {
        screen = TestSession.enterRoom(room);
        main = screen.get();
        other = TestSession.nowyIn(room);
    }

    @After
    public void stop() throws Exception {
        TestSession.close(screen, other);
    }

    private JsonObject receive(int code, Predicate<JsonObject> which) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            JsonObject m = other.receive(code, 200);
            if (m != null && which.test(m)) return m;
        }
        return null;
    }

    private ChannelFragmentFooter footer(Class<?> target) {
        List<ChannelFragmentFooter> footers = new ArrayList<>();
        RoomActionsTest.findAll(main.getWindow().getDecorView(), ChannelFragmentFooter.class, footers);
        return footers.stream().filter(f -> f.isShown() && target.isInstance(f.target)).findFirst().orElse(null);
    }

    private static View item(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 2000, 300);
        return list.getChildAt(position);
    }

    private JsonObject send(ChannelFragmentFooter footer) {
        footer.binding.sendWrapper.performClick();
        return receive(129, m -> true);
    }

    @Test
    public void theFontPanelsChoicesAreStoredAndStyleTheNextMessage() throws Exception {
        enterRoom();
        ChannelFragmentFooter footer = footer(Room.class);
        footer.binding.menuIcon.performClick();
        FontSettingsPanel panel = (FontSettingsPanel) footer.panel;
        assertTrue("the panel with the stored preferences", TestSession.waitFor(() -> panel.listener != null));
        item(panel.binding.firstRecycler, 3).performClick();
        item(panel.binding.secondRecycler, 2).performClick();
        panel.binding.firstIcon.performClick(); // bold
        int fontId = IconCatalog.fonts.get(2).fontId;
        AppState user = SessionManager.instance.appState.state;
        assertTrue("stored by the REST stand-in", TestSession.waitFor(() -> {
            JsonElement data = SessionManager.instance.backend.api.getUserPreferences(user.getUsername(), user.getSessionId()).blockingGet().getData();
            return data.isJsonObject() && Stream.of("MSG_COLOR_ID", "MSG_FONT_ID", "MSG_IS_BOLD").allMatch(data.getAsJsonObject()::has)
                    && "3".equals(data.getAsJsonObject().get("MSG_COLOR_ID").getAsString())
                    && String.valueOf(fontId).equals(data.getAsJsonObject().get("MSG_FONT_ID").getAsString())
                    && "1".equals(data.getAsJsonObject().get("MSG_IS_BOLD").getAsString());
        }));
        footer.binding.messageInput.setText("stylowo");
        JsonObject said = send(footer);
        assertNotNull(said);
        assertEquals(3, said.get("msgColorId").getAsInt());
        assertEquals(fontId, said.get("msgFontTypeId").getAsInt());
        assertTrue(said.get("msgIsBold").getAsBoolean());
    }

    @Test
    public void aPrivsGalleryAndCameraIconsShowOnceThePartnerAnswersAndSendThePhotoToHim() throws Exception {
        enterRoom();
        TestSession.openPriv(main, "Nowy");
        assertTrue("the priv's page", TestSession.waitFor(() -> footer(Priv.class) != null));
        ChannelFragmentFooter footer = footer(Priv.class);
        footer.binding.messageInput.setText("pokazesz sie?");
        footer.binding.sendWrapper.performClick();
        assertNotNull("the question at Nowy", receive(97, m -> m.get("subcode").getAsInt() == 1));
        assertFalse("no photo icons before the partner answers", footer.binding.sendProgress.isShown());
        other.send(97, "user", "Tester", "subcode", 1, "msg", "jasne");
        assertTrue("his answer confirms the priv", TestSession.waitFor(() -> footer.binding.sendProgress.isShown()
                && footer.binding.uploadProgress.isShown()));
        ShadowActivity android = shadowOf(main);

        footer.binding.sendProgress.performClick(); // select photo
        Intent gallery = android.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_PICK_IMAGES, gallery.getAction());
        File picked = jpeg(new File(main.getCacheDir(), "picked.jpg"));
        android.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        JsonObject photo = receive(97, m -> m.has("subcode") && m.get("subcode").getAsInt() == 25);
        assertNotNull("the gallery's photo at the partner", photo);
        assertEquals("Tester", photo.get("user").getAsString());
        assertEquals(1, photo.get("type").getAsInt());
        assertTrue(photo.get("data").getAsString().length() > 0);

        footer.binding.uploadProgress.performClick(); // take photo
        Intent camera = android.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        jpeg(main.photoJob.photoTmpFile); // what the camera writes to EXTRA_OUTPUT
        android.receiveResult(camera, Activity.RESULT_OK, null);
        assertNotNull("the camera's photo at the partner", receive(97, m -> m.has("subcode") && m.get("subcode").getAsInt() == 25));
    }

    private static File jpeg(File file) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(800, 600, java.awt.image.BufferedImage.TYPE_INT_RGB);
        try (FileOutputStream out = new FileOutputStream(file)) {
            javax.imageio.ImageIO.write(image, "jpg", out);
        }
        return file;
    }

    @Test
    public void aGifFromTheGifPanelGoesOutAsItsTagAtMostFourTimes() throws Exception {
        enterRoom();
        ChannelFragmentFooter footer = footer(Room.class);
        footer.binding.attachIcon.performClick();
        GifPanel panel = (GifPanel) footer.panel;
        assertTrue("the GIF categories", TestSession.waitFor(() -> panel.gifAdapter != null));
        item(panel.binding.primaryList, 1).performClick();
        View gif = item(panel.binding.secondaryList, 0);
        String tag = "<" + panel.gifAdapter.gifNames.get(0) + ">";
        for (int i = 0; i < 5; i++) gif.performClick();
        assertEquals("the fifth GIF refused", tag + tag + tag + tag, footer.binding.messageInput.getText().toString());
        JsonObject said = send(footer);
        assertNotNull(said);
        assertEquals(tag + tag + tag + tag, said.get("msg").getAsString());
    }
}
