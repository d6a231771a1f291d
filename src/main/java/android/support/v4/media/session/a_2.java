package android.support.v4.media.session;

/**
 * R8-outlined string helper of the app's code: the message followed by the class.
 */
public final class a_2 {
    private a_2() {
    }

    public static String d(Class<?> type, String message) {
        return message + type;
    }
}
