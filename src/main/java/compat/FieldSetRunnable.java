/*
 * Runnable that, when run, sets the activityToken of the given RecreationCallbacks to the stored
 * value, so the assignment can be posted to run later.
 */
package compat;

public final class FieldSetRunnable implements Runnable {
    public final RecreationHelper.RecreationCallbacks target;
    public final Object value;

    public FieldSetRunnable(RecreationHelper.RecreationCallbacks target, Object value) {
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        this.target.activityToken = this.value;
    }
}
