// Stand-in for the Tray library (multi-process preferences, not served by a registry): its runtime exception.
package net.grandcentrix.tray.core;

public class TrayRuntimeException extends RuntimeException {
    public TrayRuntimeException(String message) {
        super(message);
    }

    public TrayRuntimeException(Throwable cause) {
        super(cause);
    }
}
