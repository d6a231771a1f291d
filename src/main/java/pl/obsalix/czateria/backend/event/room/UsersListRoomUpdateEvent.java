/*
 * Lombok @Data gives this final roomId a one-argument constructor, getter, equals, hashCode and
 * toString.
 */
package pl.obsalix.czateria.backend.event.room;

import lombok.Data;

@Data
public final class UsersListRoomUpdateEvent {
    public final int roomId;
}
