// Stand-in for Huawei's in-app update client (HMS is not served by a registry): without HMS core every
// check ends in the update store's error with the missing-service status.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public final class AppUpdateClient {
    AppUpdateClient() {
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        // 1: the missing-service result, as HuaweiApiAvailability answers it here
        callback.onUpdateStoreError(1);
    }
}
