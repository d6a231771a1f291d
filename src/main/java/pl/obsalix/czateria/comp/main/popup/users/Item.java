/*
 * Abstract base for rows of the users popup. The constructor calls initViews, so a subclass's
 * field initializers run only after initViews returns. Any field that initViews assigns must
 * therefore have no initializer, or the initializer will overwrite it.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class Item extends RelativeLayout {

    public Item(Context context) {
        super(context);
        initViews();
    }

    protected abstract void initViews();

    /**
     * Binds one row to its model. The header row ignores the argument.
     */
    protected abstract void setData(Object data);
}
