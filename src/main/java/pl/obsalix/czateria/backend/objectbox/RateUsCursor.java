/*
 * ObjectBox cursor for RateUs records. put passes the timestamp, both counters and both flags as
 * numeric slots with no strings and stores the returned id back into the entity; the nested
 * factory creates a cursor per transaction and store.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class RateUsCursor extends Cursor<RateUs> {
	static final RateUs_.RateUsIdGetter idProperty = RateUs_.idGetter;

	public RateUsCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, RateUs_.instance, boxStore);
	}

	@Override
	public final long getId(RateUs entity) {
		return entity.id;
	}

	@Override
	public final long put(RateUs entity) {
		long __id = entity.id;
		// Booleans go in as numbers, so doNotShowAnymore true is written as 1 and false as 0. Each
		// value is tied to its property id, not to its slot position, and an id of 0 makes the
		// store assign a new one.
		return entity.id = super.collect313311(
				cursor, __id, 3,
				0, null, 0, null, 0, null, 0, null, // text properties
				timestampAfterShowOffset, entity.timestampAfterShow,
				cleanStartCounterOffset, entity.cleanStartCounter,
				exceptionCounterOffset, entity.exceptionCounter,
				doNotShowAnymoreOffset, entity.doNotShowAnymore ? 1 : 0,
				markAsShowedOffset, entity.markAsShowed ? 1 : 0,
				0, 0, 0, 0, 0, 0);
	}

	public static final class RateUsCursorFactory implements CursorFactory<RateUs> {
		@Override
		public final Cursor<RateUs> createCursor(Transaction tx, long cursor,
		                                         BoxStore boxStore) {
			return new RateUsCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * The ids follow the model rather than field order: the flags are 3 and 4, ahead of the
	 * timestamp at 5, and they must stay in line with the model.
	 */
	public static final int timestampAfterShowOffset = 5;
	public static final int cleanStartCounterOffset = 6;
	public static final int exceptionCounterOffset = 7;
	public static final int doNotShowAnymoreOffset = 3;
	public static final int markAsShowedOffset = 4;
}
