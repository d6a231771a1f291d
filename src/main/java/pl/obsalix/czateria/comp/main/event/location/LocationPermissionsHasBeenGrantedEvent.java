/*
 * Event with no fields, so its type alone is the message.
 */
package pl.obsalix.czateria.comp.main.event.location;

public class LocationPermissionsHasBeenGrantedEvent {

}
