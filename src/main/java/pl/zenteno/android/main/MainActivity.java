/*
 * Test screen for the push library. A spinner chooses a developer id, and the request button
 * resets the stored push-polling timestamps and configures SmartPush with that id. The
 * notification button shows a hard-coded notification at once. The Dagger component injects
 * preferences and Gson before anything reads them. A Handler drives the display: requestRunnable
 * lists all preferences in the text view and, three seconds later, refreshRunnable clears them.
 */
package pl.zenteno.android.main;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.Calendar;
import java.util.Map;

import pl.zenteno.android.root.LibDaggerWrapper;
import pl.zenteno.android.smartpush.R;
import pl.zenteno.android.smartpush.SmartNotification;
import pl.zenteno.android.smartpush.SmartPush;
import pl.zenteno.android.smartpush.SmartPushClient;
import pl.zenteno.android.smartpush.SmartShortcut;
import pl.zenteno.android.smartpush.helpers.LogUtils;
import pl.zenteno.android.smartpush.model.PushResponse;

public class MainActivity extends AppCompatActivity {

    private static final String logTag = LogUtils.makeLogTag("MainActivity");

    // developer ids matching the entries of the spinner
    private static final int[] developerIds = {

            1,
            21,
            22,
            23,
            24,
            25,
            26,
            27,
            28,
            101,
            102,
            103,
            104,
            105,
            106,
            107,
    };

    private TextView responseView;

    Gson gson;
    SharedPreferences preferences;

    /**
     * Static, so it outlives a single activity instance; sendRequest empties it.
     */
    private static String logText = "";

    private Handler handler;
    /**
     * Created by showPreferences, which runs before refreshLogView because requestRunnable is
     * posted in onCreate.
     */
    private StringBuilder logBuilder;

    /**
     * Stays "101" until the spinner reports a selection, which replaces it with
     * developerIds[position].
     */
    private String developerId = "101"; // default value, don't change that, use spinner

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Injection has to come before the posted requestRunnable reads preferences.
        LibDaggerWrapper.getComponent(this.getApplicationContext()).inject(this);
        LogUtils.log(logTag, "onCreate");

        final Spinner spinner = (Spinner) findViewById(R.id.spinner_developer);
        Button requestButton = (Button) findViewById(R.id.b_request);
        Button notificationButton = (Button) findViewById(R.id.b_notification);
        responseView = (TextView) findViewById(R.id.tv_response);

        final ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                MainActivity.this, R.array.developer_ids, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                developerId = String.valueOf(developerIds[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        refreshRunnable = () -> resetPreferences();
        refreshLogRunnable = () -> refreshLogView();
        handler = new Handler();
        requestRunnable = () -> showPreferences();

        requestButton.setOnClickListener(view -> sendRequest(view));

        // Posting instead of calling directly makes showPreferences run after onCreate has
        // returned.
        handler.post(requestRunnable);

        notificationButton.setOnClickListener(view -> sendTestNotification(view));

    }

    private Runnable refreshRunnable;
    private Runnable refreshLogRunnable;
    private Runnable requestRunnable;

    private void resetPreferences() {
        // Two separate edits: the clear is applied first, then only "log" = true is written back.
        preferences.edit().clear().apply();
        preferences.edit().putBoolean("log", true).apply();
    }

    private void refreshLogView() {
        responseView.setText(logBuilder.toString() + "\n" + logText);
    }

    private void showPreferences() {
        Map<String, ?> map = preferences.getAll();

        if (map != null) {
            logBuilder = new StringBuilder();

            try {
                // Each entry is written as key:value on its own line. An exception while
                // formatting stops the loop, but whatever was built so far is still shown.
                for (String key : map.keySet()) {
                    logBuilder.append(key).append(":").append(map.get(key).toString()).append("\n");
                }
            } catch (Exception e) {
            }

            responseView.setText(logBuilder.toString() + "\n" + logText);
        }

        // Every listing schedules a reset of all preferences three seconds later.
        handler.postDelayed(refreshRunnable, 3000);
    }

    private void sendRequest(View v) {
        // reset the push polling state

        Calendar calendar = Calendar.getInstance();
        // Backdates the last push attempt by three days and sets the interval to 86400000 ms, one
        // day, so the library treats a push as due. The two -1 values mark no notification and no
        // alarm yet.
        calendar.add(Calendar.DAY_OF_YEAR, -3);

        preferences.edit().putLong("last_push_try", calendar.getTimeInMillis()).apply();
        preferences.edit().putLong("last_time_notification", -1).apply();
        preferences.edit().putLong("first_alarm_set_time", -1).apply();
        preferences.edit().putLong("time_between_notification", 86400000L).apply();
        responseView.setText(null);
        logText = "";

        // The id is configured before the client is set.
        SmartPush.getInstance(getApplicationContext()).configure(developerId);
        SmartPush.setClient(SmartPushClient.CZATERIA);

        // Lists the preferences again after three seconds, when the library may have written to
        // them, and refreshes the log view after ten.
        handler.postDelayed(requestRunnable, 3000);

        handler.postDelayed(refreshLogRunnable, 10000);
    }

    /**
     * Builds a PushResponse by hand and sends it through the same type dispatch as a received
     * push. Types 1, 4 and 6 show a notification, 2 creates a shortcut, and 3, 5 and 7 do both, so
     * type 6 here only shows a notification. timeToLive 3600000 ms is one hour.
     */
    private void sendTestNotification(View v) {
        PushResponse json = new PushResponse();
        json.type = 6; // type notification
        json.title = "Myjki do okien";

        Integer jsonAction1Push = 2;
        json.notificationAction = jsonAction1Push;
        json.message = null;

        json.bigImageUrl = "http://cdn.example/creative/2015/11/c1a4d7a13c3b26e68ef943ffd6600633.png";
        json.iconUrl = "http://cdn.example/creative/2015/11/d4f27ea69c93d378ae870454fac8b6a2.png";

        json.notificationUrl = "http://tracker.example?c=1226&t=n&i=w7JJNNHe6QLtswwahkVIJagddv8atTAn2MjrxsyMUYw%3D";
        json.actionLabel = "SMS";
        json.actionType = jsonAction1Push;
        json.actionText = "111222333444#%#tekst from action"; // #%# shortcutID

        json.extraActionNumber = "123456789";

        json.extraAction = "call";
        json.extraActionValue = 3;
        json.extraActionText = null;

        json.shortcutName = "Shortcut";
        json.shortcutData = null;
        json.shortcutType = 0;

        json.shortcutUrl = "http://tracker.example?c=1226&t=s&i=w7JJNNHe6QLtswwahkVIJagddv8atTAn2MjrxsyMUYw%3D";
        json.shortcutAction = null;
        json.shortcutText = null;
        json.shortcutIconUrl = null;
        json.phoneNumber = "123456789";
        json.smsBody = "sms body";
        json.smsNumber = "111222333444"; // only number
        json.id = 1226;
        json.priority = "1";

        json.timeToLive = 3600000L;
        String jsonText = json.toString();

        LogUtils.log(logTag, "onPostExecute - json nie null json = " + jsonText);

        int type = json.type;

        if (type == 1 || type == 6 || type == 4) {
            LogUtils.log(logTag, "notification category: notification = " + String.valueOf(type));
            SmartNotification.show(this, json);
        }

        if (type == 2) {
            LogUtils.log(logTag, "notification category: shortcut");
            SmartShortcut.create(this, json);
        }

        if (type == 3 || type == 7 || type == 5) {
            LogUtils.log(logTag, "notification category: both= " + String.valueOf(type));
            SmartNotification.show(this, json);
            SmartShortcut.create(this, json);
        }

    }


}
