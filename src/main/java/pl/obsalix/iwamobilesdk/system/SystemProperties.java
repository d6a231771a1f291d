package pl.obsalix.iwamobilesdk.system;

/**
 * Android's system properties (android.os.SystemProperties, hidden from apps), read through reflection.
 */
public final class SystemProperties {
	private SystemProperties() {
	}

	/** False when the property is unset or can't be read. */
	public static boolean getBoolean(String key) {
		try {
			return (Boolean) Class.forName("android.os.SystemProperties")
					.getMethod("getBoolean", String.class, boolean.class).invoke(null, key, false);
		} catch (ReflectiveOperationException e) {
			return false;
		}
	}
}
