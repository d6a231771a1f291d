package events;

/**
 * Posted before the main window's content is resized (the soft keyboard opens or closes).
 */
public class BeforeResizeEvent {
}
