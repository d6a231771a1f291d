/*
 * Declares an empty generic class with one type parameter and no members.
 */
package app.rx;

public final class e_2<T> {
}
