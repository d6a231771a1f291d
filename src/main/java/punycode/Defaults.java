/*
 * Holds one shared IndexedFunction, created once with the argument 5.
 */
package punycode;

import functions.IndexedFunction;

public final class Defaults {
    public static final IndexedFunction defaultLimit = new IndexedFunction(5);
}
