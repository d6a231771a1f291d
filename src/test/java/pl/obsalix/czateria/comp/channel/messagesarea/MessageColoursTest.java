package pl.obsalix.czateria.comp.channel.messagesarea;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.chat.bridge.AppUtils;

/** A room message shows in its sender's colours: the numbers on the wire are the app's colour table (StaticMappings). */
@RunWith(RobolectricTestRunner.class)
public class MessageColoursTest {

    @Test
    public void aRoomMessageShowsItsTextAndNickInTheirColours() {
        Context app = RuntimeEnvironment.getApplication();
        chat.pojo.ChatMessage in = AppUtils.gson.fromJson(
                "{\"code\":129,\"login\":\"Nowy\",\"msg\":\"hej\",\"msgColorId\":5,\"nickColorId\":2}", chat.pojo.ChatMessage.class);
        ChatMessage line = new ChatMessage(in, app, true);
        line.onPrepare.run();
        Map<Integer, Integer> colourByStart = new HashMap<>();
        for (ForegroundColorSpan span : line.spannable.getSpans(0, line.spannable.length(), ForegroundColorSpan.class))
            colourByStart.put(line.spannable.getSpanStart(span), span.getForegroundColor());
        assertEquals(Integer.valueOf(0xFF00CC33), colourByStart.get(line.contentStart)); // 5 JASNOZIELONY
        assertEquals(Integer.valueOf(0xFF000099), colourByStart.get(0)); // 2 GRANATOWY
    }
}
