package callbacks;

/**
 * Supplies a value each time it is asked, so a holder that is replaced later is still seen.
 */
public interface ValueProvider<T> {
    T get();
}
