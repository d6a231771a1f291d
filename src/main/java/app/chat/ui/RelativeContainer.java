/*
 * A RelativeLayout subclass that adds only a constructor taking a context, so it behaves as a
 * plain RelativeLayout.
 */
package app.chat.ui;

import android.content.Context;
import android.widget.RelativeLayout;

public final class RelativeContainer extends RelativeLayout {
    //region Construction
    public RelativeContainer(Context context) {
        super(context);
    }
    //endregion
}
