/*
 * Resolves an activity's parent for up navigation. It tries the platform's own parent intent
 * first, then the manifest's parentActivityName, then the support PARENT_ACTIVITY meta-data. The
 * result is a main-activity intent when the parent has no parent of its own, and a plain component
 * intent otherwise. A failed lookup of the current activity throws, while a bad parent name is
 * logged and yields null.
 */
package compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public final class NavigationUtils {
    //region Logic

    public static Intent getParentIntent(AppCompatActivity activity) {
        Intent parentIntent = activity.getParentActivityIntent();

        if (parentIntent != null) {
            return parentIntent;
        }

        String parentActivity;
        try {
            parentActivity = getParentActivityName(activity, activity.getComponentName());
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // A missing entry for the activity itself is treated as a caller error and rethrown
            // unchecked.
            throw new IllegalArgumentException(e);
        }

        if (parentActivity == null) {
            return null;
        }

        ComponentName target = new ComponentName(activity, parentActivity);

        try {
            // The parent's own parent decides the intent form; an unknown parent component lands
            // in the catch below.
            if (getParentActivityName(activity, target) == null) {
                return Intent.makeMainActivity(target);
            }

            return new Intent().setComponent(target);

        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentActivity + "' in manifest");
            return null;
        }
    }

    public static Intent getParentIntentForComponent(AppCompatActivity activity, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        String parentName = getParentActivityName(activity, componentName);
        if (parentName == null) {
            return null;
        }
        // Uses the given component's package rather than the activity's, unlike getParentIntent.
        ComponentName target = new ComponentName(componentName.getPackageName(), parentName);

        if (getParentActivityName(activity, target) == null) {
            return Intent.makeMainActivity(target);
        }
        return new Intent().setComponent(target);
    }

    public static String getParentActivityName(Context context, ComponentName componentName)
            throws PackageManager.NameNotFoundException {
        PackageManager pm = context.getPackageManager();

        int flags;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            flags = 269222528;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            flags = 787072;
        } else {
            flags = 640;
        }

        // Throws NameNotFoundException for an unknown component, and each caller handles that
        // differently.
        ActivityInfo info = pm.getActivityInfo(componentName, flags);

        String parentActivityName = info.parentActivityName;
        if (parentActivityName != null) {
            return parentActivityName;
        }

        if (info.metaData == null) {
            return null;
        }

        String parentActivity = info.metaData.getString("android.support.PARENT_ACTIVITY");

        if (parentActivity == null) {
            return null;
        }

        // A leading dot marks a name relative to the app package; e.g. ".Home" in package "a.b"
        // becomes "a.b.Home".
        if (parentActivity.charAt(0) == '.') {
             parentActivity = context.getPackageName() + parentActivity;
        }

        return parentActivity;
    }

    //endregion
}
