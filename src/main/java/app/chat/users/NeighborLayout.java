/*
 * Base for popup rows that build their content in setup.
 */
package app.chat.users;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class NeighborLayout extends RelativeLayout {

    public NeighborLayout(Context context) {
        super(context);
        // setup runs inside the super constructor, before subclass field initializers, so a
        // subclass field assigned in setup must have no initializer or it would be overwritten.
        setup();
    }

    public abstract void setup();

    public abstract void setData(Object object);
}
