/*
 * Keeps one process-wide holder of the "rodo_preferences" SharedPreferences, created lazily by
 * getInstance, and reads consent flags from it. Each category's flag is stored under its prefName,
 * and an absent key counts as false. getConsentPairs turns the five flags into name/"true"/"false"
 * pairs, and ConsentUrlBuilder reads the same prefs field directly.
 */
package pl.obsalix.rodo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;

public final class ConsentPreferences {
    public static volatile ConsentPreferences instance;
    public SharedPreferences prefs;

    /**
     * Uses double-checked locking. The volatile field lets other threads see a fully built
     * instance, and the second null check inside the lock stops two racing first callers from
     * creating two. Only the first caller's context is used; later calls ignore their argument.
     */
    public static ConsentPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (ConsentPreferences.class) {
                if (instance == null) {
                    ConsentPreferences consentPreferences = new ConsentPreferences();
                    consentPreferences.prefs = context.getSharedPreferences(
                            "rodo_preferences",
                            Context.MODE_PRIVATE
                    );
                    // prefs is assigned before the instance is published, so no thread sees an
                    // instance whose prefs is null.
                    instance = consentPreferences;
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new list on each call, always with five entries in this order. With only analytics
     * stored as true, it yields adOwn=false, adPartners=false, analytics=true, profiling=false,
     * voiceAssistant=false.
     */
    public ArrayList<Pair<String, String>> getConsentPairs() {
        ArrayList<Pair<String, String>> params = new ArrayList<>();
        params.add(new Pair<>("adOwn", String.valueOf(isEnabled(ConsentCategory.ADS_OBSALIX))));
        params.add(new Pair<>("adPartners", String.valueOf(isEnabled(ConsentCategory.ADS_PARTNERS))));
        params.add(new Pair<>("analytics", String.valueOf(isEnabled(ConsentCategory.ANALYTICS))));
        params.add(new Pair<>("profiling", String.valueOf(isEnabled(ConsentCategory.PROFILING))));
        params.add(new Pair<>("voiceAssistant", String.valueOf(isEnabled(ConsentCategory.VOICE_ASSISTANT))));
        return params;
    }

    public boolean isEnabled(ConsentCategory category) {
        return prefs.getBoolean(category.getPrefName(), false);
    }
}
