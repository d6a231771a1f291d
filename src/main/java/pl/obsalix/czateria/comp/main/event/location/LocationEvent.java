/*
 * Immutable event carrying one Android Location; Lombok generates its constructor, equality by
 * location, and toString.
 */
package pl.obsalix.czateria.comp.main.event.location;

import android.location.Location;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
public final class LocationEvent {

    public final Location location;

}
