/*
 * Hosts the chat backend as an Android Service. onCreate starts a foreground notification,
 * installs the security provider through Play services, creates the shared ChatServiceHandler and
 * its Messenger once per process, and builds the image cache. Clients bind to get the Messenger's
 * binder; bind, rebind and unbind toggle backendHandler.messengerAlive. The static fields outlive
 * any single service instance, so a recreated service reuses the same handler and only points
 * backendHandler.service at itself again. shutDown leaves the foreground state, stops the service
 * and clears that back-reference.
 */
package pl.obsalix.czateria.backend.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.Messenger;

import androidx.annotation.Nullable;

import com.instagram.igdiskcache.IgDiskCache;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import app.host.NotificationAction;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import timber.log.Timber;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

public class CzateriaAndroidService extends Service {

    /**
     * These are static so they survive recreation of the service. onBind, onRebind and onUnbind
     * expect onCreate to have set backendHandler and messenger already.
     */
    public static Messenger messenger;
    public static ChatServiceHandler backendHandler;
    public static NotificationHelper notificationFactory;

    public static IgDiskCache imageCache;

    @Override
    public final void onCreate() {
        Timber.i("Service onCreate " + Thread.currentThread().getName() + " " +
                "" + this);
        super.onCreate();


        // This must exist before showForeground runs, because showForeground reads
        // serviceChannelId from it.
        if (notificationFactory == null) {
            notificationFactory = new NotificationHelper();
        }
        // Android expects a started foreground service to call startForeground promptly, so this
        // comes before the provider install and the cache setup.
        showForeground();

        try {
            // If the install fails, the error is only logged and creation continues.
            ProviderInstaller.installIfNeeded(this);
            Timber.i("googlePlayServiceProvide installed");
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
            Timber.e(e);
        }


        // The handler and the Messenger are created together, so messenger always wraps the
        // current backendHandler.
        if (backendHandler == null) {
            backendHandler = new ChatServiceHandler();
            messenger = new Messenger(backendHandler);
        }
        Timber.i("setAppService set: %b", true);
        // This is set on every onCreate, including when the handler already exists from an earlier
        // service instance.
        backendHandler.service = this;

        if (imageCache == null) {
            // The thread is joined at once, so onCreate still waits until imageCache is assigned.
            // On interruption the error is logged, the interrupt flag is restored, and imageCache
            // may stay null.
            Thread t = new Thread(new ImageCacheInitializer(this));
            t.start();
            try {
                t.join();
            } catch (InterruptedException ex) {
                Timber.e(ex);
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void onRebind(Intent intent) {
        Timber.i("Service onRebind %s", Thread.currentThread().getName());
        super.onRebind(intent);
        backendHandler.messengerAlive = true;
    }

    @Override
    public final boolean onUnbind(Intent intent) {
        Timber.i("Service onUnbind %s", Thread.currentThread().getName());
        backendHandler.messengerAlive = false;
        return super.onUnbind(intent);
    }

    @Override
    public final void onDestroy() {
        Timber.i("Service onDestroy %s", Thread.currentThread().getName());
        super.onDestroy();

        CzateriaApplication app = CzateriaApplication.instance;
    }

    /**
     * Records whether startForeground has run for this instance; shutDown checks it before
     * stopping.
     */
    private boolean foregroundStarted;

    /**
     * Builds an ongoing notification on the service channel whose tap opens the app through an
     * immutable PendingIntent. It then promotes the service with notification id 7402649, the same
     * id that shutDown cancels.
     */
    private void showForeground() {
        String channelId = notificationFactory.serviceChannelId;
        Intent show_app = NotificationHelper.buildIntent(NotificationAction.SHOW_APP);
        PendingIntent contentIntent =
                PendingIntent.getActivity(CzateriaApplication.instance,
                        1, show_app, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = NotificationHelper.buildNotification(
                channelId, R.string.notification_app_in_foreground_title,
                R.string.notification_app_in_foreground_ticker, R.string.notification_app_in_foreground_content,
                true, R.drawable.service_notification);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        startForeground(7402649, notification);
        foregroundStarted = true;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("Service onStartCommand " + intent + " " + this);

        // START_NOT_STICKY: after killing the service, the system does not recreate it unless a
        // new start is requested.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        Timber.i("Service onBind %s", Thread.currentThread().getName());
        backendHandler.messengerAlive = true;
        // Clients reach the backend through this Messenger, whose handler is backendHandler.
        return messenger.getBinder();
    }

    /**
     * Makes sure the foreground notification exists before stopping, forcing it and logging if it
     * was never shown. It then removes the notification with the stopForeground call suited to the
     * API level, stops the service, detaches it from backendHandler and cancels the notification
     * by its id.
     */
    @SuppressLint("NewApi")
    public final void shutDown() {
        if (!foregroundStarted) {
            Timber.e(
                    new IllegalStateException("startForeground() wasn't call before stopSelf(), " +
                            "which is required by the API"));
            if (notificationFactory == null) {
                notificationFactory = new NotificationHelper();
            }
            showForeground();
        }
        // STOP_FOREGROUND_REMOVE exists from API 24; older versions use the boolean overload,
        // which has the same effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            stopForeground(STOP_FOREGROUND_REMOVE);
        } else {
            stopForeground(true);
        }
        stopSelf();

        Timber.i("setAppService set: %b", false);
        backendHandler.service = null;

        // Cancels the id used by startForeground, so no stale notification stays behind after
        // stopSelf.
        NotificationManagerCompat.from(CzateriaApplication.instance).cancel(null, 7402649);
        foregroundStarted = false;
        Timber.i("Service destroyed");
    }
}
