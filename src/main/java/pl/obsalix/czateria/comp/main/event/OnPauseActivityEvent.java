/*
 * Holds an activity reference in a private final field.
 */
package pl.obsalix.czateria.comp.main.event;

import android.app.Activity;

public class OnPauseActivityEvent {

	private final Activity activity;

	public OnPauseActivityEvent(Activity activity) {
		this.activity = activity;
	}
}
