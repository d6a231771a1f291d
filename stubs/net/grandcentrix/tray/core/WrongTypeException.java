// Stand-in for the Tray library (not served): thrown when a stored value can't be read as the asked type.
package net.grandcentrix.tray.core;

public class WrongTypeException extends IllegalStateException {
    public WrongTypeException(String message) {
        super(message);
    }

    public WrongTypeException(Throwable cause) {
        super(cause);
    }
}
