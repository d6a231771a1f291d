package pl.obsalix.czateria.backend.service.message.outgoing;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pl.zenteno.android.root.modules.GsonModule;

/** A channel message goes out under its wire names and comes back the same. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelMessageWireNamesTest {

    @Test
    public void channelMessageRoundTripsWithItsWireNames() {
        Gson gson = GsonModule.createGson();
        OTSChannelMessageMessage message = OTSChannelMessageMessage.create("hej", 3, true, false, true, 2);

        JsonObject json = gson.toJsonTree(message).getAsJsonObject();
        assertEquals("{\"msg\":\"hej\",\"msgColorId\":3,\"msgIsBold\":true,\"msgIsItalic\":false,"
                + "\"msgIsUnderline\":true,\"msgFontTypeId\":2}", json.toString());
        assertEquals(json, gson.toJsonTree(gson.fromJson(json, OTSChannelMessageMessage.class)));
    }
}
