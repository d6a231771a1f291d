/*
 * ObjectBox cursor for InfoForAgeRooms records. put hands the id and the two string properties to
 * the inherited collect call and writes the id it returns back into the entity; the nested factory
 * builds one cursor per transaction and store.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class InfoForAgeRoomsCursor extends Cursor<InfoForAgeRooms> {
	static final InfoForAgeRooms_.InfoForAgeRoomsIdGetter idProperty = InfoForAgeRooms_.idGetter;

	public InfoForAgeRoomsCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, InfoForAgeRooms_.instance, boxStore);
	}

	@Override
	public final long getId(InfoForAgeRooms entity) {
		return entity.id;
	}

	@Override
	public final long put(InfoForAgeRooms entity) {
		// A null string is sent with property id 0, which marks the slot as unused, so the value
		// is left out rather than stored.
		int offsetUsername = entity.username != null ? usernameOffset : 0;
		int offsetRoomAgeCategoryName = entity.roomAgeCategoryName != null ? roomAgeCategoryNameOffset : 0;
		long __id = entity.id;
		// An entity id of 0 is treated by ObjectBox as new and gets a fresh id; writing the result
		// back makes a later put update the same record. Every numeric slot is unused here.
		return entity.id = super.collect313311(
				cursor, __id, 3,
				offsetUsername, offsetUsername != 0 ? entity.username : null, offsetRoomAgeCategoryName,
				offsetRoomAgeCategoryName != 0 ? entity.roomAgeCategoryName : null,
				0, null, 0, null, 0, 0, 0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
	}

	public static final class InfoForAgeRoomsCursorFactory implements CursorFactory<InfoForAgeRooms> {
		@Override
		public final Cursor<InfoForAgeRooms> createCursor(Transaction tx, long cursor,
		                                                  BoxStore boxStore) {
			return new InfoForAgeRoomsCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * These must match the property ids in the store's model; changing them would write values
	 * into other properties.
	 */
	public static final int usernameOffset = 2;
	public static final int roomAgeCategoryNameOffset = 3;
}
