/*
 * Tracks the abuse reason the user picks in the spinner. Each real selection is turned into a
 * diacritic-free slug and reported as a traffic event.
 */
package app.dialog;

import android.view.View;
import android.widget.AdapterView;

import pl.obsalix.czateria.util.traffic.TrafficTracker;
import pl.obsalix.czateria.util.traffic.TrafficTracker.TrafficEvent;

import app.ui.util.PolishText;

public final class AbuseKindSelectionListener implements AdapterView.OnItemSelectedListener {
    @Override
    public final void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The first entry is only a hint and is not tracked.
        if (parent.getSelectedItemId() != 0L) {
            // Diacritics are stripped first and the result is then slugged, so the tracked value
            // carries no Polish letters.
            String slug = PolishText.toSlug(PolishText.removeDiacritics(parent.getSelectedItem().toString()));
            TrafficTracker.INSTANCE.track(TrafficEvent.CHAT_PRIV_ABUSE_REPORT_CHOSE_TYPE, slug);
        }
    }

    @Override
    public final void onNothingSelected(final AdapterView<?> parent) {}
}
