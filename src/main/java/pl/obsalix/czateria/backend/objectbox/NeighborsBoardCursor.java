/*
 * ObjectBox cursor for NeighborsBoard records. put writes the single long property through the
 * long-only collect variant and stores the returned id back into the entity; the nested factory
 * builds a cursor per transaction and store.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

public final class NeighborsBoardCursor extends Cursor<NeighborsBoard> {
	static final NeighborsBoard_.NeighborsBoardIdGetter idProperty = NeighborsBoard_.idGetter;

	public NeighborsBoardCursor(Transaction tx, long cursor, BoxStore boxStore) {
		super(tx, cursor, NeighborsBoard_.instance, boxStore);
	}

	@Override
	public final long getId(NeighborsBoard entity) {
		return entity.id;
	}

	@Override
	public final long put(NeighborsBoard entity) {
		long __id = entity.id;
		// Only the first long slot is used, under timestampAfterShowMillisOffset; the other slots
		// stay 0. An entity with id 0 is stored as new and receives its assigned id here.
		return entity.id = super.collect004000(
				cursor, __id, 3,
				timestampAfterShowMillisOffset, entity.timestampAfterShowMillis,
				0, 0, 0, 0, 0, 0);
	}

	public static final class NeighborsBoardCursorFactory implements CursorFactory<NeighborsBoard> {
		@Override
		public final Cursor<NeighborsBoard> createCursor(Transaction tx, long cursor,
		                                                 BoxStore boxStore) {
			return new NeighborsBoardCursor(tx, cursor, boxStore);
		}
	}

	/**
	 * Must match the property id in the store's model.
	 */
	public static final int timestampAfterShowMillisOffset = 2;
}
