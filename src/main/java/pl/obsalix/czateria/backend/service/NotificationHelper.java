/*
 * Builds and posts the app's single ongoing notification, whose text, icon and tap target depend
 * on two sets: pending priv invitations and priv messages. The constructor registers three
 * channels on API 26 and up and keeps their ids. Below 26 the ids are empty strings.
 * showNotification picks one of four variants by whether each set is empty, builds it through
 * buildNotification, attaches a tap intent from buildIntent, and posts it under one fixed id, so
 * each call replaces the previous one. removeInvitation drops a login and reposts silently, but
 * only when the set actually changed.
 */
package pl.obsalix.czateria.backend.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.graphics.drawable.IconCompat;

import java.util.HashSet;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.host.NotificationAction;
import pl.obsalix.czateria.CzateriaAppSideBroadcastReceiver;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.comp.main.FromNotificationActivity;
import app.settings2.Settings2;

public final class NotificationHelper {

    /**
     * In Android's pattern format the first value is the delay before vibrating, then alternating
     * on and off times in milliseconds: wait 100, vibrate 500, pause 500.
     */
    public static final long[] vibratePattern = new long[]{100L, 500L, 500L};
    /**
     * Channel ids for the channels created below. On devices under API 26 NotificationCompat
     * ignores the channel id, so the empty strings set there have no effect.
     */
    public final String serviceChannelId;
    public final String invitationChannelId;
    public final String messageChannelId;


    public NotificationHelper() {
        // Channels exist only from API 26. Registering a channel id that already exists does not
        // reset the settings the user has changed.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) CzateriaApplication.instance.getSystemService(Context.NOTIFICATION_SERVICE);

            serviceChannelId = "czateria_service";
            NotificationChannel serviceChannel = new NotificationChannel(
                    serviceChannelId,
                    "CZATeria",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // The service channel is silent, while the invitation and message channels also
            // vibrate. From API 26 the channel's sound and vibration govern the notification, not
            // the builder's settings.
            serviceChannel.setSound(null, null);
            serviceChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(serviceChannel);

            invitationChannelId = "priv_invitation";
            NotificationChannel invitationChannel = new NotificationChannel(
                    invitationChannelId,
                    "Zaproszenia na priv",
                    NotificationManager.IMPORTANCE_DEFAULT);
            invitationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            invitationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(invitationChannel);

            messageChannelId = "priv_message";
            NotificationChannel messageChannel = new NotificationChannel(
                    messageChannelId,
                    "Rozmowy na priv",
                    NotificationManager.IMPORTANCE_DEFAULT);
            messageChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            messageChannel.enableVibration(true);
            notificationManager.createNotificationChannel(messageChannel);
        } else {
            serviceChannelId = "";
            invitationChannelId = "";
            messageChannelId = "";
        }
    }

    /**
     * Creates an ongoing notification on the given channel from string resource ids for title,
     * ticker and content, with one action that broadcasts CLOSE_APP to the app's receiver. Silent
     * builds drop the sound and alert only once, so reposting under the same id does not alert
     * again. Otherwise vibration and the default sound are added when the remote config keys "env"
     * and "ens" read true (true is the fallback passed), plus a blue light blinking 300 ms on and
     * 2000 ms off.
     */
    public static NotificationCompat.Builder buildNotification(String channelId, int title, int ticker, int content, boolean silent, int icon) {
        NotificationCompat.Builder
                builder = new NotificationCompat.Builder(CzateriaApplication.instance, channelId);

        Intent intent = new Intent(CzateriaApplication.instance, CzateriaAppSideBroadcastReceiver.class);
        intent.setAction("pl.obsalix.czateria.broadcast.CLOSE_APP");
        // With a fixed request code and FLAG_UPDATE_CURRENT, every build reuses the same close
        // PendingIntent rather than creating a new one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(CzateriaApplication.instance, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(CzateriaApplication.instance.getString(title));
        builder.setTicker(CzateriaApplication.instance.getString(ticker));
        builder.setContentText(CzateriaApplication.instance.getString(content));
        builder.setSmallIcon(icon);
        // Ongoing means the user cannot swipe the notification away.
        builder.setOngoing(true);
        builder.setColor(ContextCompat.getColor(CzateriaApplication.instance, R.color.notificationIconColor));
        NotificationCompat.Action closeAction = new NotificationCompat.Action.Builder(
                IconCompat.createWithResource(null, "", R.drawable.ic_close),
                CzateriaApplication.instance.getString(R.string.notification_close_app),
                pendingIntent
        ).build();
        builder.addAction(closeAction);

        if (silent) {
            builder.setSound(null);
            builder.setOnlyAlertOnce(true);
        } else {
            if (Settings2.remoteConfig.getBoolean("env", true)) {
                builder.setVibrate(vibratePattern);
            }
            if (Settings2.remoteConfig.getBoolean("ens", true)) {
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
            }
            builder.setLights(Color.BLUE, 300, 2000);
        }

        return builder;
    }

    /**
     * Builds the intent that opens FromNotificationActivity with the action stored under
     * "notification_action_key". NEW_TASK is needed because the activity is started from the
     * application context, not an activity. With SINGLE_TOP, an instance already on top gets the
     * intent through onNewIntent instead of a new instance being created.
     */
    public static Intent buildIntent(NotificationAction action) {
        Intent intent = new Intent(CzateriaApplication.instance, FromNotificationActivity.class);
        intent.putExtra("notification_action_key", action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * Pending invitations, keyed by login as removeInvitation shows. showNotification only checks
     * whether each of the two sets is empty.
     */
    public final HashSet invitations = new HashSet<String>();
    public final HashSet privMessages = new HashSet<String>();


    /**
     * Compares the size before and after removing to learn whether the login was present. For
     * example, a set of 2 that is still 2 means the login was not there, so nothing is reposted. A
     * real removal reposts silently on the invitation channel, so it never sounds or vibrates.
     */
    public final void removeInvitation(String login) {
        int sz = invitations.size();
        invitations.remove(login);
        if (sz != invitations.size()) {
            showNotification(invitationChannelId, true);
        }
    }

    public final void showNotification(final String channelId, final boolean silent) {
        NotificationCompat.Builder builder;
        // One id for every variant, so whichever variant is posted last replaces the one shown.
        int id = 7402649;

        // Messages and invitations together show the combined text. Messages alone and invitations
        // alone each get their own text, and all three open the priv list. With both sets empty,
        // the foreground text opens the app. The three priv variants reuse one string for title,
        // ticker and content.
        if (!privMessages.isEmpty()) {
            if (!invitations.isEmpty()) {
                Intent notificationIntent = buildIntent(NotificationAction.OPEN_PRIVS_LIST);
                // Request code 1 is fixed, and FLAG_UPDATE_CURRENT overwrites the extras of the
                // existing PendingIntent. A tap therefore delivers the action from the latest
                // post.
                PendingIntent intent = PendingIntent.getActivity(CzateriaApplication.instance, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder = buildNotification(channelId, R.string.notification_new_invitations_and_messages_content, R.string.notification_new_invitations_and_messages_content, R.string.notification_new_invitations_and_messages_content, silent, R.drawable.priv_invitation_and_new_message_notification);
                builder.setContentIntent(intent);
            } else {
                Intent notificationIntent = buildIntent(NotificationAction.OPEN_PRIVS_LIST);
                PendingIntent intent = PendingIntent.getActivity(CzateriaApplication.instance, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder = buildNotification(channelId, R.string.notification_new_messages_content, R.string.notification_new_messages_content, R.string.notification_new_messages_content, silent, R.drawable.priv_new_message_notification);
                builder.setContentIntent(intent);
            }
        } else {
            if (!invitations.isEmpty()) {
                Intent notificationIntent = buildIntent(NotificationAction.OPEN_PRIVS_LIST);
                PendingIntent intent = PendingIntent.getActivity(CzateriaApplication.instance, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder = buildNotification(channelId, R.string.notification_new_invitations_content, R.string.notification_new_invitations_content, R.string.notification_new_invitations_content, silent, R.drawable.priv_invitation_notification);
                builder.setContentIntent(intent);
            } else {
                Intent notificationIntent = buildIntent(NotificationAction.SHOW_APP);
                PendingIntent intent = PendingIntent.getActivity(CzateriaApplication.instance, 1, notificationIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder = buildNotification(channelId, R.string.notification_app_in_foreground_title, R.string.notification_app_in_foreground_ticker, R.string.notification_app_in_foreground_content, silent, R.drawable.service_notification);
                builder.setContentIntent(intent);
            }
        }

        Context context = CzateriaApplication.instance;
        Notification notification = builder.build();
        // A null tag with the fixed id makes notify replace the current notification rather than
        // add another.
        NotificationManagerCompat.from(context).notify(null, id, notification);
    }

}
