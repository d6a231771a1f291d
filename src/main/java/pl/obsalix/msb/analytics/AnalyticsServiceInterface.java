/*
 * Declares an analytics contract: initialization, and logging named events with Bundle parameters.
 */
package pl.obsalix.msb.analytics;

import android.os.Bundle;

public interface AnalyticsServiceInterface {
    void init();

    void logEvent(final String event, Bundle params);
}
