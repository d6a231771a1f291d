package pl.obsalix.iwamobilesdk;

import pl.obsalix.iwamobilesdk.system.SystemProperties;

import timber.log.Timber;

/*
    Logger and debug tool.
    Enabled by the debug.iwa system property.
*/

public class Logger {

	/**
	 * This is read once, when the class loads. Changing the property later has no effect until the
	 * process restarts.
	 */
	private static boolean enabled = SystemProperties.getBoolean("debug.iwa");

	public static void log(String format, Object...args) {
		if (enabled) {
			Timber.e(format, args);
		}
	}

}
