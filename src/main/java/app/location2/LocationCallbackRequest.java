/*
 * GoogleApiClient call that builds a listener key from the LocationCallback and the
 * LocationCallback tag, then passes it to the zzdz client's zzw. CurrentLocationCallback uses the
 * same zzw call to unregister itself, passing false where this call passes true. The outcome is
 * reported back to this method through zzbb.a.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackRequest extends LocationApiMethod {
    public final LocationCallback callback;

    public LocationCallbackRequest(GoogleApiClient googleApiClient, LocationCallback callback) {
        super(googleApiClient);
        this.callback = callback;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzdz) anyClient).zzw(ListenerHolders.createListenerKey(this.callback, "LocationCallback"), true, zzbb.a(this));
    }
}
