/*
 * GoogleApiClient call that picks one of two client calls from a flag fixed at construction. Each
 * call reports its outcome back to this method through zzbb.a.
 */
package app.location2;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzdz;

public final class LocationFlagRequest extends LocationApiMethod {
    public final boolean enabled;

    public LocationFlagRequest(GoogleApiClient googleApiClient, boolean enabled) {
        super(googleApiClient);
        this.enabled = enabled;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // true calls zzy and false calls zzz; no other state affects the choice.
        if (this.enabled) {
            ((zzdz) anyClient).zzy(zzbb.a(this));
        } else {
            ((zzdz) anyClient).zzz(zzbb.a(this));
        }
    }
}
