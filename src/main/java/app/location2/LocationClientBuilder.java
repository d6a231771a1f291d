/*
 * Factory the Api machinery calls to create the location client. Each buildClient call returns a
 * new zzdz wired to the given context, looper, settings and connection callbacks, and the options
 * argument is not used.
 */
package app.location2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.location.zzdz;

public final class LocationClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return new zzdz(context, looper, settings, callbacks, listener);
    }
}
