/*
 * A rooms group from the API along with its rooms, plus a helper that flattens several groups into
 * one SparseArray keyed by room id.
 */
package pl.obsalix.czateria.backend.api.response;

import android.util.SparseArray;

import java.util.Objects;

import java.util.List;

import pl.obsalix.czateria.backend.api.pojo.Room;
import pl.obsalix.czateria.backend.api.pojo.RoomsGroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RoomsGroupResponse extends RoomsGroup {
	@SerializedName("rooms")
	@Expose
	private List<Room> rooms;

	public static SparseArray<Room> toSparseArray(RoomsGroupResponse[] roomsGroups) {
		var roomsSparse = new SparseArray<Room>();

		// A room id found in two groups keeps the room from the later group, since put replaces; a
		// group whose rooms list is null throws NullPointerException.
		for (var roomsGroup : roomsGroups) {
			for (var room : roomsGroup.rooms) {
				roomsSparse.put(room.getId(), room);
			}
		}

		return roomsSparse;
	}

	public final List<Room> getRooms() {
		return rooms;
	}

	/**
	 * Only the rooms list is compared; fields inherited from RoomsGroup are ignored. hashCode
	 * matches this but throws when rooms is null.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		RoomsGroupResponse that = (RoomsGroupResponse) o;

		return Objects.equals(this.rooms, that.rooms);
	}

	@Override
	public final int hashCode() {
		return rooms.hashCode();
	}
}
