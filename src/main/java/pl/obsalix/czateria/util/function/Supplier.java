package pl.obsalix.czateria.util.function;

/**
 *	Represents a supplier of results.
 */
public interface Supplier<T> {

	/**
	 * A single abstract method, so a lambda or method reference can implement it.
	 */
	T get();

}
