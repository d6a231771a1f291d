/*
 * Stand-in facade, not a library class: the app's logger as its files name it (logging.Logger2,
 * with its aliases writer, log, tree, root, ...). Every call hands on to timber.log.Timber:
 * debug/log = Timber.d, info = Timber.i, warn = Timber.w, error and the static report calls = Timber.e.
 */
package logging;

import timber.log.Timber;

public class Logger2 {

    public static class LogWriter extends Logger2 {}

    public static class Sink extends LogWriter {}

    /** The one writer; all the names the files use stand for it. */
    public static final Tree tree = new Tree();
    public static final Tree log = tree, writer = tree, root = tree, DEFAULT = tree, INSTANCE = tree,
            instance = tree, logger = tree, logWriter = tree, shared = tree;

    public void debug(String message, Object... args) { Timber.d(message, args); }
    public void debug(Throwable t, String message, Object... args) { Timber.d(t, message, args); }
    public void log(String message, Object... args) { Timber.d(message, args); }
    public void logFormatted(String message, Object... args) { Timber.d(message, args); }
    public void info(String message, Object... args) { Timber.i(message, args); }
    public void info(Throwable t, String message, Object... args) { Timber.i(t, message, args); }
    public void warn(String message, Object... args) { Timber.w(message, args); }
    public void warn(Throwable t, String message, Object... args) { Timber.w(t, message, args); }
    public void warning(String message, Object... args) { Timber.w(message, args); }
    public void error(String message, Object... args) { Timber.e(message, args); }
    public void error(Throwable t, String message, Object... args) { Timber.e(t, message, args); }

    public static void log(String message) { Timber.d(message); }
    public static void log(Throwable t) { Timber.e(t); }
    public static void error(Throwable t) { Timber.e(t); }
    public static void logError(Throwable t) { Timber.e(t); }
    public static void logException(Throwable t) { Timber.e(t); }
    public static void report(Throwable t) { Timber.e(t); }
    public static void reportException(Throwable t) { Timber.e(t); }

    /** Plants the tree in Timber: it then receives every line logged from here on. */
    public static void addTree(final Tree tree) {
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                tree.log(priority, tag == null ? message : tag + ": " + message, t);
            }
        });
    }

    public static void plant(Tree tree) { addTree(tree); }

    /** A receiver of log lines: the priority (android.util.Log), the line, and its throwable if any. */
    public static class Tree extends Sink {
        public void log(int priority, String tag, Throwable t) {}
    }
}
