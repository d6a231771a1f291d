/*
 * ObjectBox entity pairing a username with a Room.AgeCategory, kept as the enum constant's name
 * string.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.annotation.Entity;

import java.util.Objects;

import pl.obsalix.czateria.backend.api.pojo.Room;

@Entity
public class InfoForAgeRooms {
	/**
	 * Filled in by the cursor's put; left out of equals and hashCode, so a stored and an unsaved
	 * record with the same values are equal.
	 */
	long id;
	String username;
	String roomAgeCategoryName;

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		InfoForAgeRooms that = (InfoForAgeRooms) o;

		if (!Objects.equals(this.username, that.username)) return false;
		return Objects.equals(this.roomAgeCategoryName, that.roomAgeCategoryName);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(username, roomAgeCategoryName);
	}

	@Override
	public final String toString() {
		return "InfoForAgeRooms{" +
				"id=" + id +
				", username='" + username + '\'' +
				", roomAgeCategoryName='" + roomAgeCategoryName + '\'' +
				'}';
	}

	public InfoForAgeRooms() {
	}

	/**
	 * roomAgeCategory must not be null; because name() is stored, renaming an enum constant
	 * changes what matches records already saved.
	 */
	public InfoForAgeRooms(String username, Room.AgeCategory roomAgeCategory) {
		this.username = username;
		this.roomAgeCategoryName = roomAgeCategory.name();
	}
}
