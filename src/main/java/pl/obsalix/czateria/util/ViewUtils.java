/*
 * Sets every nonzero padding side of a view to one density-scaled value, and leaves zero sides at
 * zero.
 */
package pl.obsalix.czateria.util;

import android.view.View;

public class ViewUtils
{
    public static void setScaledPadding(View view, float padding, float density)
    {
        int paddingStart = scaleDimension(view.getPaddingStart(), padding, density);
        int paddingTop = scaleDimension(view.getPaddingTop(), padding, density);
        int paddingEnd = scaleDimension(view.getPaddingEnd(), padding, density);
        int paddingBottom = scaleDimension(view.getPaddingBottom(), padding, density);

        view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    private static int scaleDimension(int dimension, float scale, float density)
    {
        // Zero stays zero; any other side becomes (int)(scale * density), for example 8 * 2.5 = 20
        // px, and the side's original amount is not used.
        return dimension == 0 ? dimension : (int) (scale * density);
    }
}
