package events;

/**
 * A room group chosen in the drawer; the main screen shows it.
 */
public final class RoomGroupSelectedEvent {
    public final int groupId;

    public RoomGroupSelectedEvent(int groupId) {
        this.groupId = groupId;
    }
}
