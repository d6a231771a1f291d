/*
 * Stand-in, not app code: the request a transport.Gateway sender submits (see Gateway); the app
 * builds none.
 */
package runtime;

public interface Request {
}
