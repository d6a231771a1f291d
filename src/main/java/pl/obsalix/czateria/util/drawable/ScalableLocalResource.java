/*
 * Pairs a local resource source with a scale value. The scale is only stored and compared here,
 * and createDrawable is inherited unchanged.
 */
package pl.obsalix.czateria.util.drawable;

/**
 * Object describing the path to the local scalable resource.
 */
public class ScalableLocalResource extends LocalResource {

	public final float scale;

	private ScalableLocalResource(float scale, LocalResource localResource) {
		super(localResource);
		this.scale = scale;
	}

	public static ScalableLocalResource of(float scale, LocalResource src) {
		return new ScalableLocalResource(scale, src);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		ScalableLocalResource that = (ScalableLocalResource) o;

		return Float.compare(that.scale, scale) == 0;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Float.compare in equals tells +0.0f from -0.0f, but both hash to 0 here, so unequal
		// objects can share a hash.
		result = 31 * result + (scale != +0.0f ? Float.floatToIntBits(scale) : 0);
		return result;
	}
}
