/*
 * Runnable that reports a pause to the foreground tracker for the stored code, the same call
 * BaseActivity.onPause makes with its hash code.
 */
package app.host;

import pl.obsalix.czateria.CzateriaApplication;

import app.analytics.IwaTracker;

public final class StateClearTask implements Runnable {
    public final int stateCode;

    public StateClearTask(int stateCode) {
        super();
        this.stateCode = stateCode;
    }

    @Override
    public final void run() {
        CzateriaApplication app = CzateriaApplication.instance;
        IwaTracker.INSTANCE.appState.pause(this.stateCode);
    }
}
