package app.events;

/**
 * Asks the screen given as target to scroll its content; scrollToEnd scrolls to the bottom.
 */
public final class ScrollRequestEvent {
    public final Object target;
    public final boolean scrollToEnd;

    public ScrollRequestEvent(Object target, boolean scrollToEnd) {
        this.target = target;
        this.scrollToEnd = scrollToEnd;
    }
}
