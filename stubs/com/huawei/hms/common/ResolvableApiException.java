// Stand-in for Huawei Mobile Services' resolvable failure (HMS is not served by a registry). The
// location stand-ins never raise it; a resolution has nothing to start.
package com.huawei.hms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends ApiException {
    public ResolvableApiException(int statusCode, String message) {
        super(statusCode, message);
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no Huawei Mobile Services on this machine");
    }
}
