/*
 * Container that keeps a RoomsGroupsAdapter in step with the room groups while it is attached to
 * the window. A sticky catalog event fills the adapter with all groups as soon as the view
 * registers, and later group-list updates replace that list. Both events are dropped while the
 * adapter is null.
 */
package app.chat.ui;

import android.content.Context;
import android.widget.RelativeLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.api.pojo.RoomsCatalog;

import pl.obsalix.czateria.backend.event.RoomsGroupsListUpdateEvent;
import app.result.RoomsDataEvent;

public final class RoomsView extends RelativeLayout {

	public RoomsGroupsAdapter adapter;

	public RoomsView(Context context) {
		super(context);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		EventBus.getDefault().register(this);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onRoomsGroupsListEvent(RoomsGroupsListUpdateEvent event) {
		if (adapter != null) {
			adapter.rooms = event.groups;
			// A full refresh is used because the whole list object is swapped.
			adapter.notifyDataSetChanged();
		}
	}

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onRoomsData(RoomsDataEvent event) {
		if (adapter != null) {
			adapter.rooms = ((RoomsCatalog) event.data).getGroups();
			adapter.notifyDataSetChanged();
		}
	}
}
