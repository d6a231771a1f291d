package pl.obsalix.msb.maps.model;

import functions.Producer;

public final class GmsPolylineOptionsFactory implements Producer {
    @Override
    public final Object invoke() {
        // Each invoke builds a new Google Maps PolylineOptions, so callers never share one
        // instance.
        return new com.google.android.gms.maps.model.PolylineOptions();
    }
}
