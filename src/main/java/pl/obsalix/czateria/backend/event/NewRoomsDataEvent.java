/*
 * Carries either freshly loaded rooms data or the failure cause; each constructor leaves the other
 * field null.
 */
package pl.obsalix.czateria.backend.event;

import pl.obsalix.czateria.backend.api.pojo.RoomsData;

public class NewRoomsDataEvent extends BaseProviderEvent<RoomsData>{

    public NewRoomsDataEvent(RoomsData roomsData) {
        super(roomsData, null);
    }

    public NewRoomsDataEvent(Throwable cause) {
        super(null, cause);
    }
}
