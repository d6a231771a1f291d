/*
 * Reads Parcelable and Serializable values from a Bundle or an Intent. On Android 13 (TIRAMISU)
 * and newer it uses the type-checked getters, and below that the older untyped ones.
 */
package pl.obsalix.czateria.util;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import pl.obsalix.czateria.backend.api.pojo.Room;

public class Extensions {

    // fix deprecation
    public static <T> T getParcelableCompat(Bundle bundle, String key, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, clazz);
        } else {
            // Below TIRAMISU the class argument is ignored, and the value is returned through an
            // unchecked generic result.
            return bundle.getParcelable(key);
        }
    }

    // fix deprecation
    public static Object getRoomExtra(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The key is fixed to "room"; on older releases the Room type is not checked, so the
            // Object result may be any Parcelable stored under it.
            return intent.getParcelableExtra("room", Room.class);
        } else {
            return intent.getParcelableExtra("room");
        }
    }

    // fix deprecation
    public static <T extends Serializable> T getSerializableCompat(Bundle bundle, String key, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getSerializable(key, clazz);
        } else {
            // This cast is unchecked, so a value of another type fails with ClassCastException at
            // the caller's assignment, not here.
            return (T) bundle.getSerializable(key);
        }
    }

    // fix deprecation
    public static Serializable getNotificationAction(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra("notification_action_key", Serializable.class);
        } else {
            return intent.getSerializableExtra("notification_action_key");
        }
    }
}
