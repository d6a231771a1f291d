package app.result;

/**
 * Sticky event with the rooms list: data (a RoomsCatalog) when it loaded, error when it could
 * not be loaded. kind is the poster's code (4 for the rooms groups of SessionManager).
 */
public class RoomsDataEvent {
    public final int kind;
    public final Object data;
    public final Throwable error;

    public RoomsDataEvent(int kind, Object data, Throwable error) {
        this.kind = kind;
        this.data = data;
        this.error = error;
    }

    @Override
    public String toString() {
        return "RoomsDataEvent{kind=" + kind + ", data=" + data + ", error=" + error + '}';
    }
}
