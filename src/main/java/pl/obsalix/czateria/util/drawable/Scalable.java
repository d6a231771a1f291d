/*
 * Receives a multiplier that implementations apply to their reported intrinsic size.
 */
package pl.obsalix.czateria.util.drawable;

public interface Scalable {

	void setScale(float scale);

}
