/*
 * Tracks foreground transitions: pause lowers a counter clamped at zero and stamps the time, and
 * resume raises it and may continue the page view through IwaTracker.
 */
package app.analytics;

import debug.DebugLog;

public final class ForegroundTracker {
    public long lastPauseTime;
    public int lastSentId;
    public int count;

    public final void pause(int counterId) {
        DebugLog.log("pause: %s", counterId);
        --count;
        if (count <= 0) {
            count = 0;
        }
        lastPauseTime = System.currentTimeMillis();
        lastSentId = 0;
    }

    public final void resume(int counterId) {
        DebugLog.log("resume: %s", counterId);
        ++count;
        DebugLog.log("wasInBackground, 0: " + (lastPauseTime > 0) + ", 1: " + (System.currentTimeMillis() - lastPauseTime));

        // Continues only after at least one pause and more than 500 ms later (pause at 1000,
        // resume at 1600 passes), and only if counterId differs from lastSentId, which pause
        // resets to 0.
        if (lastPauseTime > 0 && System.currentTimeMillis() > lastPauseTime + 500L && lastSentId != counterId) {
            DebugLog.log("resume - send: %s", counterId);
            IwaTracker.INSTANCE.continuePageView();
        }
    }
}
