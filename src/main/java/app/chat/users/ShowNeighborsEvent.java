/*
 * Bus event saying whether neighbors should be shown, posted by LocationSwitchListener when the
 * switch changes, compared and hashed by its flag.
 */
package app.chat.users;

public final class ShowNeighborsEvent {
    public final boolean show;

    public ShowNeighborsEvent(boolean show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShowNeighborsEvent)) return false;
        final ShowNeighborsEvent other = (ShowNeighborsEvent) o;
        if (this.show != other.show) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Yields 138 for true and 156 for false.
        result = result * PRIME + (this.show ? 79 : 97);
        return result;
    }

    @Override
    public final String toString() {
        return "ShowNeighborsEvent(show=" + this.show + ")";
    }
}
