package pl.obsalix.msb.location.hms;

import android.content.IntentSender;

import app.host.BaseActivity;

import pl.obsalix.msb.location.ResolvableApiException;

public final class HMSResolvableApiException extends ResolvableApiException {
    private final com.huawei.hms.common.ResolvableApiException resolvableException;

    /**
     * Wraps a Huawei Mobile Services resolvable error, as GMSResolvableApiException does for Google
     * Play services.
     */
    public HMSResolvableApiException(com.huawei.hms.common.ResolvableApiException resolvableException) {
        super(resolvableException);
        this.resolvableException = resolvableException;
    }

    /**
     * The final override means the base NotImplementedException path is never reached for this
     * type.
     */
    @Override
    public final void startResolution(final BaseActivity currentActivity) throws IntentSender.SendIntentException {
        // The outcome reaches the activity's result callback with request code 5033.
        resolvableException
                .startResolutionForResult(
                        currentActivity,
                        5033);
    }

}
