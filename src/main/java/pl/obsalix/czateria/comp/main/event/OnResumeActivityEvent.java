/*
 * Carries an activity reference as an immutable payload.
 */
package pl.obsalix.czateria.comp.main.event;

import android.app.Activity;

public class OnResumeActivityEvent {

	public final Activity activity;

	public OnResumeActivityEvent(Activity activity) {
		this.activity = activity;
	}
}
