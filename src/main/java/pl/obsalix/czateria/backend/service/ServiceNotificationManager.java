/*
 * Keeps one ongoing notification for the chat service current, choosing its text and icon by
 * whether there are pending private-chat invitations, private messages, both or neither. On
 * Android 8.0 and later the constructor registers three channels, and the channel id passed to
 * postNotification decides which one a post uses. The two sender sets are the shared state.
 * Removing a sender or resetting both sets re-posts silently under one fixed id, so each post
 * replaces the last and cancelNotifications removes it. buildNotification gives all four variants
 * their common look, the close-app action and the alert settings.
 */
package pl.obsalix.czateria.backend.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.Set;

import pl.obsalix.czateria.BaseActivity;
import pl.obsalix.czateria.CzateriaAppSideBroadcastReceiver;
import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.CzateriaServiceSideBroadcastReceiver;
import pl.obsalix.czateria.R;
import pl.obsalix.czateria.backend.preferences.MultiProcessAppPreferences;
import pl.obsalix.czateria.comp.main.MainActivity;
import pl.obsalix.czateria.comp.splash.SplashActivity;

public class ServiceNotificationManager {

  /**
   * Android vibration pattern in milliseconds: wait 100, vibrate 500, pause 500; used only for
   * alerting posts when the vibration preference is on.
   */
  private static final long[] vibrationPattern = {100, 500, 500};

  /**
   * Usernames with pending invitations; only whether the set is empty affects which variant is
   * shown, and since duplicates collapse, one removal clears a sender.
   */
  Set<String> privInvitationSenders = new HashSet<>();
  /**
   * Usernames with unread private messages, treated like the invitation set.
   */
  Set<String> privMessageSenders = new HashSet<>();

  /**
   * Set once in the constructor; all three are empty strings below API 26, where channels do not
   * exist and NotificationCompat ignores the id.
   */
  final String serviceChannelId, privInvitationChannelId, privMessageChannelId;

  public ServiceNotificationManager() {
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationManager notificationManager =
          (NotificationManager) CzateriaApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);

      serviceChannelId = "czateria_service";
      NotificationChannel serviceChannel = new NotificationChannel(
          serviceChannelId,
          "CZATeria",
          NotificationManager.IMPORTANCE_DEFAULT
      );
      // The service channel plays no sound, while the two private-chat channels keep the default
      // sound and also vibrate.
      serviceChannel.setSound(null, null);
      serviceChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
      notificationManager.createNotificationChannel(serviceChannel);

      privInvitationChannelId = "priv_invitation";
      NotificationChannel privInvitationChannel = new NotificationChannel(
          privInvitationChannelId,
          "Zaproszenia na priv",
          NotificationManager.IMPORTANCE_DEFAULT
      );
      privInvitationChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
      privInvitationChannel.enableVibration(true);

      notificationManager.createNotificationChannel(privInvitationChannel);

      privMessageChannelId = "priv_message";
      NotificationChannel privMessageChannel = new NotificationChannel(
          privMessageChannelId,
          "Rozmowy na priv",
          NotificationManager.IMPORTANCE_DEFAULT
      );
      privMessageChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
      privMessageChannel.enableVibration(true);

      notificationManager.createNotificationChannel(privMessageChannel);
    } else {
      serviceChannelId = privInvitationChannelId = privMessageChannelId = "";
    }
  }

  /**
   * Resolves the three string resource ids through the application context for title, ticker and
   * text, marks the notification ongoing and adds a close-app action; with forUpdate true the post
   * is silent and alerts only once, otherwise sound and vibration follow the two preferences and
   * the light blinks.
   */
  private static NotificationCompat.Builder buildNotification(
      int titleId,
      int tickerId,
      int contentId,
      int smallIconID,
      String channelId,
      boolean forUpdate
  ) {
    NotificationCompat.Builder builder = new NotificationCompat.Builder(CzateriaApplication.getAppContext(), channelId);

    Context appContext = CzateriaApplication.getAppContext();

    Intent closeIntent = new Intent(CzateriaApplication.getAppContext(), CzateriaAppSideBroadcastReceiver.class);
    closeIntent.setAction("pl.obsalix.czateria.broadcast.CLOSE_APP");
    // Request code 0 with FLAG_UPDATE_CURRENT, so repeated builds reuse one broadcast
    // PendingIntent and refresh its extras instead of creating new ones.
    final PendingIntent closeAppIntent =
        PendingIntent.getBroadcast(appContext, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    NotificationCompat.Builder notificationBuilder = builder
        .setContentTitle(CzateriaApplication.getAppContext().getString(titleId))
                         .setTicker(CzateriaApplication.getAppContext().getString(tickerId))
                         .setContentText(CzateriaApplication.getAppContext().getString(contentId))
                         .setSmallIcon(smallIconID);

    // Ongoing, so the user cannot swipe it away.
    notificationBuilder.setOngoing(true);
    notificationBuilder.setColor(CzateriaApplication.getAppContext().getResources().getColor(R.color.notificationIconColor));

    NotificationCompat.Action closeAppAction = new NotificationCompat.Action.Builder(
        0, CzateriaApplication.getAppContext().getString(R.string.notification_close_app), closeAppIntent).build();

    notificationBuilder.addAction(closeAppAction);

    // builder and notificationBuilder are the same object, because the setters return this
    // builder, so these calls shape the returned notification; on Android 8.0 and later the
    // channel's own sound and vibration settings apply instead.
    if (forUpdate) {
      builder.setSound((Uri) null);
      builder.setOnlyAlertOnce(true);
    } else {
      if (MultiProcessAppPreferences.isEnvEnabled()) {
        builder.setVibrate(vibrationPattern);
      }
      if (MultiProcessAppPreferences.isEnsEnabled()) {
        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
      }
      // Light on for 300 ms and off for 2000 ms.
      builder.setLights(0xFF0000FF, 300, 2000);
    }

    return builder;
  }

  // create builders
  static NotificationCompat.Builder buildAppInForegroundNotification(String channelId, boolean forUpdate) {
    final PendingIntent showAppIntent =
        CzateriaServiceSideBroadcastReceiver.createPendingIntent("pl.obsalix.czateria.broadcast.SHOW_APP", 1);

    NotificationCompat.Builder notificationBuilder = buildNotification(
        R.string.notification_app_in_foreground_title,
        R.string.notification_app_in_foreground_ticker,
        R.string.notification_app_in_foreground_content,
        R.drawable.service_notification,
        channelId,
        forUpdate
    );

    notificationBuilder.setContentIntent(showAppIntent);

    return notificationBuilder;
  }

  private static NotificationCompat.Builder buildNewInvitationsNotification(String channelId, boolean forUpdate) {
    final PendingIntent openPrivsListIntent =
        CzateriaServiceSideBroadcastReceiver.createPendingIntent("pl.obsalix.czateria.broadcast.OPEN_PRIVS_LIST", 3);

    // Title, ticker and text all use the same string here.
    NotificationCompat.Builder notificationBuilder = buildNotification(
        R.string.notification_new_invitations_content,
        R.string.notification_new_invitations_content,
        R.string.notification_new_invitations_content,
        R.drawable.priv_invitation_notification,
        channelId,
        forUpdate
    );

    notificationBuilder.setContentIntent(openPrivsListIntent);

    return notificationBuilder;
  }

  private static NotificationCompat.Builder buildNewMessagesNotification(String channelId, boolean forUpdate) {
    final PendingIntent openPrivsListIntent =
        CzateriaServiceSideBroadcastReceiver.createPendingIntent("pl.obsalix.czateria.broadcast.OPEN_PRIVS_LIST", 3);

    NotificationCompat.Builder notificationBuilder = buildNotification(
        R.string.notification_new_messages_content,
        R.string.notification_new_messages_content,
        R.string.notification_new_messages_content,
        R.drawable.priv_new_message_notification,
        channelId,
        forUpdate
    );

    notificationBuilder.setContentIntent(openPrivsListIntent);

    return notificationBuilder;
  }

  /**
   * Chosen when both sets have entries; like the other private-chat variants, a tap sends the
   * open-privs-list broadcast.
   */
  private static NotificationCompat.Builder buildInvitationsAndMessagesNotification(
      String channelId,
      boolean forUpdate
  ) {
    final PendingIntent openPrivsListIntent =
        CzateriaServiceSideBroadcastReceiver.createPendingIntent("pl.obsalix.czateria.broadcast.OPEN_PRIVS_LIST", 3);

    NotificationCompat.Builder notificationBuilder = buildNotification(
        R.string.notification_new_invitations_and_messages_content,
        R.string.notification_new_invitations_and_messages_content,
        R.string.notification_new_invitations_and_messages_content,
        R.drawable.priv_invitation_and_new_message_notification,
        channelId,
        forUpdate
    );

    notificationBuilder.setContentIntent(openPrivsListIntent);

    return notificationBuilder;
  }

  /**
   * Targets SplashActivity as a launcher MAIN intent while BaseActivity reports itself active,
   * otherwise MainActivity; FLAG_ACTIVITY_NEW_TASK is required because the intent is started from
   * the application context rather than an activity.
   */
  public static Intent createLaunchIntent() {
    Intent resultIntent;

    if (BaseActivity.isActive()) {
      resultIntent = new Intent(CzateriaApplication.getAppContext(), SplashActivity.class);
      resultIntent.setAction(Intent.ACTION_MAIN);
      resultIntent.addCategory(Intent.CATEGORY_LAUNCHER);
    } else {
      resultIntent = new Intent(CzateriaApplication.getAppContext(), MainActivity.class);
    }

    resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return resultIntent;
  }

  /**
   * Re-posts only when the sender was in the set: with {a, b}, removing c leaves size 2 and
   * nothing happens, while removing a drops it to 1 and re-posts silently on the invitation
   * channel, with the variant chosen from what remains.
   */
  public final void removePrivInvitation(String senderUsername) {
    int oldSize = privInvitationSenders.size();
    privInvitationSenders.remove(senderUsername);
    if (oldSize != privInvitationSenders.size()) {
      postNotification(privInvitationChannelId, true);
    }
  }

  /**
   * Same size check as removePrivInvitation, re-posting silently on the private-message channel.
   */
  public final void removePrivMessageSender(String senderUsername) {
    int oldSize = privMessageSenders.size();
    privMessageSenders.remove(senderUsername);
    if (oldSize != privMessageSenders.size()) {
      postNotification(privMessageChannelId, true);
    }
  }

  /**
   * Messages are checked first: both sets non-empty gives the combined variant, only messages or
   * only invitations gives its own variant, and neither gives the foreground one; every variant
   * shares one id, so posting replaces what is shown.
   */
  final void postNotification(String channelId, boolean forUpdate) {

    NotificationCompat.Builder notificationBuilder;

    // 1. Zależność od powiadomień o priv
    if (!privMessageSenders.isEmpty()) {
      if (!privInvitationSenders.isEmpty()) {
        notificationBuilder = buildInvitationsAndMessagesNotification(channelId, forUpdate);
      } else {
        notificationBuilder = buildNewMessagesNotification(channelId, forUpdate);
      }
    } else if (!privInvitationSenders.isEmpty()) {
      notificationBuilder = buildNewInvitationsNotification(channelId, forUpdate);
    } else {
      notificationBuilder = buildAppInForegroundNotification(channelId, forUpdate);
    }

    NotificationManagerCompat.from(CzateriaApplication.getAppContext())
                             .notify(7402649, notificationBuilder.build());
  }

  /**
   * Uses the same id as postNotification, so this removes whichever variant is showing.
   */
  public static void cancelNotifications() {
    NotificationManagerCompat notificationManager = NotificationManagerCompat.from(CzateriaApplication.getAppContext());
    notificationManager.cancel(7402649);
  }

  /**
   * Emptying both sets makes postNotification fall back to the foreground variant, posted silently
   * on the service channel.
   */
  public final void resetNotifications() {
    privInvitationSenders.clear();
    privMessageSenders.clear();
    postNotification(serviceChannelId, true);
  }
}
