/*
 * Adapts a LocationRefresher into a Kotlin one-argument function taking a
 * LocationSettingsResponse; each invocation ignores the response and runs the refresher.
 */
package app.location3;

import app.location.LocationRefresher;

import com.google.android.gms.location.LocationSettingsResponse;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class LocationSettingsHandler implements Function1<LocationSettingsResponse, Unit>
{
    public final LocationRefresher onResolved;

    public LocationSettingsHandler(final LocationRefresher onResolved) {
        this.onResolved = onResolved;
    }

    @Override
    public Unit invoke(final LocationSettingsResponse locationSettingsResponse) {
        // The response's contents are never read, so any call leads to a refresh.
        onResolved.invoke();
        // Unit.INSTANCE satisfies Function1's return type, which is how Java returns a Kotlin
        // Unit.
        return Unit.INSTANCE;
    }
}
