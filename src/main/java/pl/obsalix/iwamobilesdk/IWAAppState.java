package pl.obsalix.iwamobilesdk;

/*
    IWAAppState
    Controlling if app lost focus, counting resume, pause events and time from last pause event.
*/

public class IWAAppState {

	private int resumeCount;
	private long pausedAtMillis;
	public int activeId;

	/**
	 * A return from background is reported only when the last pause is more than 500 ms old and
	 * viewId differs from activeId.
	 */
	public final void onResume(int viewId) {
		Logger.log("resume: %s", viewId);
		resumeCount++;
		if (wasInBackground() && activeId != viewId) {
			Logger.log("resume - send: %s", viewId);
			IWA.INSTANCE.onReturnFromBackground();
		}
	}

	public final void onPause(int viewId) {
		Logger.log("pause: %s", viewId);

		resumeCount--;

		// keep resumeCount from going negative
		if (resumeCount <= 0) {
			resumeCount = 0;
		}

		pausedAtMillis = System.currentTimeMillis();
		// activeId goes back to 0 on every pause, so after a pause any nonzero viewId counts as a
		// different view.
		activeId = 0;
	}

	/**
	 * @return true if the app has been paused before and more than 500 milliseconds
	 * have passed since the last pause
	 */
	private boolean wasInBackground() {
		Logger.log("wasInBackground, 0: " + (pausedAtMillis > 0) + ", 1: " + (System.currentTimeMillis() - pausedAtMillis));
		return pausedAtMillis > 0 && System.currentTimeMillis() > (pausedAtMillis + 500);
	}

}
