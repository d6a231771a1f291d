/*
 * Sticky event posted by UsersRecyclerAdapter; it carries whether the room holds any neighbor
 * other than the current user.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import lombok.EqualsAndHashCode;
import lombok.RequiredArgsConstructor;
import lombok.ToString;

@RequiredArgsConstructor
@EqualsAndHashCode
@ToString
public final class NeighborsInRoomChangeEvent {
    final boolean areThey;
}
