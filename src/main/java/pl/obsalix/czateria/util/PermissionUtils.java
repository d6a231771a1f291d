/*
 * Checks a runtime permission against the application context and returns true only when it is
 * granted.
 */
package pl.obsalix.czateria.util;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import pl.obsalix.czateria.CzateriaApplication;

public final class PermissionUtils
{
    public static boolean isPermissionGranted(String permissionName)
    {
        return ContextCompat.checkSelfPermission(CzateriaApplication.getAppContext(), permissionName) == PackageManager.PERMISSION_GRANTED;
    }
}
