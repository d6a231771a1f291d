// Stand-in for Huawei AppGallery Connect crash reporting (not served by a registry): keeps whether collection
// was switched on; there is no Huawei crash service to report to.
package com.huawei.agconnect.crash;

public class AGConnectCrash {
    private static final AGConnectCrash INSTANCE = new AGConnectCrash();
    private volatile boolean collectionEnabled;

    public static AGConnectCrash getInstance() {
        return INSTANCE;
    }

    public void enableCrashCollection(boolean enable) {
        collectionEnabled = enable;
    }
}
