/*
 * Base for GoogleApiClient-style location calls bound to zzbi.zzb. Subclasses supply doExecute,
 * and a failed call uses its Status itself as the result.
 */
package app.location2;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzbi;

public abstract class LocationApiMethod extends BaseImplementation.ApiMethodImpl {

    public LocationApiMethod(GoogleApiClient googleApiClient) {
        super(zzbi.zzb, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    @KeepForSdk
    public final void setResult(Object result) {
        // Casts the untyped result to Result and forwards it to the typed setResult overload; a
        // value of any other type throws ClassCastException.
        setResult((Result) result);
    }
}
