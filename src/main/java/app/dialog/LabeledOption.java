/*
 * Immutable option pairing a display label, a checked flag and a traffic event to report.
 */
package app.dialog;

import android.content.Context;

import pl.obsalix.czateria.util.traffic.TrafficTracker.TrafficEvent;

public final class LabeledOption {
    public final String label;
    public final boolean checked;
    public final TrafficEvent event;

    public LabeledOption(final String label, final boolean checked, final TrafficEvent event) {
        this.label = label;
        this.checked = checked;
        this.event = event;
    }

    /**
     * Resolves the label from a string resource at creation, so later locale changes do not affect
     * it.
     */
    public static LabeledOption of(final int labelId, final boolean checked, final TrafficEvent event, final Context context) {
        String label = context.getResources().getString(labelId);
        return new LabeledOption(label, checked, event);
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
