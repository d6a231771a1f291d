/*
 * Marker event with no data; only its type carries meaning.
 */
package pl.obsalix.czateria.comp.main.event;

public class CountPageViewEvent {

	public CountPageViewEvent() {
	}
}
