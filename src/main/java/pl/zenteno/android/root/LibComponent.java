/*
 * Declares the four injection entry points that DaggerLibComponent implements, each filling the
 * given object's fields from one shared set of instances.
 */
package pl.zenteno.android.root;

import pl.zenteno.android.main.MainActivity;
import pl.zenteno.android.smartpush.SmartJobService;
import pl.zenteno.android.smartpush.SmartNotificationActionActivity;
import pl.zenteno.android.smartpush.SmartPush;

public interface LibComponent {
    void injectSmartJobService(SmartJobService smartJobService);
    void injectMainActivity(MainActivity mainActivity);
    void injectSmartPush(SmartPush smartPush);
    void injectSmartNotificationActionActivity(SmartNotificationActionActivity smartNotificationActionActivity);
}
