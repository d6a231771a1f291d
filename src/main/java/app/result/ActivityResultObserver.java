/*
 * Ties one registered result key to a lifecycle. On ON_START it puts a CallbackEntry into the
 * registry's launchers map. It then delivers a pending result stored under the key, and after that
 * a saved ActivityResult parsed through the contract. ON_STOP removes only the launcher entry, and
 * ON_DESTROY unregisters the key from the registry.
 */
package app.result;

import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.bundle.BundleParcels;
import app.contract.ResultContract;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultObserver implements LifecycleEventObserver {

    public final ResultContract contract;
    public final ActivityResultCallback callback;
    public final String key;
    public final ResultRegistry host;

    public ActivityResultObserver(ResultRegistry registry, String key, ActivityResultCallback callback, ResultContract contract) {
        this.host = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        ResultRegistry registry = this.host;
        Map launchers = registry.launchers;
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        if (startEvent.equals(event)) {
            Bundle savedState = registry.savedState;
            String key = this.key;
            LinkedHashMap pendingResults = registry.pendingResults;
            // The entry goes in before any delivery, so the key is registered when the callback
            // runs.
            launchers.put(key, new ResultRegistry.CallbackEntry<>(this.contract, this.callback));
            if (pendingResults.containsKey(key)) {
                Object pendingResult = pendingResults.get(key);
                // Removing the result before the callback means the next ON_START does not deliver
                // it again.
                pendingResults.remove(key);
                this.callback.onActivityResult(pendingResult);
            }
            ActivityResult activityResult = (ActivityResult) BundleParcels.getParcelable(savedState, key);
            if (activityResult != null) {
                // The saved result is cleared before the callback for the same reason. Both a
                // pending result and a saved result can be delivered in one ON_START, pending
                // first.
                savedState.remove(key);
                this.callback.onActivityResult(this.contract.parseResult(activityResult.getResultCode(), activityResult.getData()));
            }
        }
        else {
            Lifecycle.Event stopEvent = Lifecycle.Event.ON_STOP;
            if (stopEvent.equals(event)) {
                // The key itself stays registered, so the next ON_START adds the entry back.
                launchers.remove(this.key);
            }
            else if (Lifecycle.Event.ON_DESTROY.equals(event)) {
                registry.unregister(this.key);
            }
        }
    }
}
