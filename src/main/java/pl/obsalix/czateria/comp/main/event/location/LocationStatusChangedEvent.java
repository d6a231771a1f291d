/*
 * Immutable event telling whether location is enabled; Lombok generates its constructor, equality
 * and toString.
 */
package pl.obsalix.czateria.comp.main.event.location;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@AllArgsConstructor
@ToString
public final class LocationStatusChangedEvent {

    public final boolean isLocationEnabled;
}
