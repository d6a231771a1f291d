package state;

import marker.StateMarker;

public final class StateFlags {
    /**
     * All three markers are built with the same number 1 and differ only in their names.
     */
    public static final StateMarker stateReg = new StateMarker(1, "STATE_REG");
    public static final StateMarker stateCompleted = new StateMarker(1, "STATE_COMPLETED");
    public static final StateMarker stateCancelled = new StateMarker(1, "STATE_CANCELLED");
}
