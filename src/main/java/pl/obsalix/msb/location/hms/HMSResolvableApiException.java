package pl.obsalix.msb.location.hms;

import android.content.IntentSender;

import app.host.BaseActivity;

import pl.obsalix.msb.location.ResolvableApiException;

public final class HMSResolvableApiException extends ResolvableApiException {
    /**
     * The class is final and this constructor is protected, so only code in this package can
     * create it. getCause() returns null.
     */
    protected HMSResolvableApiException() {
        super(null);
    }

    /**
     * The final override means the base NotImplementedException path is never reached for this
     * type.
     */
    @Override
    public final void startResolution(final BaseActivity currentActivity) throws IntentSender.SendIntentException {
        // No HMS exception is held here, so the call below always fails.
        com.huawei.hms.common.ResolvableApiException castedException = null;
        ((com.huawei.hms.common.ResolvableApiException) castedException)
                .startResolutionForResult(
                        currentActivity,
                        5033);
        throw null;
    }

}
