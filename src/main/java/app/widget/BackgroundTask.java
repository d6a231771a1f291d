package app.widget;

import android.content.Context;
import android.content.SharedPreferences;

import app.concurrent.DirectExecutor;
import app.core.AppInstance;
import app.installations.InstallationRegistry;
import app.installations.local.InstallationRecord;
import app.installations.local.InstallationRecordValue;
import app.listeners.TaskCallbackListener;
import app.messaging.AgeSwitchListener;
import app.messaging.EnsSwitchListener;
import app.messaging.EnvSwitchListener;
import app.messaging.MessagingRpc;

import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.internal.ads.rp;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import pl.obsalix.czateria.view.CircleProgressiveView;

/**
 * Runs one job chosen by kind: 0 refreshes a CircleProgressiveView, 1 updates the Firebase
 * installation entry, anything else syncs FirebaseMessaging settings. target must have the type
 * its kind casts to, or run() throws ClassCastException.
 */
public final class BackgroundTask implements Runnable {
    public final int kind;
    public final Object target;

    public BackgroundTask(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((CircleProgressiveView) target).refreshTimer();
                break;
            }
            case 1: {
                InstallationRegistry registrar = (InstallationRegistry) target;
                InstallationRecordValue entry;
                // Only the read happens under LOCK; the register and refresh calls below run after
                // it is released.
                synchronized (InstallationRegistry.LOCK) {
                    AppInstance app = registrar.appInstance;
                    app.checkNotDeleted();
                    rp wakeLock = rp.a(app.applicationContext);
                    try {
                        entry = registrar.store.readEntry();
                    } finally {
                        if (wakeLock != null) {
                            wakeLock.b();
                        }
                    }
                }
                // Registers a failed or unregistered entry, otherwise refreshes an expired token
                InstallationRecordValue updated;
                try {
                    if (entry.getStatus() != InstallationRecord.Status.REGISTER_ERROR
                            && entry.getStatus() != InstallationRecord.Status.UNREGISTERED) {
                        // Any other status with an unexpired token ends here, with nothing saved
                        // and no listener notified.
                        if (!registrar.expiryChecker.isAuthTokenExpired(entry)) {
                            return;
                        }
                        updated = registrar.fetchAuthToken(entry);
                    } else {
                        updated = registrar.registerInstallation(entry);
                    }
                } catch (FirebaseInstallationsException e) {
                    registrar.notifyError(e);
                    return;
                }
                // The new entry is saved before any listener runs, and the cached id changes only
                // on REGISTERED.
                registrar.saveEntry(updated);
                registrar.updateIdListeners(entry, updated);
                if (updated.getStatus() == InstallationRecord.Status.REGISTERED) {
                    registrar.updateCachedId(updated.installationId);
                }
                if (updated.getStatus() == InstallationRecord.Status.REGISTER_ERROR) {
                    registrar.notifyError(new FirebaseInstallationsException());
                } else {
                    InstallationRecord.Status status = updated.status;
                    // NOT_GENERATED or ATTEMPT_MIGRATION after the call is reported as an
                    // IOException asking for a retry.
                    if (status != InstallationRecord.Status.NOT_GENERATED
                            && status != InstallationRecord.Status.ATTEMPT_MIGRATION) {
                        registrar.notifyStateReached(updated);
                    } else {
                        registrar.notifyError(new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."));
                    }
                }
                break;
            }
            default: {
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                Context applicationContext = messaging.c;
                EnsSwitchListener.ensureInitialized(applicationContext);
                MessagingRpc rpc = messaging.d;
                boolean retainProxied = messaging.f();
                // Retention is sent only on Android Q and later, and only when no value is stored
                // or it differs from retainProxied.
                if (PlatformVersion.isAtLeastQ()) {
                    SharedPreferences preferences = AgeSwitchListener.getPreferences(applicationContext);
                    if (!preferences.contains("proxy_retention") || preferences.getBoolean("proxy_retention", false) != retainProxied) {
                        rpc.client.setRetainProxiedNotifications(retainProxied).addOnSuccessListener(new DirectExecutor(), new EnvSwitchListener(applicationContext, retainProxied));
                    }
                }
                if (messaging.f()) {
                    rpc.client.getProxiedNotificationData().addOnSuccessListener(messaging.g, new TaskCallbackListener(7, messaging));
                    break;
                }
                break;
            }
        }
    }
}
