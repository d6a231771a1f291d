package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;

import app.chat.bridge.AppUtils;
import app.support.CaptchaResponse;
import hostname.ApiProvider;
import hostname.AttachmentClient;
import okhttp3.RequestBody;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.backend.api.pojo.LastUsedGroup;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.response.ApiResponse;
import pl.obsalix.czateria.backend.api.response.CategoriesResponse;
import pl.obsalix.czateria.backend.api.response.MapResponse;
import pl.obsalix.czateria.backend.api.response.RoomsGroupResponse;
import stubs.rest.RestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's REST client (ApiClient / ApiProvider, the app's hostnames, Gson and RxJava 2 adapter)
 * against the REST stand-in, one endpoint family a test, called as the app's jobs call them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ApiClientTest {

    @BeforeClass
    public static void startServer() throws Exception {
        RestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        RestServer.stop();
        ApiProvider.instance = null;
    }

    /** ApiProvider keeps its payment HTTP cache in the application's cache directory. */
    static ApiClient client() throws Exception {
        CzateriaApplication app = new CzateriaApplication();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication());
        CzateriaApplication.Companion.setInstance(app);
        return ApiClient.getInstance();
    }

    /** A registered login as SessionManager.login sends it: captcha pair first, then the nick. */
    static MapResponse login(String nick, String password, String captchaUid, String captcha) throws Exception {
        return client().api.login(captcha, captchaUid, captchaUid != null, nick, password, "Kawiarenka", 1,
                "eeeee", null, 23020522).blockingGet();
    }

    /** A new captcha (GET captcha/getEnigmaJS), unwrapped from its callback; [uid, the text in its image]. */
    static String[] captcha() throws Exception {
        String body = client().api.getCaptcha(1, 300, "aa", System.currentTimeMillis()).blockingGet().string();
        assertTrue(body, body.startsWith("aa( {"));
        CaptchaResponse captcha = AppUtils.gson.fromJson(body.replace("aa( {", "{").replace("} )", "}"), CaptchaResponse.class);
        assertTrue(captcha.getImageUrl().startsWith("https://chat-api.example/"));
        return new String[]{captcha.getUid(), RestServer.captchaAnswer(captcha.getUid())};
    }

    @Test
    public void loginOfRegisteredUserGivesSessionAndToken() throws Exception {
        MapResponse response = login("Tester", "tajne123", null, null);

        assertTrue(response.toString(), response.isSuccess());
        assertEquals("Tester", response.getValue("login"));
        assertFalse(response.getValue("0").isEmpty());
        assertNotNull(response.getValue("token"));
    }

    @Test
    public void guestLoginWithCaptchaGivesSession() throws Exception {
        String[] captcha = captcha();
        MapResponse response = client().czateriaApi.loginGuest(captcha[1], captcha[0], true, "Zbyszek", "eeeee",
                1, "Kawiarenka", 1, null, 23020522).blockingGet();

        assertTrue(response.toString(), response.isSuccess());
        assertEquals("Zbyszek", response.getValue("login"));
        assertFalse(response.getValue("0").isEmpty());
    }

    @Test
    public void roomsListMapsGroupsAndRooms() throws Exception {
        RoomsGroupResponse[] groups = client().czateriaService.getRoomsList().blockingGet();

        Room room = RoomsGroupResponse.toSparseArray(groups).get(62);
        assertEquals("Psychiatryk", room.getName());
        assertEquals(14011, room.serverPort);
        assertEquals(68, groups[0].getId());
    }

    @Test
    public void settingSetByUserIsReadBack() throws Exception {
        ApiClient client = client();
        JsonArray ids = client.api.getPreferencesIds().blockingGet().getData().getAsJsonArray();
        int maxPrivs = -1;
        for (JsonElement id : ids) {
            if (id.getAsJsonObject().get("set_name").getAsString().equals("MAX_PRIVS")) {
                maxPrivs = id.getAsJsonObject().get("set_id").getAsInt();
            }
        }
        String session = login("Tester", "tajne123", null, null).getValue("0");

        ApiResponse set = client.api.setUserPreference("Tester", session, maxPrivs, "3").blockingGet();
        ApiResponse settings = client.api.getUserPreferences("Tester", session).blockingGet();

        assertTrue(set.toString(), set.isSuccess());
        assertEquals(3, settings.getData().getAsJsonObject().get("MAX_PRIVS").getAsInt());
        assertFalse(client.api.getUserPreferences("Tester", "no-session").blockingGet().isSuccess());
    }

    @Test
    public void commentAndAbuseReportAreSentWithCaptcha() throws Exception {
        ApiClient client = client();
        String[] captcha = captcha();
        ApiResponse comment = client.api.sendNotices("Dobra aplikacja", "a@b.pl", "Tester", captcha[0], captcha[1]).blockingGet();

        String[] second = captcha();
        ApiResponse report = client.czateriaApi.sendAbuseReport(text(second[0]), text(second[1]), text("1"),
                text("Czateria zgłoszono nadużycie"), text("naduzycie"), text("Kawiarenka"), text("Zly"),
                text("Tester"), text("spam"), text("data:text/html;base64,PGI+PC9iPg==")).blockingGet();

        assertTrue(comment.toString(), comment.isSuccess());
        assertTrue(report.toString(), report.isSuccess());
    }

    private static RequestBody text(String value) {
        return RequestBody.create(value, ApiProvider.TEXT_PLAIN);
    }

    @Test
    public void gifIndexAndGifImage() throws Exception {
        CategoriesResponse.CategoriesData gifs = client().czateriaApi.getGifs().blockingGet().getCategoriesData();
        LastUsedGroup category = gifs.getCategories().get(0);
        JsonArray first = gifs.getImages().getAsJsonArray("cat" + category.getId()).get(0).getAsJsonArray();

        byte[] image = new AttachmentClient().attachmentService.getImage(first.get(1).getAsString(), "O0", "gif")
                .blockingGet().bytes();

        assertEquals("GIF8", new String(image, 0, 4, "US-ASCII"));
    }
}
