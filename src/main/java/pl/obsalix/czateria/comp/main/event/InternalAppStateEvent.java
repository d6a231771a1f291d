/*
 * Snapshot of the main screen's state: the active channel, the toolbar mode and text, and whether
 * any popup is visible. Each value constructor sets one aspect and copies the rest from the sticky
 * InternalAppStateEvent currently held by the default EventBus. A new snapshot therefore inherits
 * what earlier ones set. When no sticky event exists, the inherited parts fall back to null or
 * false.
 */
package pl.obsalix.czateria.comp.main.event;

import org.greenrobot.eventbus.EventBus;

import pl.obsalix.czateria.backend.api.pojo.BaseRoom;
import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.comp.main.ToolbarFragment;

import timber.log.Timber;

public class InternalAppStateEvent {

	public BaseRoom activeChannel;
	public ToolbarFragment.ToolbarMode status;
	public String toolbarText;
	public boolean popupVisible;
	/** The active priv came from an invitation; no poster sets it yet. */
	public boolean invited;

	/**
	 * All parts empty; the poster fills them before posting.
	 */
	public InternalAppStateEvent() {
	}

	/**
	 * Keeps the channel and popup flag from the last sticky snapshot. The toolbar mode is derived
	 * from the given text by ToolbarMode.fromToolbarText.
	 */
	public InternalAppStateEvent(String toolbarText) {

		BaseRoom activeChannel = null;
		boolean popupVisible = false;

		InternalAppStateEvent lastEvent = EventBus.getDefault().getStickyEvent(InternalAppStateEvent.class);
		if (lastEvent != null) {
			activeChannel = lastEvent.activeChannel;
			popupVisible = lastEvent.popupVisible;
		}

		this.activeChannel = activeChannel;
		this.status = ToolbarFragment.ToolbarMode.fromToolbarText(toolbarText);
		this.toolbarText = toolbarText;
		this.popupVisible = popupVisible;

		Timber.d("InternalAppStateEvent, activeChannel: %s, status: %s, toolbarText: %s",
			activeChannel, status, toolbarText);
	}

	/**
	 * activeChannel must not be null, because its name becomes the toolbar text. The mode is
	 * FOR_ROOM for a Room and FOR_PRIV for any other BaseRoom. Only the popup flag is inherited
	 * from the sticky snapshot.
	 */
	public InternalAppStateEvent(BaseRoom activeChannel) {

		Timber.d("InternalAppStateEvent, activeChannel: %s", activeChannel);

		boolean popupVisible = false;

		InternalAppStateEvent lastEvent = EventBus.getDefault().getStickyEvent(InternalAppStateEvent.class);
		if (lastEvent != null) {
			popupVisible = lastEvent.popupVisible;
		}

		this.activeChannel = activeChannel;
		this.status = activeChannel instanceof Room ?
			ToolbarFragment.ToolbarMode.FOR_ROOM :
			ToolbarFragment.ToolbarMode.FOR_PRIV;

		this.toolbarText = activeChannel.getName();
		this.popupVisible = popupVisible;
	}

	/**
	 * Changes only the popup flag. The channel, mode and text are copied from the last sticky
	 * snapshot, or stay null if there is none.
	 */
	public InternalAppStateEvent(boolean popupVisible) {

		Timber.d("InternalAppStateEvent, isAnyPopupVisible: %s", popupVisible);

		BaseRoom activeChannel = null;
		ToolbarFragment.ToolbarMode status = null;
		String toolbarText = null;

		InternalAppStateEvent lastEvent = EventBus.getDefault().getStickyEvent(InternalAppStateEvent.class);
		if (lastEvent != null) {
			activeChannel = lastEvent.activeChannel;
			status = lastEvent.status;
			toolbarText = lastEvent.toolbarText;
		}

		this.activeChannel = activeChannel;
		this.status = status;
		this.toolbarText = toolbarText;
		this.popupVisible = popupVisible;
	}
}
