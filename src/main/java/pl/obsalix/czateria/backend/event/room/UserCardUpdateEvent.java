/*
 * Lombok @Data generates a (user, roomId) constructor, getters, equals, hashCode and toString
 * here.
 */
package pl.obsalix.czateria.backend.event.room;

import lombok.Data;
import pl.obsalix.czateria.backend.service.RoomState;

@Data
public final class UserCardUpdateEvent {
    public final RoomState.User user;
    public final int roomId;
}
