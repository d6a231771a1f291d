/*
 * Reports a resume or pause of an activity, identified by its class rather than by an instance.
 */
package pl.obsalix.czateria.comp.main.event;

import android.app.Activity;

public class OnActivityResumePauseEvent {

	public enum LifecycleMethod {
		RESUME,
		PAUSE
	}

	public final Class<? extends Activity> activityClass;
	public final LifecycleMethod lifecycleMethod;

	public OnActivityResumePauseEvent(Class<? extends Activity> activityClass, LifecycleMethod lifecycleMethod) {

		this.activityClass = activityClass;
		this.lifecycleMethod = lifecycleMethod;
	}

	/**
	 * Compares the stored enum value. A null lifecycleMethod makes both this and isPause throw a
	 * NullPointerException.
	 */
	public final boolean isResume() {
		return lifecycleMethod.equals(LifecycleMethod.RESUME);
	}

	public final boolean isPause() {
		return lifecycleMethod.equals(LifecycleMethod.PAUSE);
	}
}
