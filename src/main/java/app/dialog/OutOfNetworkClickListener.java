package app.dialog;

import android.view.View;

import app.messages.OutOfNetworkEvent;

public final class OutOfNetworkClickListener implements View.OnClickListener {

	@Override
	public final void onClick(View v) {
		// The text only labels where the OutOfNetworkEvent came from; nothing is dismissed here.
		zj.b_2.b().g(new OutOfNetworkEvent("from the out of network fragment"));
	}
}
