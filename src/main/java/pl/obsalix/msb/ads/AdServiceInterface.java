/*
 * Declares an ad service contract: setup with a Context, and an advertising ID lookup that can
 * throw Play Services or I/O exceptions.
 */
package pl.obsalix.msb.ads;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public interface AdServiceInterface {
    void initialize(final Context context);

    String getAdvertisingId(final Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException;
}
