package pl.obsalix.czateria.util.leaks;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper that serves the audio service from the application context instead of the wrapped one.
 */
public class AudioServiceActivityLeak extends ContextWrapper {

	private AudioServiceActivityLeak(Context base) {
		super(base);
	}

	/**
	 * Wraps a base context.
	 *
	 * @param base A base context.
	 * @return The wrapped context.
	 */
	public static ContextWrapper wrap(Context base) {
		return new AudioServiceActivityLeak(base);
	}

	@Override
	public Object getSystemService(String name) {
		// Only AUDIO_SERVICE is redirected to the application context. That context outlives the
		// wrapped one. Every other name uses the wrapped context.
		if (Context.AUDIO_SERVICE.equals(name)) {
			return getApplicationContext().getSystemService(name);
		}
		return super.getSystemService(name);
	}
}
