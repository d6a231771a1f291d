/*
 * Checked exception with no message, no cause and no fields.
 */
package pl.obsalix.czateria.exception;

public class ServiceDisconnectedException extends Exception {
}
