/*
 * Passes the "events" string of each analytics trigger with id 2 to an RxJava emitter and ignores
 * other ids. The emitter must be set before any trigger arrives.
 */
package app.callbacks;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import io.reactivex.FlowableEmitter;

public final class TriggerListener implements AnalyticsConnector.AnalyticsConnectorListener {
    public FlowableEmitter emitter;

    @Override
    public final void onMessageTriggered(int i, Bundle bundle) {
        if (i == 2) {
            this.emitter.onNext(bundle.getString("events"));
        }
    }
}
