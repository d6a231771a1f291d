/*
 * Runnable that reports a resume to the foreground tracker for the stored code, the same call
 * BaseActivity.onResume makes with its hash code.
 */
package app.host;

import pl.obsalix.czateria.CzateriaApplication;

import app.analytics.IwaTracker;

public final class StateSetTask implements Runnable {
    public final int stateCode;

    public StateSetTask(int stateCode) {
        super();
        this.stateCode = stateCode;
    }

    @Override
    public final void run() {
        CzateriaApplication app = CzateriaApplication.instance;
        IwaTracker.INSTANCE.appState.resume(this.stateCode);
    }
}
