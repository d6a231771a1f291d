/*
 * Sorts LastUsedGif records newest first: o2's useTimestamp is compared before o1's, so 200 sorts
 * ahead of 100. Other element types fail the cast.
 */
package pl.obsalix.czateria.backend.objectbox;

import java.util.Comparator;

public final class LastUsedGifComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		return Long.compare(((LastUsedGif) o2).useTimestamp, ((LastUsedGif) o1).useTimestamp);
	}
}
