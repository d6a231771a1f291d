package events;

/**
 * Posted after the main window's content was resized.
 */
public class AfterResizeEvent {
}
