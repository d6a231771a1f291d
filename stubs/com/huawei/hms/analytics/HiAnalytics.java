// Stand-in for Huawei Analytics Kit (not served by a registry): hands out the one analytics instance of the
// process; there is no Huawei analytics service to send events to.
package com.huawei.hms.analytics;

import android.content.Context;

public class HiAnalytics {
    private static HiAnalyticsInstance instance;

    public static synchronized HiAnalyticsInstance getInstance(Context context) {
        if (instance == null) {
            instance = new HiAnalyticsInstance();
        }
        return instance;
    }
}
