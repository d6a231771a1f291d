/*
 * Builds and posts a system notification from a PushResponse on a background AsyncTask that the
 * constructor starts, so show() returns before anything is posted. The task makes sure a channel
 * exists on Android O and later, and maps pushType to a plain, big-text or big-picture layout. It
 * then downloads the icon and picture bitmaps over HTTP and posts the result through
 * NotificationManager, using campaignId as the notification id. createResponseIntent and
 * createActionIntent build the PendingIntents that open SmartNotificationActionActivity with an
 * action string and extras. Both read the campaignId and browserType fields, which the task
 * assigns before calling them, so that order must be kept.
 */
package pl.zenteno.android.smartpush;

import android.app.Notification;
import android.app.Notification.BigPictureStyle;
import android.app.Notification.BigTextStyle;
import android.app.Notification.Builder;
import android.app.Notification.Style;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import pl.zenteno.android.smartpush.helpers.LogUtils;
import pl.zenteno.android.smartpush.model.PushResponse;

public class SmartNotification {

  /**
   * Copied from the response inside the background task, before any intent is built; only the web
   * action of createResponseIntent forwards it to the activity.
   */
  private int browserType;
  private Context context;
  /**
   * Icon resource used for both big-picture action buttons; the notification's small icon is set
   * separately in each builder chain.
   */
  private int iconResId;
  private PushResponse response;
  /**
   * Serves both as the notification id passed to notify() and as the campaign_id extra in every
   * PendingIntent; it stays 0 until the task reads the response.
   */
  private int campaignId;

  /**
   * The fields are assigned before execute(), so the background thread sees them set; every
   * construction posts at most one notification.
   */
  protected SmartNotification(Context context, PushResponse response) {
    LogUtils.debug("SmartNotification->", "SmartNotification");
    this.context = context;
    this.response = response;
    this.campaignId = 0;
    this.browserType = 0;
    this.iconResId = android.R.drawable.ic_media_play;
    // The work runs off the main thread because downloadBitmap performs blocking network I/O.
    new AllOperationsAsyncTask().execute();
  }

  /**
   * The new instance is not kept; its AsyncTask does all the work later, so callers get no result
   * and no error.
   */
  public static void show(Context context, PushResponse response) {
    new SmartNotification(context, response);
  }

  class AllOperationsAsyncTask extends AsyncTask {
    AllOperationsAsyncTask() {
    }

    protected Object doInBackground(Object... params) {
      Context context = SmartNotification.this.context;
      PushResponse pushResponse = SmartNotification.this.response;
      // Without a NotificationManager the task ends and nothing is posted.
      NotificationManager notificationManager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      if (notificationManager == null) {
        LogUtils.error("SmartNotification->", "makeNotification notificationManager == null, return");
        return null;
      }
      // Channels are needed from O onward. An existing channel is reused unchanged, so editing the
      // importance, lights, badge or vibration below has no effect on devices that already have
      // news_channel_id.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (notificationManager.getNotificationChannel("news_channel_id") == null) {
          NotificationChannel userActions =
                  new NotificationChannel("news_channel_id", "News", 4);
          userActions.enableLights(false);
          userActions.setShowBadge(false);
          userActions.enableVibration(false);
          notificationManager.createNotificationChannel(userActions);
          LogUtils.debug("SmartNotification->", "createChannel: news_channel_id");
        } else {
          LogUtils.debug("SmartNotification->", "createChannel: Existing channel reused");
        }
      }
      LogUtils.debug("SmartNotification->", "makeNotification pushResponse: " + pushResponse.toString());
      // Title (messa) and body (masg) default to empty strings when the response leaves them null.
      String messa = "";
      String masg = "";
      int type = 0;
      int action = 0;
      int notyficationType = 0;
      String iconUrl = "";
      if (pushResponse.title != null) {
        messa = pushResponse.title;
      }
      if (pushResponse.message != null) {
        masg = pushResponse.message;
      }
      SmartNotification.this.browserType = pushResponse.browserType != null ? pushResponse.browserType : 0;
      // actionType chooses what a tap on the notification does: 0 web, 1 market, 2 SMS, 3 call.
      // Any other value makes createResponseIntent return null.
      if (pushResponse.actionType != null) {
        type = pushResponse.actionType;
      }
      if (pushResponse.pushType != null) {
        action = pushResponse.pushType;
      }
      // pushType selects the layout. 0 gives 0, and no branch below handles 0, so nothing is
      // posted. 1–3 give 1 (plain), 4–5 give 2 (big text), 6–7 give 3 (big picture), and any other
      // value, negatives included, gives 1. Example: pushType 5 builds a big-text notification.
      switch (action) {
        case 0:
          notyficationType = 0;
          break;
        case 1:
          notyficationType = 1;
          break;
        case 2:
          notyficationType = 1;
          break;
        case 3:
          notyficationType = 1;
          break;
        default:
          switch (action) {
            case 4:
            case 5:
              notyficationType = 2;
              break;
            default:
              switch (action) {
                case 6:
                case 7:
                  notyficationType = 3;
                  break;
                default:
                  notyficationType = 1;
                  break;
              }
          }
      }
      // Must be set before the createResponseIntent/createActionIntent calls below, since both put
      // this field into their extras; a missing value means 0.
      SmartNotification.this.campaignId = pushResponse.campaignId != null ? pushResponse.campaignId : 0;
      if (pushResponse.iconUrl != null) {
        iconUrl = pushResponse.iconUrl;
      }
      LogUtils.debug("SmartNotification->", "makeNotification specialType=" + String.valueOf(notyficationType));
      Notification notification = null;
      // Big text needs API 16; on older devices the task returns without posting.
      if (notyficationType == 2) {
        if (VERSION.SDK_INT < 16) {
          return null;
        }

        LogUtils.debug("SmartNotification->", "BIG_TEXT android 4.1+ : " + VERSION.SDK_INT);
        PendingIntent contentIntent = SmartNotification.this.createResponseIntent(type, pushResponse);
        Builder builder = null;
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
          builder = new Builder(SmartNotification.this.context, "news_channel_id");
        } else {
          builder = new Builder(SmartNotification.this.context);
        }
        builder.setContentTitle(messa);
        // Unlike the plain branch, this chain also sets priority 1.
        builder.setContentTitle(messa).setContentText(masg).setSmallIcon(android.R.drawable.star_on).setAutoCancel(true).setPriority(1);
        // Blocks this background thread until the download finishes. An empty or unreachable
        // iconUrl yields null, and the notification goes out without a large icon.
        Bitmap bigIconBitmap = downloadBitmap(iconUrl);
        if (bigIconBitmap != null) {
          builder.setLargeIcon(bigIconBitmap);
        }
        builder.setContentIntent(contentIntent);
        // Building through the style produces the builder's notification with the full message
        // shown when expanded.
        Style notificationStyle = new BigTextStyle(builder).bigText(masg);
        notification = notificationStyle.build();
      } else if (notyficationType == 3) {
        Bitmap bigIconBitmap = null;
        boolean isBigPictureUsed = false;
        if (VERSION.SDK_INT < 16) {
          return null;
        }
        LogUtils.debug("SmartNotification->", "BIG_PICTURE android 4.1+ : " + VERSION.SDK_INT);
        String bigPictureURL = "";
        String bigPictureButtonLabel1 = "";
        String bigPictureButtonActionData1 = "";
        // -1 marks a button with no action type; such a button is left out of the notification.
        int bigPictureButtonActionType1AsInt = -1;
        String bigPictureButtonLabel2 = "";
        String bigPictureButtonActionData2 = "";
        int bigPictureButtonActionType2AsInt = -1;
        if (pushResponse.message != null) {
          bigPictureURL = pushResponse.message;
        }
        if (pushResponse.button1Label != null) {
          bigPictureButtonLabel1 = pushResponse.button1Label;
        }
        if (pushResponse.button1ActionData != null) {
          bigPictureButtonActionData1 = pushResponse.button1ActionData;
        }
        if (pushResponse.button1ActionType != null) {
          bigPictureButtonActionType1AsInt = pushResponse.button1ActionType;
        }
        if (pushResponse.button2Label != null) {
          bigPictureButtonLabel2 = pushResponse.button2Label;
        }
        if (pushResponse.button2ActionData != null) {
          bigPictureButtonActionData2 = pushResponse.button2ActionData;
        }
        if (pushResponse.button2ActionType != null) {
          bigPictureButtonActionType2AsInt = pushResponse.button2ActionType;
        }
        PendingIntent pendingIntentCaller = createResponseIntent(type, pushResponse);
        // May return null for action types outside 0–3, or for SMS data that does not split into
        // exactly two parts; the checks at the addAction calls cover both cases.
        PendingIntent pendingIntent1 =
            createActionIntent(bigPictureButtonActionType1AsInt, bigPictureButtonActionData1, BIG_PICTURE_B1);
        PendingIntent pendingIntent2 =
            createActionIntent(bigPictureButtonActionType2AsInt, bigPictureButtonActionData2, BIG_PICTURE_B2);
        Builder builder = null;
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
          builder = new Builder(SmartNotification.this.context, "news_channel_id");
        } else {
          builder = new Builder(SmartNotification.this.context);
        }

        builder.setContentTitle(messa).setContentTitle(messa).setContentText(masg).setSmallIcon(android.R.drawable.star_on).setAutoCancel(true).setPriority(1);
        if (bigPictureButtonActionType1AsInt != -1 && pendingIntent1 != null) {
          builder.addAction(SmartNotification.this.iconResId, bigPictureButtonLabel1, pendingIntent1);
        }
        if (bigPictureButtonActionType2AsInt != -1 && pendingIntent2 != null) {
          builder.addAction(SmartNotification.this.iconResId, bigPictureButtonLabel2, pendingIntent2);
        }
        builder.setContentIntent(pendingIntentCaller);
        bigIconBitmap = downloadBitmap(iconUrl);
        LogUtils.debug("SmartNotification->", "getBigPictureNotification bigIconBitmap: "
            + ((bigIconBitmap == null) ? " jest null" : "nie jest null"));
        if (bigIconBitmap != null) {
          builder.setLargeIcon(bigIconBitmap);
        }
        // If the picture cannot be fetched or decoded, the notification falls back to
        // builder.build(). It keeps the title, icon and buttons but has no expanded picture.
        Bitmap bigPictureBitmap = downloadBitmap(bigPictureURL);
        LogUtils.debug("SmartNotification->", "getBigPictureNotification bigPictureBitmap: "
            + ((bigPictureBitmap == null) ? " jest null" : "nie jest null"));
        if (bigPictureBitmap != null) {
          isBigPictureUsed = true;
        }
        if (isBigPictureUsed) {
          Style notificationStyle = new BigPictureStyle(builder).bigPicture(bigPictureBitmap);
          notification = notificationStyle.build();
        } else {
          notification = builder.build();
        }
        // Only feeds the debug log below; it has no effect on what is posted.
        String SBigTextSucces = "nie jest null; notification text= null";
        try {
          if (notification != null) {
            SBigTextSucces = "nie jest null; notification text= " + notification.tickerText;
          } else {
            SBigTextSucces = "jest null";
          }
        } catch (Exception e) {
        }
        LogUtils.debug("SmartNotification->", "makeNotification Big Text " + String.valueOf(SBigTextSucces));
      } else if (notyficationType == 1) {
        PendingIntent contentIntent = createResponseIntent(type, pushResponse);
        LogUtils.debug("SmartNotification->", "android >= 3.0 : " + VERSION.SDK_INT);
        Builder builder = null;
        if (VERSION.SDK_INT >= VERSION_CODES.O) {
          builder = new Builder(SmartNotification.this.context, "news_channel_id");
        } else {
          builder = new Builder(SmartNotification.this.context);
        }

        builder.setContentTitle(messa).setContentTitle(messa).setContentText(masg).setSmallIcon(android.R.drawable.star_on).setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        Bitmap bigIconBitmap = downloadBitmap(iconUrl);
        if (bigIconBitmap != null) {
          builder.setLargeIcon(bigIconBitmap);
        }
        notification = builder.build();
      }
      // The flag, defaults and LED fields are set after build(), so they apply whichever style
      // produced the notification. LED timing is 1000 ms on and 14000 ms off. On O and later the
      // channel's settings govern lights and alerts instead.
      if (notification != null) {
        notification.flags |= 16;
        notification.defaults |= -1;
        notification.ledARGB = -16711936;
        notification.ledOnMS = 1000;
        notification.ledOffMS = 14000;
        notification.flags |= 1;
        try {
          // Using campaignId as the id means a later push for the same campaign replaces the
          // earlier notification. Pushes without a campaign share id 0 and replace each other.
          notificationManager.notify(SmartNotification.this.campaignId, notification);
        } catch (Exception e) {
          LogUtils.error("SmartNotification->", "nofify error: " + e.toString());
        }
      }
      return null;
    }
  }

  /**
   * Builds the tap intent for the notification body. actionType chooses the action string and
   * extras, and the SMS and call values get the smsto:/tel: URI prefixes the activity parses. Any
   * actionType outside 0–3 leaves extras null, and the method returns null.
   */
  private PendingIntent createResponseIntent(int actionType, PushResponse pushResponse) {
    Intent intent = new Intent(SmartNotification.this.context, SmartNotificationActionActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle extras = null;
    String marketValue;
    String smsValue;
    String callNumber;
    String smsBody;
    String callValue;
    String smsTo;
    String marketName;
    String url;
    String str = "";
    switch (actionType) {
      case 0:
        url = str;
        // A missing webUrl is sent as an empty string; the activity then opens nothing.
        if (pushResponse.webUrl != null) {
          url = pushResponse.webUrl;
        }
        intent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_WEB");
        extras = new Bundle();
        extras.putString("notification_web_url", url);
        extras.putInt("campaign_id", campaignId);
        extras.putInt("browser_type", browserType);
        intent.putExtras(extras);
        break;
      case 1:
        marketValue = str;
        if (pushResponse.marketName != null) {
          marketValue = pushResponse.marketName;
        }
        marketName = marketValue;
        intent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_MARKET");
        extras = new Bundle();
        extras.putString("notification_market_name", marketName);
        extras.putInt("campaign_id", campaignId);
        intent.putExtras(extras);
        break;
      case 2:
        smsValue = "";
        if (pushResponse.smsNumber != null) {
          smsValue = pushResponse.smsNumber;
        }
        smsTo = "smsto:" + smsValue;
        // smsValue is reused here to hold the message body after the number has gone into smsTo.
        smsValue = str;
        if (pushResponse.smsBody != null) {
          smsValue = pushResponse.smsBody;
        }
        smsBody = smsValue;
        intent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_SMS");
        extras = new Bundle();
        extras.putString("notification_smsto", smsTo);
        extras.putString("sms_body", smsBody);
        extras.putInt("campaign_id", campaignId);
        intent.putExtras(extras);
        break;
      case 3:
        callValue = str;
        if (pushResponse.callNumber != null) {
          callValue = pushResponse.callNumber;
        }
        callNumber = "tel:" + callValue;
        intent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_CLICK2CALL");
        extras = new Bundle();
        extras.putString("notification_call_number", callNumber);
        extras.putInt("campaign_id", campaignId);
        intent.putExtras(extras);
        break;
    }
    if (extras == null) {
      return null;
    }
    // The request code is the last four digits of the current time in milliseconds. For example, a
    // time ending in ...0427 gives 427. Different codes keep FLAG_UPDATE_CURRENT from overwriting
    // the extras of an earlier notification's PendingIntent, unless two builds share the same last
    // four digits.
    String millis = String.valueOf(System.currentTimeMillis());
    int randomInt = 200;
    try {
      randomInt = Integer.valueOf(millis.substring(millis.length() - 4)).intValue();
    } catch (Exception e) {
    }
    return PendingIntent.getActivity(SmartNotification.this.context, randomInt, intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Button tags; they reach the activity as big_picture_button and end up in the tracking string.
   */
  private static final String BIG_PICTURE_B1 = "B1";
  private static final String BIG_PICTURE_B2 = "B2";

  /**
   * Builds the intent for a big-picture button. It works like createResponseIntent, but the data
   * arrives as one string, and the button tag is added so the activity can report which button was
   * pressed.
   */
  private PendingIntent createActionIntent(int actionType, String value, String buttonB) {
    Intent intent = new Intent(SmartNotification.this.context, SmartNotificationActionActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    Bundle extras = null;
    switch (actionType) {
      case 0:
        intent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_WEB");
        extras = new Bundle();
        extras.putString("notification_web_url", value);
        extras.putInt("campaign_id", campaignId);
        extras.putString("big_picture_button", buttonB);
        intent.putExtras(extras);
        break;
      case 1:
        intent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_MARKET");
        extras = new Bundle();
        extras.putString("notification_market_name", value);
        extras.putInt("campaign_id", campaignId);
        extras.putString("big_picture_button", buttonB);
        intent.putExtras(extras);
        break;
      case 2:
        // The value holds number and body joined by the separator. "123#%#Hi" splits into
        // ["123","Hi"], giving smsto:123 with body Hi. "123#%#" splits into ["123"] because split
        // drops trailing empty parts, so no intent is built.
        String separator = "#%#";
        String[] smsParmsTab = value.split(separator);
        if (LogUtils.debugEnabled) {
          LogUtils.debug("SmartNotification->", "getPendingIntentForActionTypeBigPicture param=" + String.valueOf(value));
          for (int idx = 0; idx < smsParmsTab.length; idx++) {
            Log.d("SmartNotification->", "getPendingIntentForActionTypeBigPicture tab[" + idx + "]=" + smsParmsTab[idx]);
          }
        }
        if (smsParmsTab.length == 2) {
          String smsTo = "smsto:" + smsParmsTab[0];
          String smsBody = smsParmsTab[1];
          intent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_SMS");
          extras = new Bundle();
          extras.putString("notification_smsto", smsTo);
          extras.putString("sms_body", smsBody);
          extras.putInt("campaign_id", campaignId);
          extras.putString("big_picture_button", buttonB);
          intent.putExtras(extras);
        }
        break;
      case 3:
        String callNumber = "tel:" + value;
        intent.setAction("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_CLICK2CALL");
        extras = new Bundle();
        extras.putString("notification_call_number", callNumber);
        extras.putInt("campaign_id", campaignId);
        extras.putString("big_picture_button", buttonB);
        intent.putExtras(extras);
        break;
    }
    if (extras == null) {
      return null;
    }
    String millis = String.valueOf(System.currentTimeMillis());
    int randomInt = 200;
    try {
      randomInt = Integer.valueOf(millis.substring(millis.length() - 4)).intValue();
    } catch (Exception e) {
    }
    // The tag's hashCode keeps the two buttons' request codes apart when both are built in the
    // same millisecond: "B1" hashes to 2095 and "B2" to 2096.
    return PendingIntent.getActivity(SmartNotification.this.context, randomInt + buttonB.hashCode(), intent,
        PendingIntent.FLAG_UPDATE_CURRENT);
  }

  /**
   * Fetches and decodes an image. A malformed or empty URL, a connection or read failure, or a
   * non-HTTP URL that fails the cast all end in the catch and return null. decodeStream also
   * returns null for data it cannot decode. The finally block closes the stream and disconnects in
   * every case.
   */
  private static Bitmap downloadBitmap(String url) {
    HttpURLConnection connection = null;
    InputStream input = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();

      connection.setDoInput(true);

      connection.connect();

      input = connection.getInputStream();

      Bitmap myBitmap = BitmapFactory.decodeStream(input);
      return myBitmap;
    } catch (Exception e) {
      // Log exception
      LogUtils.error("SmartNotification->", "getBitmapFromUrl error: " + e.toString());
      return null;
    } finally {
      if (input != null) {
        try {
          input.close();
        } catch (Exception e) {
        }
      }
      if (connection != null) {
        connection.disconnect();
      }
    }
  }

}
