/*
 * Holds a single drawable resource identifier as a compile-time int constant.
 */
package app.res2;

public final class DrawableIds {
    public static final int abc_vector_test = 2131165302;
}
