/*
 * Contract for a component that is first initialized with the application object and then returns
 * a token string for a context, possibly failing with Google Play services or I/O exceptions.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import pl.obsalix.czateria.CzateriaApplication;

public interface TokenProvider {
    void initialize(CzateriaApplication app);

    String getToken(Context context) throws GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException, IOException;
}
