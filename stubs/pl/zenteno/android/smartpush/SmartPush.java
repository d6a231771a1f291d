// Stand-in for the SmartPush ad-push SDK's core, which the repository does not hold and no registry serves.
// No push service is rebuilt: configure() and setRodoStatus() keep the developer id and consent status in the
// SDK's preferences file (the one of SharedPreferencesModule); nothing polls for or shows campaigns.
package pl.zenteno.android.smartpush;

import android.content.Context;
import android.content.SharedPreferences;

import pl.zenteno.android.root.modules.SharedPreferencesModule;

public final class SmartPush {
    private static SmartPush instance;
    private static SmartPushClient client;

    private final SharedPreferences preferences;

    private SmartPush(Context context) {
        this.preferences = SharedPreferencesModule.provideSharedPreferences(context.getApplicationContext());
    }

    public static synchronized SmartPush getInstance(Context context) {
        if (instance == null) {
            instance = new SmartPush(context);
        }
        return instance;
    }

    public static void setClient(SmartPushClient smartPushClient) {
        client = smartPushClient;
    }

    public void configure(String developerId) {
        preferences.edit().putString("developer_id", developerId).apply();
    }

    public void setRodoStatus(String rodoStatus) {
        preferences.edit().putString("rodo_status", rodoStatus).apply();
    }
}
