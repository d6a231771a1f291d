/*
 * Demo screen for exercising the consent flow by hand. On creation it registers itself as the
 * traffic listener, enables language adjustment, restores the chosen state from its own
 * preferences file, and then lets showRegulationsIfNeeded open the consent screen. Its buttons
 * open the regulations URL in a browser, open settings, wipe the stored consents and switch
 * between the first two states. It unregisters itself in onDestroy.
 */
package pl.obsalix.rodo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class TestActivity extends AppCompatActivity implements RodoTrafficListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_obsalix_rodosdk_test);
        RodoAppConnector.getInstance(this).trafficListener = this;
        // Writes should_adjust_lang through the singleton's preferences, so buildLangParam appends
        // ,lang,en whenever the default locale language is not pl.
        RodoPreferenceManager.getInstance(RodoAppConnector.getInstance(this).context)
                .prefs.edit().putBoolean("should_adjust_lang", true).apply();

        // A separate preferences file holds only the demo's chosen state, so Clear Data does not
        // reset it.
        final SharedPreferences prefs = getSharedPreferences("pl_obsalix_rodosdk_testprefs", MODE_PRIVATE);
        final Button buttonRodoRegulations = findViewById(R.id.pl_obsalix_rodosdk_buttonRodoRegulations);

        final Button buttonSettings = findViewById(R.id.pl_obsalix_rodosdk_buttonRodoSettings);
        final Button buttonClearData = findViewById(R.id.pl_obsalix_rodosdk_buttonClearData);
        final Button buttonState1 = findViewById(R.id.pl_obsalix_rodosdk_state_1);
        final Button buttonState2 = findViewById(R.id.pl_obsalix_rodosdk_state2);
        buttonRodoRegulations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, "Rodo regulations Clicked", Toast.LENGTH_SHORT).show();
                Log.d("TestActivity", "onClick: " + RodoAppConnector.getInstance(TestActivity.this).getRegulationsUrl());
                // The URL is rebuilt on each click, so it reflects the current locale and the
                // should_adjust_lang flag.
                Intent browserIntent =
                        new Intent(Intent.ACTION_VIEW, Uri.parse(RodoAppConnector.getInstance(TestActivity.this).getRegulationsUrl()));
                startActivity(browserIntent);
            }
        });

        buttonSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, "Rodo settings Clicked", Toast.LENGTH_SHORT).show();
                RodoAppConnector.showSettings(TestActivity.this, R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor);
            }
        });
        buttonClearData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, "Clear Data clicked", Toast.LENGTH_SHORT).show();
                // Wipes every stored consent value, including should_adjust_lang, which stays
                // false until the next onCreate; the flags then read their defaults.
                RodoPreferenceManager.getInstance(TestActivity.this).prefs.edit().clear().apply();
            }
        });

        buttonState1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, "state1 clicked", Toast.LENGTH_SHORT).show();
                // The choice is saved first so the next onCreate restores it; the connector state
                // itself lives only in memory.
                prefs.edit().putInt("state", 1).apply();
                showState(1);
                RodoAppConnector.getInstance(TestActivity.this).state = RodoAppConnector.RodoState.INT_PARTNERS_ANALYTICS;
            }
        });
        buttonState2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, "state2 clicked", Toast.LENGTH_SHORT).show();
                prefs.edit().putInt("state", 2).apply();
                showState(2);
                RodoAppConnector.getInstance(TestActivity.this).state = RodoAppConnector.RodoState.ANALYTICS;
            }
        });


        // A missing value reads as 1, so a first launch uses INT_PARTNERS_ANALYTICS; any other
        // stored value selects ANALYTICS.
        if (prefs.getInt("state", 1) == 1) {
            showState(1);
            RodoAppConnector.getInstance(this).state = RodoAppConnector.RodoState.INT_PARTNERS_ANALYTICS;
        } else {
            showState(2);
            RodoAppConnector.getInstance(this).state = RodoAppConnector.RodoState.ANALYTICS;
        }
        // Must run after the state is set, because the decision depends on it. With fresh
        // preferences the screen opens in state 1 but not in state 2.
        RodoAppConnector.showRegulationsIfNeeded(this, R.color.pl_obsalix_rodosdk_rodo_acceptButtonDefaultColor);


    }

    private void showState(int state) {
        TextView stateInfoTextView = findViewById(R.id.pl_obsalix_rodosdk_stateInfoTextView);
        stateInfoTextView.setText("state = " + String.valueOf(state));
    }

    @Override
    protected void onDestroy() {
        RodoAppConnector connector = RodoAppConnector.getInstance(this);
        // Clears the listener only if it still points here, so a newer activity that registered
        // itself is not dropped.
        if (connector.trafficListener == this) {
            connector.trafficListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to SHOW_RODO_RESULT_REQUEST_CODE; any result code other than RESULT_OK,
        // including a cancel, counts as not OK.
        if (requestCode == RodoAppConnector.SHOW_RODO_RESULT_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(TestActivity.this, "Result Ok", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(TestActivity.this, "Result NOT Ok", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onStatusChanged(int status) {

    }

    @Override
    public void onTrafficAction(String ecName1, String ecName2, String eventDetail) {
        // Only traffic actions are logged; the other callbacks are left empty.
        Log.d("RODO", "onTrafficAction: ec1 = " + ecName1 + " ec2 = " + ecName2 + " ec3 = " + eventDetail);
    }

    @Override
    public void onDialogShown() {

    }

    @Override
    public void onDialogClosed() {

    }
}
