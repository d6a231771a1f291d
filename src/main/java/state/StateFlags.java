package state;

import kotlinx.coroutines.internal.Symbol;

public final class StateFlags {
    /**
     * The three markers differ only in their names.
     */
    public static final Symbol stateReg = new Symbol("STATE_REG");
    public static final Symbol stateCompleted = new Symbol("STATE_COMPLETED");
    public static final Symbol stateCancelled = new Symbol("STATE_CANCELLED");
}
