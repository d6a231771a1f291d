/*
 * Base exception that keeps a cause, but its startResolution always throws NotImplementedError, so
 * subclasses such as HMSResolvableApiException override it.
 */
package pl.obsalix.msb.location;

import android.content.IntentSender;

import kotlin.NotImplementedError;

import app.host.BaseActivity;

public class ResolvableApiException extends Exception {
    public void startResolution(
            final BaseActivity currentActivity
    ) throws IntentSender.SendIntentException {
        throw new NotImplementedError("An operation is not implemented.");
    }

    public ResolvableApiException(Throwable cause) {
        super(cause);
    }

}
