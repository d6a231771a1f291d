/*
 * Callback receiving a new width and height after a size change.
 */
package app.ui.util;

public interface SizeListener {

	void onSizeChanged(int w, int h);
}
