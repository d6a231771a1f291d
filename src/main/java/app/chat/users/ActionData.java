/*
 * Value holder for one change to a user list: an action type, a single user, a set of users, and a
 * list filled in after construction. Equality, hashing and the text form use all four fields.
 * NeighborsUpdater queues these and hands a copy of the queue to its listener.
 */
package app.chat.users;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import pl.obsalix.czateria.backend.service.RoomState;

public final class ActionData {
    public final ActionType type;

    public final RoomState.User item;

    /**
     * Kept by reference to the set passed in, so later changes to that set show through here and
     * in equals and hashCode.
     */
    public final Set<RoomState.User> items;

    /**
     * Not set by the constructor, so it starts null. Because equals and hashCode read it, changing
     * it while the object sits in a hashed collection leaves it under a stale hash.
     */
    public ArrayList filteredItems;

    public ActionData(ActionType type, RoomState.User item, HashSet items) {
        this.type = type;
        this.item = item;
        this.items = items;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ActionData)) return false;
        final ActionData other = (ActionData) o;
        ActionType this$type = this.type;
        ActionType other$type = other.type;
        if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
        RoomState.User this$item = this.item;
        RoomState.User other$item = other.item;
        if (this$item == null ? other$item != null : !this$item.equals(other$item)) return false;
        Set<RoomState.User> this$items = this.items;
        Set<RoomState.User> other$items = other.items;
        // Set equality ignores element order, while the list comparison below depends on order.
        if (this$items == null ? other$items != null : !this$items.equals(other$items)) return false;
        ArrayList this$filteredItems = this.filteredItems;
        ArrayList other$filteredItems = other.filteredItems;
        if (this$filteredItems == null ? other$filteredItems != null : !this$filteredItems.equals(other$filteredItems))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field folds in as result*59 plus its hash, with 43 for null; with all four null the
        // chain runs 102, 6061, 357642, then 21100921.
        final int PRIME = 59;
        int result = 1;
        final ActionType $type = this.type;
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final RoomState.User $item = this.item;
        result = result * PRIME + ($item == null ? 43 : $item.hashCode());
        final Set<RoomState.User> $items = this.items;
        result = result * PRIME + ($items == null ? 43 : $items.hashCode());
        final ArrayList $filteredItems = this.filteredItems;
        result = result * PRIME + ($filteredItems == null ? 43 : $filteredItems.hashCode());
        return result;
    }

    @Override
    public final String toString() {
        return "ActionData(type=" + this.type + ", item=" + this.item + ", items=" + this.items + ", filteredItems=" + this.filteredItems + ")";
    }
}
