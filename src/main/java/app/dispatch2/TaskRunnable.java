/*
 * Runnable that performs one of three unrelated deferred actions, chosen by kind, with two untyped
 * arguments that each case casts to what it needs. Kind 0 resumes a continuation on a
 * HandlerContext with Unit and without redispatching. Kind 1 replaces the active ABT experiments
 * with one built from an ExperimentModel. Any other kind reports a Throwable to a room
 * connection's error handler.
 */
package app.dispatch2;

import android.util.Log;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;

import com.google.firebase.abt.AbtException;

import ab.AbtExperiment;
import ab.AbtIntegration;

import debug.DebugLog;

import app.callbacks.ExperimentCallbacks;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import pl.obsalix.czateria.backend.service.RoomConnection;
import ub.ExperimentModel;

// Runs one of several tasks, chosen by kind.
public final class TaskRunnable implements Runnable {
    /**
     * 0 selects the continuation resume, 1 the experiment update, and any other value, such as 2,
     * the error report.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // arg1 must be the continuation and arg2 the HandlerContext; wrong types throw
                // ClassCastException here.
                CancellableContinuation continuation2 = (CancellableContinuation) this.arg1;
                continuation2.resumeUndispatched((HandlerContext) this.arg2, Unit.INSTANCE);
                return;
            case 1:
                ExperimentCallbacks experimentCallbacks = (ExperimentCallbacks) this.arg1;
                ExperimentModel experimentModel = (ExperimentModel) this.arg2;
                try {
                    DebugLog.debug("Updating active experiment: " + experimentModel.toString());
                    AbtIntegration abtIntegration = experimentCallbacks.abt;
                    // The model's start time in milliseconds becomes a Date, and its TTL and
                    // trigger timeout are passed through unchanged.
                    AbtExperiment abtExperiment = new AbtExperiment(experimentModel.getExperimentId(), experimentModel.getVariantId(), experimentModel.getTriggerEvent(), new Date(experimentModel.getStartTimeMillis()), experimentModel.getTimeToLiveMillis(), experimentModel.getTriggerTimeoutMillis());
                    // Clearing first leaves only this one experiment set afterwards; if a later
                    // step throws, the previous experiments are already gone.
                    abtIntegration.clearExperiments();
                    // The map is validated while it still holds triggerEvent, and that key is
                    // removed just below, so the stored experiment carries no trigger event.
                    AbtExperiment.validate(abtExperiment.toMap());
                    ArrayList arrayList = new ArrayList();
                    HashMap map = abtExperiment.toMap();
                    map.remove("triggerEvent");
                    arrayList.add(AbtExperiment.fromMap(map));
                    abtIntegration.setExperiments(arrayList);
                    return;
                } catch (AbtException e) {
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + e.getMessage());
                    return;
                }
            default:
                RoomConnection.Callback callback = (RoomConnection.Callback) this.arg1;
                Throwable th = (Throwable) this.arg2;
                RoomConnection roomConnection = callback.connection;
                // arg1 gives the connection through its callback, and arg2 is the error passed to
                // that connection's handler.
                roomConnection.handler.reportError(th, roomConnection, true);
                return;
        }
    }
}
