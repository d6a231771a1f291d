/*
 * Runnable that sends one tracker event with custom variables: the stored item list, along with
 * the strings "rodo", the label and the extra value, in that order.
 */
package app.host;

import java.util.ArrayList;

import pl.obsalix.czateria.CzateriaApplication;

import app.analytics.IwaTracker;

public final class ConsentTask implements Runnable {
    public final ArrayList items;
    public final String label;
    public final String extra;

    public ConsentTask(String label, String extra, ArrayList items) {
        this.items = items;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final void run() {
        CzateriaApplication app = CzateriaApplication.instance;
        IwaTracker tracker = IwaTracker.INSTANCE;
        String[] args = new String[]{"rodo", this.label, this.extra};
        tracker.eventWithCustomVariables(this.items, args);
    }
}
