package pl.obsalix.msb.maps.model;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a default MarkerOptions through the untyped Producer, so callers must cast the
 * Object result.
 */
public final class MarkerOptionsProvider implements Function0 {
    @Override
    public final Object invoke() {
        return new MarkerOptions();
    }
}
