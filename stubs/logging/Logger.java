/*
 * Stand-in facade, not a library class: the second name the files give the app's logger
 * (logging.Logger, fields instance/tree/shared); it is logging.Logger2, which hands on to Timber.
 */
package logging;

public class Logger extends Logger2 {
}
