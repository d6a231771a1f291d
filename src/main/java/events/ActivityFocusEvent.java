package events;

import android.app.Activity;

/**
 * Posted when an activity's window gains focus.
 */
public class ActivityFocusEvent {

    public final Activity activity;

    public ActivityFocusEvent(Activity activity) {
        this.activity = activity;
    }
}
