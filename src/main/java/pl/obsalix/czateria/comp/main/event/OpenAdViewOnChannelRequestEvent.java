/*
 * Carries a mutable ad view id; the private handled flag starts false.
 */
package pl.obsalix.czateria.comp.main.event;

public class OpenAdViewOnChannelRequestEvent {

	public int adViewId;
	private boolean handled;

	public OpenAdViewOnChannelRequestEvent(int adViewId) {
		this.adViewId = adViewId;
		handled = false;
	}
}
