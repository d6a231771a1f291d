/*
 * Lombok data holder for one queued list action: its type, a single user or a set of users, and a
 * mutable filtered list.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import java.util.List;
import java.util.Set;

import pl.obsalix.czateria.backend.service.RoomState;

@lombok.Data
class ActionData {
    private final app.chat.users.ActionType type;
    private final RoomState.User item;
    private final Set<RoomState.User> items;
    private List<RoomState.User> filteredItems;
}
