/*
 * Immutable event carrying one Location; Lombok generates its constructor, equals, hashCode and
 * toString.
 */
package app.location.events;

import android.location.Location;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@EqualsAndHashCode
@ToString
public final class LocationEvent {
    public final Location location;
}
