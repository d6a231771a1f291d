/*
 * Single-method predicate that decides whether a left object and a right object match.
 */
package state;

public interface PairMatcher<R> {
    boolean matches(Object l, Object r);
}
