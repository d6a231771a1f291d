/*
 * Immutable event holding whether location is enabled; Lombok generates its constructor, equals,
 * hashCode and toString.
 */
package app.location.events;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@EqualsAndHashCode
@ToString
public final class LocationStatusChangedEvent {
    public final boolean isLocationEnabled;
}
