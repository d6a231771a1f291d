package pl.obsalix.czateria.comp.main.event.location;

import pl.obsalix.msb.location.ResolvableApiException;

/**
 * Event carrying a {@link ResolvableApiException} together with callbacks
 * for the resolved and canceled outcomes.
 */
public class ResolvableApiExceptionEvent {

    public final ResolvableApiException exception;
    public final int requestCode;
    public final Runnable onResolved;
    public final Runnable onCanceled;
    /**
     * The only mutable field; it starts false and any holder of the event can change it.
     */
    public boolean handled = false;

    public ResolvableApiExceptionEvent(ResolvableApiException e, Runnable onResolved,
                                       Runnable onCanceled) {
        exception = e;
        // Every instance gets this same fixed request code, since the constructor takes no code
        // argument.
        requestCode = 5033;
        this.onResolved = onResolved;
        this.onCanceled = onCanceled;
    }
}
