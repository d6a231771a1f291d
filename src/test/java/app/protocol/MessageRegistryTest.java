package app.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat.bridge.AppUtils;
import chat.pojo.ChatMessage;
import chat.pojo.IncomingMessage135;
import message.LoginMessage;
import message.StyledMessage;
import pl.obsalix.czateria.backend.state.app.AppState;
import priv.ChannelIdUtils;

/**
 * The chat socket's JSON through the app's shared Gson: each "code" picks its class from
 * MessageRegistry (incoming and outgoing tables apart), and each class writes its code back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageRegistryTest {

    private static JsonObject json(Object message) {
        return JsonParser.parseString(AppUtils.gson.toJson(message)).getAsJsonObject();
    }

    @Test
    public void incomingCodesPickTheirClassesAndUnknownOrMissingCodesGiveNull() {
        MessageFlags chat = AppUtils.gson.fromJson("{\"code\":129,\"login\":\"Nowy\",\"msg\":\"hej\",\"msgColorId\":3}", MessageFlags.class);
        assertTrue(chat instanceof ChatMessage);
        assertEquals("Nowy", ((ChatMessage) chat).getLogin());
        assertEquals("hej", ((ChatMessage) chat).getMsg());
        assertTrue(AppUtils.gson.fromJson("{\"code\":135}", MessageFlags.class) instanceof IncomingMessage135);
        assertNull(AppUtils.gson.fromJson("{\"code\":4242}", MessageFlags.class));
        assertNull(AppUtils.gson.fromJson("{\"login\":\"Nowy\"}", MessageFlags.class));
        // 1003 is the ping one way and its reply the other; 1 is outgoing only.
        assertNull(AppUtils.gson.fromJson("{\"code\":1,\"msg\":\"x\"}", MessageFlags.class));
    }

    @Test
    public void outgoingMessagesCarryTheirCodeAndTheServiceReadsThemBack() {
        JsonObject styled = json(StyledMessage.create("Cześć", 2, true, false, false, 1));
        assertEquals(1, styled.get("code").getAsInt());
        assertEquals("Cześć", styled.get("msg").getAsString());
        // What the app hands the service (IPC 1, 6, 7) is parsed back as the outgoing class.
        assertTrue(AppUtils.gson.fromJson(styled.toString(), ProtocolMessage.class) instanceof StyledMessage);

        JsonObject login = json(LoginMessage.create("Tester", "s1", "Kawiarenka", "127.0.0.1", 3, "dev", false, true, "av"));
        assertEquals(108, login.get("code").getAsInt());
        assertEquals("Kawiarenka", login.get("channelName").getAsString());
        assertEquals(1, login.get("isHiddenMode").getAsInt());
    }

    @Test
    public void privMessagesUseCode97BothWays() {
        MessageFlags priv = AppUtils.gson.fromJson("{\"code\":97,\"subcode\":1,\"user\":\"Nowy\",\"msg\":\"hej\"}", MessageFlags.class);
        assertTrue(priv instanceof ChannelIdUtils);
        assertTrue(((ChannelIdUtils) priv).isChatMessage());
        assertEquals(97, json(ChannelIdUtils.unavailableMessage("Nowy")).get("code").getAsInt());
        assertEquals(15, json(ChannelIdUtils.unavailableMessage("Nowy")).get("subcode").getAsInt());
    }

    @Test
    public void ownRoomMessageIsEchoedAsTheIncomingKindWithOwnLogin() {
        AppState.Builder me = new AppState.Builder();
        me.username = "Tester";
        AppState state = me.build();
        ChatMessage echo = ChatMessage.fromSession(StyledMessage.create("hej", 2, false, false, false, 0), state);
        assertEquals("Tester", echo.getLogin());
        assertEquals("hej", echo.getMsg());
        assertEquals(129, json(echo).get("code").getAsInt());
    }
}
