package pl.obsalix.czateria.comp.main.event.location;

/**
 * <p>Indicates when user explicitly cancels turning on location service.</p>
 */
public class TurningLocationCanceledEvent {

}
