/*
 * Names one local drawable source, either an asset path or a resource id, and builds a Drawable
 * from it on demand. Asset paths are always loaded as GIF drawables, and resource ids go through
 * ContextCompat.
 */
package pl.obsalix.czateria.util.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.IOException;

/**
 * Object describing the path to the local resource. The local resource is the asset or resource id.
 */
public class LocalResource {

	private final int resId;
	private final String assetPath;

	/**
	 * Lets subclasses copy both private fields from an existing instance.
	 */
	protected LocalResource(LocalResource localResource) {
		this(localResource.resId, localResource.assetPath);
	}

	private LocalResource(int resId, String assetPath) {
		this.resId = resId;
		this.assetPath = assetPath;
	}

	public static LocalResource fromAsset(String assetPath) {
		// -1 fills the unused id, because createDrawable chooses the source by assetPath alone.
		return new LocalResource(-1, assetPath);
	}

	public static LocalResource fromResId(int resId) {
		return new LocalResource(resId, null);
	}

	public final Drawable createDrawable(Context context) throws IOException {
		if (assetPath != null) {
			return new CzateriaGifDrawable(context.getAssets(), assetPath);
		} else {
			return ContextCompat.getDrawable(context, resId);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Using getClass rather than instanceof keeps a plain LocalResource from equaling a
		// ScalableLocalResource that has the same source.
		if (o == null || getClass() != o.getClass()) return false;

		LocalResource that = (LocalResource) o;

		if (resId != that.resId) return false;
		return assetPath != null ? assetPath.equals(that.assetPath) : that.assetPath == null;
	}

	@Override
	public int hashCode() {
		int result = resId;
		result = 31 * result + (assetPath != null ? assetPath.hashCode() : 0);
		return result;
	}
}
