/*
 * Thread-safe counter of total and acknowledged amounts for one stream; the unacknowledged amount
 * is the difference between them.
 */
package flow;

public final class WindowCounter {
    public final int streamId;
    public long total = 0;
    public long acknowledged = 0;

    public WindowCounter(int streamId) {
        this.streamId = streamId;
    }

    /**
     * Flag bit 1 replaces totalBytes with 0 and bit 2 replaces acknowledgedBytes with 0. Under the
     * counter's lock, a negative amount throws IllegalStateException, and so does acknowledged
     * exceeding total after the addition. Example: with total 100 and acknowledged 40, advance(c,
     * 50, 30, 0) gives 150 and 70, leaving 80 unacknowledged.
     */
    public static void advance(
            WindowCounter counter,
            long totalBytes,
            long acknowledgedBytes,
            int flags
    ) {
        if ((flags & 1) != 0) {
            totalBytes = 0L;
        }
        if ((flags & 2) != 0) {
            acknowledgedBytes = 0L;
        }
        synchronized (counter) {
            if (totalBytes < 0L) {
                throw new IllegalStateException("Check failed.");
            }
            if (acknowledgedBytes < 0L) {
                throw new IllegalStateException("Check failed.");
            }

            long newTotal = counter.total += totalBytes;
            counter.acknowledged += acknowledgedBytes;

            if (counter.acknowledged > newTotal) {
                throw new IllegalStateException("Check failed.");
            }
        }
    }

    public final synchronized long unacknowledged() {
        return total - acknowledged;
    }

    @Override
    public final String toString() {
        return "WindowCounter(" +
                "streamId=" + streamId +
                ", total=" + total +
                ", acknowledged=" + acknowledged +
                ", unacknowledged=" + unacknowledged() +
                ")";
    }
}
