/*
 * Shows the users of the active room in a searchable vertical list. Sticky app-state and session
 * events set roomId and session, and setRoomsList rebuilds the adapter's NeighborsUpdater sets and
 * queues an ADD_ALL action only once adapter, session and room id are all present. User enter,
 * card-update and exit events for that room patch allUsers and filteredUsers directly and queue
 * ADD, UPDATE or REMOVE actions. The adapter is created in onAttachedToWindow and dropped in
 * onDetachedFromWindow, and onOpen calls it without a null check, so it needs the adapter from an
 * earlier attach.
 */
package pl.obsalix.czateria.comp.main.popup.users;

import app.location.LocationUtils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.chat.users.ActionData;
import app.chat.users.ActionType;
import app.chat.users.NeighborsInRoomChangeEvent;
import app.chat.users.NeighborsUpdater;
import app.chat.users.ShowNeighborsEvent;
import userlist.UsersAdapter;
import app.databinding.SearchBinding;
import app.settings2.Settings2;

import popups.BasePopup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import session.ServiceSessionStateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.service.ChatServiceBase;
import pl.obsalix.czateria.backend.service.RoomState;
import pl.obsalix.czateria.util.traffic.TrafficTracker;

import pl.obsalix.czateria.backend.event.room.UserCardUpdateEvent;
import pl.obsalix.czateria.backend.event.room.UserEnterRoomEvent;
import pl.obsalix.czateria.backend.event.room.UserExitRoomEvent;
import pl.obsalix.czateria.backend.event.room.UsersListRoomEvent;
import pl.obsalix.czateria.backend.event.room.UsersListRoomUpdateEvent;

import logging.Logger2;

import pl.obsalix.czateria.comp.main.event.InternalAppStateEvent;

public class ShowUsersInRoom extends BasePopup {

	public SearchBinding binding;
	public UsersAdapter usersAdapter;

	// The current room id
	public int roomId = -1;

	// Room id seen on the previous state event
	public int lastRoomId = -1;

	/**
	 * Set from the sticky session event and cleared on close; setRoomsList reads the room's users
	 * from it.
	 */
	public ChatServiceBase session;

	public ShowUsersInRoom(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void reportTraffic() {
		TrafficTracker.INSTANCE.track(TrafficTracker.TrafficPage.ROOMS_USERS_LIST);
	}

	@Override
	public final void init() {
		binding = DataBindingUtil.inflate(
				LayoutInflater.from(getContext()),
				R.layout.popup_show_users_in_room,
				this,
				true
		);
		binding.setContrast(Settings2.isHighContrast());
		Logger2.writer.log("implement for %s", binding);
		binding.resultsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		binding.resultsList.setNestedScrollingEnabled(false);
	}

	@Override
	public final void onClose() {
		super.onClose();
		binding.searchLayout.binding.searchInput.setText("");
		// With no room id and no session, setRoomsList does nothing until new events set them
		// again.
		roomId = -1;
		session = null;
	}

	@Override
	public final void onOpen() {
		// The list is reset before the popup is shown so users from an earlier opening are not
		// displayed.
		usersAdapter.reset();
		// Location is fetched only when fine location permission is already granted.
		if (ContextCompat.checkSelfPermission(
				CzateriaApplication.instance,
				Manifest.permission.ACCESS_FINE_LOCATION
		) == PackageManager.PERMISSION_GRANTED) {
			LocationUtils.fetchLocation(false);
		}
		super.onOpen();
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A fresh adapter is made on each attach and bound to the results list.
		usersAdapter = new UsersAdapter(getContext(), binding.resultsList);
		binding.resultsList.setAdapter(usersAdapter);
		binding.searchLayout.setSearchHint(R.string.popup_users_search);
		// Text typed in the search box is passed to the adapter's search.
		binding.searchLayout.setFilteringConsumer(usersAdapter::search);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (usersAdapter != null) {
			// The updater listener and filtering consumer are cleared so the search box and
			// updater stop reaching the discarded adapter.
			usersAdapter.updater.listener = null;
			binding.searchLayout.setFilteringConsumer(null);
			usersAdapter = null;
		}
	}

	/* EVENTS */

	/**
	 * Tracks the current room and refreshes the list when it changes.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final InternalAppStateEvent appStateEvent) {
		if (appStateEvent.activeChannel instanceof Room) {
			Logger2.writer.log("InternalAppStateEvent :: %s, %d", appStateEvent, appStateEvent.activeChannel.getId());
			roomId = appStateEvent.activeChannel.getId();
			setRoomsList();
			// The list is redrawn only when the room changes: lastRoomId 5 and roomId 5 skip it, 5
			// then 7 redraws.
			if (lastRoomId == -1 || lastRoomId != roomId) {
				usersAdapter.notifyUsersChanged();
			}
			lastRoomId = roomId;
		}
	}

	/**
	 * Stores the service and refreshes the users list.
	 */
	@Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final ServiceSessionStateEvent syncEvent) {
		Logger2.writer.log("NewServiceSessionStateEvent :: %s", syncEvent);
		session = (ChatServiceBase) syncEvent.service;
		setRoomsList();
	}

	/**
	 * Fetching event of users from room and room id which refers to this event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final UsersListRoomEvent entryUserEvent) {
		Logger2.writer.log("UsersListRoomEvent :: %s", entryUserEvent);
		// A room id of -1 means no active room, so these events are ignored until one is set.
		if (roomId != -1 && entryUserEvent.roomId == roomId) {
			setRoomsList();
			usersAdapter.notifyUsersChanged();
		}
	}

	/**
	 * Updating event of users from room and room id which refers to this event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final UsersListRoomUpdateEvent updateUserEvent) {
		Logger2.writer.log("UsersListRoomUpdateEvent :: %s", updateUserEvent);
		if (roomId != -1 && updateUserEvent.roomId == roomId) {
			setRoomsList();
			if (Settings2.instance.snEnabled) {
				// Propagating event if neighbors enabled
				EventBus.getDefault().post(new ShowNeighborsEvent(true));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final ShowNeighborsEvent neighborsEvent) {
		Logger2.writer.log("ShowNeighborsEvent :: %s", neighborsEvent);
		// UsersListRoomUpdateEvent posts this event when the neighbors setting is on, so such
		// updates end in a rebuild followed by notifyUsersChanged.
		setRoomsList();
		usersAdapter.notifyUsersChanged();
	}

	/**
	 * When user enters a room then add to the adapter.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final UserEnterRoomEvent enterEvent) {
		// Rooms id might be -1 when popup was disposed
		if (usersAdapter != null && enterEvent.roomId == roomId) {
			Logger2.writer.log("UserEnterRoomEvent :: %s", enterEvent);
			final RoomState.User user = enterEvent.user;
			final NeighborsUpdater updater = usersAdapter.updater;
			// allUsers keeps every user, while filteredUsers gets the user only if it passes the
			// current filter.
			updater.allUsers.add(user);
			if (updater.matches(user)) {
				updater.filteredUsers.add(user);
			}
			updater.actions.add(new ActionData(ActionType.ADD, user, null));
		}
	}

	/**
	 * When a user's card changes.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final UserCardUpdateEvent updateEvent) {
		// Rooms id might be -1 when popup was disposed
		if (usersAdapter != null && updateEvent.roomId == roomId) {
			Logger2.writer.log("UserCardUpdateEvent :: %s", updateEvent.user.getLogin());
			final RoomState.User user = updateEvent.user;
			final NeighborsUpdater updater = usersAdapter.updater;
			// HashSet.add leaves an equal element in place, so the old entry is removed first to
			// store the user with the new card data.
			updater.allUsers.remove(user);
			updater.allUsers.add(user);
			// The user returns to filteredUsers only if the updated card still matches the filter.
			updater.filteredUsers.remove(user);
			if (updater.matches(user)) {
				updater.filteredUsers.add(user);
			}
			updater.actions.add(new ActionData(ActionType.UPDATE, user, null));
		}
	}

	/**
	 * When user leaves room.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(final UserExitRoomEvent exitRoomEvent) {
		// Rooms id might be -1 when popup was disposed
		if (usersAdapter != null && exitRoomEvent.roomId == roomId) {
			Logger2.writer.log("UserExitRoomEvent :: %s", exitRoomEvent);
			final RoomState.User user = exitRoomEvent.user;
			final NeighborsUpdater updater = usersAdapter.updater;
			updater.allUsers.remove(user);
			updater.filteredUsers.remove(user);
			updater.actions.add(new ActionData(ActionType.REMOVE, user, null));
		}
	}

	/* UTILS */

	/**
	 * Pushes fetched users list into adapter.
	 */
	public final void setRoomsList() {
		Logger2.writer.log("setUsersList :: %b :: %b :: %d", usersAdapter != null, session != null, roomId);
		// Adapter, session and room id must all be present; if any is missing the list is left
		// untouched.
		if (usersAdapter != null && session != null && roomId != -1) {
			final RoomState roomState = session.getOpenedRoomsState()
					.getRoom(roomId);
			// Logging purpose
			Logger2.writer.log("setUsersList, isRoomState :: %b", roomState != null);
			// A room missing from the opened-rooms state yields an empty list, so the view is
			// cleared.
			final List<RoomState.User> users = roomState != null ?
					new ArrayList<>(roomState.getUsers()
							.values()) :  new ArrayList<>();
			// The neighbors option is read from settings before the reset, so the rebuilt list
			// follows the current setting.
			usersAdapter.options.shouldShowNeighbors = Settings2.instance.snEnabled;
			usersAdapter.reset();
			final NeighborsUpdater updater = usersAdapter.updater;
			final HashSet<RoomState.User> allUsers = updater.allUsers;
			// The existing set is cleared and refilled in place, so the updater keeps the same
			// allUsers instance.
			allUsers.clear();
			allUsers.addAll(users);
			// Users passing the current filter
			final HashSet<RoomState.User> matching = new HashSet<>();
			for (int i = 0; i < users.size(); i++) {
				final RoomState.User user = users.get(i);
				if (updater.matches(user)) {
					matching.add(user);
				}
			}
			// filteredUsers is replaced by a new set rather than refilled.
			updater.filteredUsers = matching;
			// Other components learn whether any user passes the filter: three matches post true,
			// none posts false.
			EventBus.getDefault().postSticky(new NeighborsInRoomChangeEvent(!matching.isEmpty()));
			// The ADD_ALL action carries the whole allUsers set for the adapter to apply.
			updater.actions.add(new ActionData(ActionType.ADD_ALL, null, allUsers));
		}
	}

}
