/*
 * Requests runtime permissions after validating the array and dropping POST_NOTIFICATIONS on
 * platforms older than TIRAMISU; if every entry was dropped, no request is made. An activity that
 * implements RequestCodeValidator checks the request code first.
 */
package compat;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.hc0;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.HashSet;

public final class PermissionRequester extends ContextCompat {
    public interface RequestCodeValidator {
        void validateRequestPermissionsRequestCode(int requestCode);
    }

    public static void requestPermissionsCompat(Activity activity, String[] permissions, int requestCode) {
        String[] permissions0 = permissions;
        HashSet filteredRequestIds = new HashSet<>(); //ids of request elements that we filter out
        for (int i = 0; i < permissions0.length; i++) {
            // Any null or empty entry throws IllegalArgumentException before anything is
            // requested.
            if (TextUtils.isEmpty(permissions0[i])) {
                throw new IllegalArgumentException(hc0.f(new StringBuilder("Permission request for permissions "),
                        Arrays.toString(permissions), " must not contain null or empty values"));
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    TextUtils.equals(permissions0[i], "android.permission.POST_NOTIFICATIONS")) {
                filteredRequestIds.add(i);
            }
        }

        int numRequestsToFilter = filteredRequestIds.size();
        if (numRequestsToFilter > 0) { //filter out those permissions
            // Copies the kept entries in their original order; e.g. [CAMERA, POST_NOTIFICATIONS]
            // below TIRAMISU becomes [CAMERA].
            String[] filteredPermissions = new String[permissions0.length - numRequestsToFilter];
            int filteredIdx = 0;
            for (int i = 0; i < permissions0.length; i++) {
                if (!filteredRequestIds.contains(i)) {
                    filteredPermissions[filteredIdx] = permissions0[i];
                    filteredIdx++;
                }
            }
            permissions0 = filteredPermissions;
        }

        // The count is compared with the original length; e.g. a lone POST_NOTIFICATIONS request
        // below TIRAMISU gives 1 == 1 and is skipped, so requestPermissions is never called.
        if (numRequestsToFilter == 0 || numRequestsToFilter != permissions.length) { //don't request if all elements were filtered out
            if (activity instanceof RequestCodeValidator) {
                ((RequestCodeValidator) activity).validateRequestPermissionsRequestCode(requestCode);
            }
            activity.requestPermissions(permissions0, requestCode);
        }
    }
}
