/*
 * Empty RelativeLayout with only the Context constructor and no behaviour of its own.
 */
package app.chat.ui;

import android.content.Context;
import android.widget.RelativeLayout;

public final class PlaceholderLayout extends RelativeLayout {

	public PlaceholderLayout(Context context) {
		super(context);
	}
}
