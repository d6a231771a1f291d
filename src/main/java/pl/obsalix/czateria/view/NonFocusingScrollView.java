/*
 * Scroll view that offers no focus targets and treats focus requests into its children as handled.
 */
package pl.obsalix.czateria.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import java.util.ArrayList;

public class NonFocusingScrollView extends ScrollView {
    public static final ArrayList<View> emptyFocusables = new ArrayList<>();

    public NonFocusingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        return emptyFocusables;
    }

    @Override
    public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // Returning true without focusing any child ends the request here.
        return true;
    }
}
