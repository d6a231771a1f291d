package pl.obsalix.msb.maps.model;

import functions.Producer;

public final class GmsMarkerOptionsFactory implements Producer {
    @Override
    public final Object invoke() {
        // Each invoke builds a new Google Maps MarkerOptions, so no two callers share one
        // instance.
        return new com.google.android.gms.maps.model.MarkerOptions();
    }
}
