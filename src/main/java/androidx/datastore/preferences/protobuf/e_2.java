package androidx.datastore.preferences.protobuf;

import java.util.UUID;

import logging.Logger2;

/**
 * R8 lambda group of the app. Id 8 maps the advertising id looked up for a device without
 * ANDROID_ID to the device id, a random one when there is none; id 9 takes the GIF index once
 * GifRepository has loaded it. c joins three strings.
 */
public final class e_2 implements io.reactivex.functions.Function<Object, Object>, io.reactivex.functions.Consumer<Object> {
    public final int id;

    public e_2(int id) {
        this.id = id;
    }

    public static String c(String first, String second, String third) {
        return first + second + third;
    }

    @Override
    public Object apply(Object value) {
        return value != null ? value : UUID.randomUUID().toString();
    }

    @Override
    public void accept(Object value) {
        Logger2.log.debug("gifs loaded: %s", value);
    }
}
