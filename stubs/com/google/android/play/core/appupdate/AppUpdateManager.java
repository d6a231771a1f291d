// Stand-in for Google Play's in-app update manager (app-update is not served): no store answers here, so
// the update info always says that no update is available and no update flow can start.
package com.google.android.play.core.appupdate;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.concurrent.CopyOnWriteArrayList;

public class AppUpdateManager {
    private final Context context;
    private final CopyOnWriteArrayList<InstallStateUpdatedListener> listeners = new CopyOnWriteArrayList<>();

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(context.getPackageName(),
                UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** No store can hand out an update flow here: nothing is launched and the answer is that no flow started. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, ActivityResultLauncher<IntentSenderRequest> launcher,
            int updateType) {
        return false;
    }

    /** Nothing was downloaded, so there is nothing to install: the task fails. */
    public Task<Void> completeUpdate() {
        return Tasks.forException(new IllegalStateException("No update downloaded"));
    }
}
