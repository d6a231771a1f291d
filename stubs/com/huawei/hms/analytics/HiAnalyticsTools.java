// Stand-in for Huawei Analytics Kit's tools (not served by a registry): switches on the log of events.
package com.huawei.hms.analytics;

public class HiAnalyticsTools {
    static volatile boolean logEnabled;

    public static void enableLog() {
        logEnabled = true;
    }
}
