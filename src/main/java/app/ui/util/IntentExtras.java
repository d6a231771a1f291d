/*
 * Reads Parcelable and Serializable extras from Intents and Bundles, using the class-checked
 * getters on API 33 and above and the older untyped getters below it.
 */
package app.ui.util;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import pl.obsalix.czateria.backend.api.pojo.Room;

public final class IntentExtras {

	public static Object getRoomExtra(Intent intent) {
		if (Build.VERSION.SDK_INT >= 33) {
			// On both paths the key is "room", and the result comes back as Object for the caller
			// to cast.
			return intent.getParcelableExtra("room", Room.class);
		} else {
			//noinspection deprecation
			return intent.getParcelableExtra("room");
		}
	}

	public static Serializable getNotificationActionExtra(Intent intent) {
		if (Build.VERSION.SDK_INT >= 33) {
			return intent.getSerializableExtra("notification_action_key", Serializable.class);
		} else {
			//noinspection deprecation
			return intent.getSerializableExtra("notification_action_key");
		}
	}

	public static <T> T getParcelableCompat(Bundle bundle, String key, Class<T> clazz) {
		if (Build.VERSION.SDK_INT >= 33) {
			return bundle.getParcelable(key, clazz);
		} else {
			//noinspection unchecked,deprecation
			return (T) bundle.getParcelable(key);
		}
	}

	public static <T extends Serializable> T getSerializableCompat(Bundle bundle, String key, Class<T> clazz) {
		if (Build.VERSION.SDK_INT >= 33) {
			return bundle.getSerializable(key, clazz);
		} else {
			//noinspection unchecked,deprecation
			return (T) bundle.getSerializable(key);
		}
	}
}
