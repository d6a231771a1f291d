/*
 * Carries an activity reference as an immutable payload.
 */
package pl.obsalix.czateria.comp.main.event;

import android.app.Activity;

public class OnStopActivityEvent {

	public final Activity activity;

	public OnStopActivityEvent(Activity activity) {
		this.activity = activity;
	}
}
