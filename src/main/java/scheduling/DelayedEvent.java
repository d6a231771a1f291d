package scheduling;

/**
 * Posted when an activity pauses, with a delay in seconds.
 */
public final class DelayedEvent {
    public final int delay;

    public DelayedEvent(int delay) {
        this.delay = delay;
    }
}
