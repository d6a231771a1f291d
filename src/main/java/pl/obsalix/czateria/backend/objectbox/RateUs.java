package pl.obsalix.czateria.backend.objectbox;

import io.objectbox.annotation.Entity;

@Entity
public class RateUs {
	private static final int MAX_EXCEPTION_COUNT = 0;
	private static final int MIN_START_COUNT = 15;

	long id;
	/**
	 * Epoch seconds, unlike NeighborsBoard, which uses milliseconds. For example, days 2 gives now
	 * plus 172,800.
	 */
	long timestampAfterShow;
	boolean doNotShowAnymore;
	boolean markAsShowed;

	int cleanStartCounter;
	int exceptionCounter;

	@Override
	public final String toString() {
		return "RateUs{" +
				"id=" + id +
				", timestampAfterShow=" + timestampAfterShow +
				", doNotShowAnymore=" + doNotShowAnymore +
				", markAsShowed=" + markAsShowed +
				", cleanStartCounter=" + cleanStartCounter +
				", exceptionCounter=" + exceptionCounter +
				'}';
	}

	public RateUs() {
	}

	/**
	 * @param days days from now until it may be shown; 0 means immediately
	 */
	public RateUs(int days) {
		//seconds
		this.timestampAfterShow = System.currentTimeMillis() / 1000 + days * 86400;
	}

	/**
	 * @param doNotShowAgain if true, never show again
	 */
	public RateUs(boolean doNotShowAgain) {
		// Delegating with 0 sets the show time to the current second.
		this(0);
		this.doNotShowAnymore = doNotShowAgain;
	}
}
