package pl.obsalix.msb.maps.model;

import functions.Producer;

/**
 * Supplies MarkerOptions.createDefault() through the untyped Producer, so callers must cast the
 * Object result.
 */
public final class MarkerOptionsProvider implements Producer {
    @Override
    public final Object invoke() {
        return MarkerOptions.createDefault();
    }
}
