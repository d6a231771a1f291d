/*
 * Takes one value and returns nothing; Optional.ifPresent hands its value here.
 */
package pl.obsalix.czateria.util.function;

public interface Consumer<T> {

	void accept(T t);

}
