/*
 * GoogleApiClient call that passes a stored Location to the zzdz client's zzA, which reports
 * completion back to this method through zzbb.a. The Location is not checked here before it is
 * sent.
 */
package app.location2;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzdz;

public final class SetMockLocationRequest extends LocationApiMethod {
    public final Location location;

    public SetMockLocationRequest(GoogleApiClient googleApiClient, Location location) {
        super(googleApiClient);
        this.location = location;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzdz) anyClient).zzA(this.location, zzbb.a(this));
    }
}
