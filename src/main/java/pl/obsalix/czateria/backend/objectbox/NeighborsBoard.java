/*
 * ObjectBox entity holding one absolute time in milliseconds.
 */
package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.annotation.Entity;

@Entity
public class NeighborsBoard {
	long id;
	long timestampAfterShowMillis;

	@Override
	public final String toString() {
		return "NeighborsBoard(id=" + this.id + ", timestampAfterShowMillis=" + this.timestampAfterShowMillis + ")";
	}

	public NeighborsBoard() {
	}

	/**
	 * The argument is a delay, not a time: passing 60000 stores the current time plus one minute.
	 */
	public NeighborsBoard(long timestampAfterShowMillis) {
		this.timestampAfterShowMillis = System.currentTimeMillis() + timestampAfterShowMillis;
	}

}
