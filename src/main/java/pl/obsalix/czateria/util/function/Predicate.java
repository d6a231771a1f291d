/*
 * Tests one value of type T and answers true or false.
 */
package pl.obsalix.czateria.util.function;

public interface Predicate<T> {

	boolean test(T t);

}
