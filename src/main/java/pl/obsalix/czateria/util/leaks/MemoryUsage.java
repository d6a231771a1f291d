package pl.obsalix.czateria.util.leaks;

import android.os.Debug;

import timber.log.Timber;

/**
 * Memory usage utility class.
 */
public class MemoryUsage {

	/**
	 * Returns the available memory level from 1 to 4, where 1 is no limit, and 4 is the most limit of memory.
	 * @return Level of available memory.
	 */
	public static int availableMemoryLevel() {
		double maxSizeTotal = Runtime.getRuntime().totalMemory(); // = current heap size
		double maxSizeFree = Runtime.getRuntime().freeMemory();   // = free size inside heap
		double heapNativeSize = Debug.getNativeHeapAllocatedSize();
		double maxSizeAvailable = Runtime.getRuntime().maxMemory(); // = max heap size
		double availableHeapMemory = maxSizeAvailable - // = available free size for heap
				(maxSizeTotal - maxSizeFree) - heapNativeSize;

		// get available size of RAM
		Debug.MemoryInfo meminfo = new Debug.MemoryInfo();
		Debug.getMemoryInfo(meminfo);
		long limit = Runtime.getRuntime().maxMemory();
		long size = meminfo.getTotalPss() + // = used now without swapped pages
				meminfo.getTotalPrivateDirty(); // = used now only by this process, not shared
		// maxMemory is in bytes, while PSS and private dirty are in kB. Dividing by 1024 compares
		// everything in kB.
		long availableRam = limit / 1024 - size;

		// based on free memory
		double availableMemory = Math.min(availableHeapMemory / 1024, availableRam);

		Timber.d("availableMemory: %s", availableMemory);

		// The thresholds are in kB. The levels 4, 2 and 1 are powers of two, which lets
		// ScaledBitmap use them as an inSampleSize.
		if (availableMemory < 30_000) {
			return 4;
		} else if (availableMemory < 60_000) {
			return 2;
		} else {
			return 1;
		}
	}
}
