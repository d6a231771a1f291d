// Stand-in for Huawei Analytics Kit's instance (not served by a registry): events are written to the log
// (when HiAnalyticsTools.enableLog() was called) instead of being sent to a Huawei analytics service.
package com.huawei.hms.analytics;

import android.os.Bundle;
import android.util.Log;

public class HiAnalyticsInstance {
    HiAnalyticsInstance() {
    }

    public void onEvent(String eventId, Bundle params) {
        if (HiAnalyticsTools.logEnabled) {
            Log.d("HiAnalytics", eventId + " " + params);
        }
    }
}
