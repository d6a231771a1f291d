/*
 * Holds one static SharedPreferences reference; nothing in this class assigns it.
 */
package app.prefs;

import android.content.SharedPreferences;

public final class Prefs {
    public static SharedPreferences prefs;

}
