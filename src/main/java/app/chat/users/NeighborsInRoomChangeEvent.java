/*
 * Sticky bus event carrying whether the room has neighbors to show, compared and hashed by its
 * flag.
 */
package app.chat.users;

public final class NeighborsInRoomChangeEvent {
    public final boolean neighborsInRoom;

    public NeighborsInRoomChangeEvent(boolean neighborsInRoom) {
        this.neighborsInRoom = neighborsInRoom;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof NeighborsInRoomChangeEvent)) return false;
        final NeighborsInRoomChangeEvent other = (NeighborsInRoomChangeEvent) o;
        return !(this.neighborsInRoom != other.neighborsInRoom);
    }

    @Override
    public final int hashCode() {
        // Gives 138 for true and 156 for false, the same 1*59+flag pattern as the other value
        // classes.
        return 59 + (this.neighborsInRoom ? 79 : 97);
    }

    @Override
    public final String toString() {
        return "NeighborsInRoomChangeEvent(areThey=" + this.neighborsInRoom + ")";
    }
}
