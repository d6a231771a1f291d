/*
 * Carries a category id and logs it at debug level on construction.
 */
package pl.obsalix.czateria.comp.main.event;

import timber.log.Timber;

public class OpenChannelGroupEvent {

	public final int categoryId;

	public OpenChannelGroupEvent(int categoryId) {
		Timber.d("categoryId: %s", categoryId);
		this.categoryId = categoryId;
	}
}
