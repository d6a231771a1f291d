/*
 * Marker event with no fields; only its type carries meaning.
 */
package pl.obsalix.czateria.comp.main.event;

public class OpenFriendsEvent {

}
