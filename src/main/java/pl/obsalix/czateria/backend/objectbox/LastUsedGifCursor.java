/*
 * ObjectBox cursor for LastUsedGif records. put sends the optional name string and the
 * useTimestamp long to the inherited collect call and stores the returned id back into the entity;
 * the nested factory builds a cursor per transaction.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class LastUsedGifCursor extends Cursor<LastUsedGif> {
	static final LastUsedGif_.LastUsedGifIdGetter idProperty = LastUsedGif_.idGetter;

	public LastUsedGifCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, LastUsedGif_.instance, boxStore);
	}

	@Override
	public final long getId(LastUsedGif entity) {
		return entity.id;
	}

	@Override
	public final long put(LastUsedGif entity) {
		// A null name gets property id 0, so the string slot is skipped instead of storing null.
		int offsetName = entity.name != null ? nameOffset : 0;
		long __id = entity.id;
		// useTimestamp fills the first long slot under its own property id; the remaining string,
		// long and numeric slots are passed as 0 and unused. A new entity with id 0 gets its
		// assigned id written back.
		return entity.id = super.collect313311(
				cursor, __id, 3,
				offsetName, offsetName != 0 ? entity.name : null,
				0, null, 0, null, 0, null,
				useTimestampOffset, entity.useTimestamp,
				0, 0, 0, 0,
				0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
	}

	public static final class LastUsedGifCursorFactory implements CursorFactory<LastUsedGif> {
		@Override
		public final Cursor<LastUsedGif> createCursor(Transaction tx, long cursor,
		                                              BoxStore boxStore) {
			return new LastUsedGifCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * These must match the model's property ids, not the field order: useTimestamp is 2 and name
	 * is 3.
	 */
	public static final int useTimestampOffset = 2;
	public static final int nameOffset = 3;
}
