/*
 * Each invoke returns a new Google Maps MarkerOptions typed as Object, so callers cast it.
 */
package pl.obsalix.msb.maps.model;

import kotlin.jvm.functions.Function0;

public final class GmsMarkerOptionsFactory implements Function0 {
    @Override
    public final Object invoke() {
        return new com.google.android.gms.maps.model.MarkerOptions();
    }
}
