package pl.obsalix.czateria.comp.main.event;

import android.app.Activity;

public class SoftKeyboardVisibilityChangeEvent {

	/**
	 * Subscribers can compare activity with their own screen to tell whose keyboard changed.
	 */
	public final Activity activity;
	public final boolean visible;

	/**
	 * Posted on soft keyboard visibility state has changed.
	 *
	 * @param activity {@link Activity} that is triggering this event.
	 * @param visible  Visibility of soft-keyboard.
	 */
	public SoftKeyboardVisibilityChangeEvent(Activity activity, boolean visible) {
		this.visible = visible;
		this.activity = activity;
	}
}
