/*
 * On every click posts a new OutOfNetworkEvent, tagged with a fixed source text, to the default
 * EventBus; subscribers decide what follows.
 */
package app.dialog;

import android.view.View;

import appevents.OutOfNetworkEvent;
import org.greenrobot.eventbus.EventBus;

public final class OutOfNetworkClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		EventBus.getDefault().post(new OutOfNetworkEvent("from the out of network fragment"));
	}
}
