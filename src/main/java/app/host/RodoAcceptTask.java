/*
 * Runnable that reports one page view named czateria2018_rodo to the tracker each time it runs.
 */
package app.host;

import pl.obsalix.czateria.CzateriaApplication;

import app.analytics.IwaTracker;

public final class RodoAcceptTask implements Runnable {
    @Override
    public final void run() {
        CzateriaApplication app = CzateriaApplication.instance;
        IwaTracker.INSTANCE.pageView("czateria2018_rodo");
    }
}
