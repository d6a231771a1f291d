// Stand-in for Huawei Mobile Services' game/app services entry (HMS is not served by a registry): hands
// out the update client, which answers as a device without HMS core.
package com.huawei.hms.jos;

import android.app.Activity;

public final class JosApps {
    private JosApps() {
    }

    public static AppUpdateClient getAppUpdateClient(Activity activity) {
        return new AppUpdateClient();
    }
}
