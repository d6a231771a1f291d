/*
 * Popup that shows the rooms opened in the current chat session as a grid of room tiles. init
 * inflates the layout and waits for the first global layout, because column sizing needs the
 * measured width; onGlobalLayout then builds the adapter once and unregisters itself. Room data
 * comes from the sticky ServiceSessionStateEvent, which refills the adapter from the session's
 * opened-rooms state, while a SingleEvent carrying a Room removes that single tile. onClose
 * empties the adapter.
 */
package pl.obsalix.czateria.comp.main.popup.rooms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import app.databinding.RecyclerBaseBinding;

import pl.obsalix.czateria.comp.channelsgroup.Params;

import app.ui.util.DisplayUtils;

import app.events.SingleEvent;

import popups.BasePopup;

import java.util.ArrayList;
import java.util.List;

import session.ServiceSessionStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import rooms.ui.GridSpacingDecoration;
import rooms.ui.RoomTileView;
import rooms.ui.RoomsAdapter;

import logging.Logger2;

import app.settings2.Settings2;

public class ShowOpenedRooms extends BasePopup implements ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Null until the first layout pass creates it; the session handler skips filling while it is
	 * null.
	 */
	public RoomsAdapter roomsAdapter;
	public RecyclerBaseBinding binding;
	public ChatServiceBase session;

	public ShowOpenedRooms(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void reportTraffic() {
		TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.OPENED_ROOMS);
	}

	@Override
	public final void init() {
		Logger2.writer.log("init");
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(getContext()),
				R.layout.popup_opened_rooms,
				this,
				true
		);
		binding.setSelected(Settings2.isHighContrast());
		final ViewTreeObserver observer = binding.linearLayout.getViewTreeObserver();
		// ViewTreeObserver throws when a listener is added to an observer that is no longer alive,
		// so registration happens only while it is alive.
		if (observer.isAlive())
			observer.addOnGlobalLayoutListener(this);
	}

	@Override
	public final void onClose() {
		// The adapter may not exist if the popup closes before its first layout pass.
		if (roomsAdapter != null) roomsAdapter.clearRooms();
		super.onClose();
	}

	@Override
	public final void onGlobalLayout() {
		Logger2.writer.log("onGlobalLayout");
		final Params appOptions = new Params(getContext());
		// Width left after padding, in dp; the span count and each column's width are both derived
		// from it.
		final int itemSize = DisplayUtils.availableWidthDp(getContext(), appOptions.padding);
		final int spanCount = DisplayUtils.calculateSpanCount(
				itemSize,
				appOptions
		);
		// Width available for a single column
		final int displayWidth = itemSize / DisplayUtils.calculateSpanCount(
				itemSize,
				appOptions
		);
		roomsAdapter = new RoomsAdapter(
				getContext(),
				displayWidth,
				true,
				RoomTileView.RoomListType.OPENED_ROOMS,
				false
		);
		binding.listView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
		binding.listView.addItemDecoration(
				new GridSpacingDecoration(spanCount)
		);
		binding.listView.setAdapter(roomsAdapter);
		// The sticky session event may have arrived before the adapter existed, so it is read back
		// and applied here to fill the grid.
		ServiceSessionStateEvent sessionEvent = EventBus.getDefault().getStickyEvent(ServiceSessionStateEvent.class);
		if (sessionEvent != null) {
			onMessageEvent(sessionEvent);
		}
		// onGlobalLayout fires on every layout pass; without removing the listener each pass would
		// build a new adapter and stack another spacing decoration.
		binding.linearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	/* EVENTS */

	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final ServiceSessionStateEvent syncEvent) {
		// The service is cast to ChatServiceBase because the opened-rooms state is read from it.
		session = (ChatServiceBase) syncEvent.service;
		Logger2.writer.log("NewServiceSessionStateEvent: %s", session.getOpenedRoomsState()
				.getRooms());
		Logger2.writer.log("setRoomsList");
		final List<Room> rooms = new ArrayList<>();
		for (RoomState roomState : session.getOpenedRoomsState()
				.getRooms()) {
			rooms.add(roomState.getRoom());
		}
		// The list is cleared before it is refilled, so it always holds only the rooms from the
		// latest session state.
		// Before the first layout pass there is no adapter yet; onGlobalLayout fills it from
		// the sticky session event.
		if (roomsAdapter == null) return;
		roomsAdapter.clearRooms();
		roomsAdapter.setRooms(rooms);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final SingleEvent<?> eventGeneric) {
		if (eventGeneric.event instanceof Room) {
			Logger2.writer.log("LogoutChannelEvent %s", eventGeneric.event.getName());
			final RoomsAdapter adapter = roomsAdapter;
			final Room room = (Room) eventGeneric.event;
			// Removal works on the adapter's backing list directly, which is only done while the
			// adapter is not using its sorted list; otherwise the call throws.
			final ArrayList<?> rooms = adapter.rooms;
			if (adapter.useSortedList) {
				throw new RoomsAdapter.IllegalCallException();
			}
			final int index = rooms.indexOf(room);
			if (index != -1) {
				rooms.remove(index);
				// Only one row is dropped, so a room found at index 2 removes row 2 and the rows
				// below shift up without a full rebind.
				adapter.notifyItemRangeRemoved(index, 1);
			}
		}
	}

}
