/*
 * Handles taps from notification bodies, big-picture buttons and shortcuts: it reports a tracking
 * event, then hands the user to a web view or browser, an app-store URI, the SMS composer or the
 * dialer. Dagger injects smartpushApi in onCreate, and all dispatch happens in onResume. Each
 * matched action reads its extras, builds a tracking line with buildTrackingString, sends it with
 * reportEvent, starts the target activity and calls finish(). Notification taps are tagged N, or
 * with the button tag B1/B2; shortcut taps are tagged S. onDestroy clears the per-launch fields.
 */
package pl.zenteno.android.smartpush;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import pl.zenteno.android.InAppWebView;
import pl.zenteno.android.root.LibDaggerWrapper;
import pl.zenteno.android.smartpush.helpers.LogUtils;
import pl.zenteno.android.smartpush.helpers.Utils;
import pl.zenteno.android.smartpush.network.SmartpushApi;

public class SmartNotificationActionActivity extends Activity {
  private static final String TAG = LogUtils.makeLogTag("SmartNotificationActionActivity");

  /**
   * Intent for the target screen, rebuilt for each matched action in onResume.
   */
  private Intent actionIntent;

  private Bundle extras;

  private String deviceId;
  private String timestamp;

  private int campaignId;
  private int browserType;

  /**
   * B1 or B2 when the tap came from a big-picture button, otherwise null.
   */
  private String bigPictureButton;

  /**
   * Injected in onCreate; reportEvent relies on it, so injection has to happen before onResume
   * runs.
   */
  @Inject
  SmartpushApi smartpushApi;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LibDaggerWrapper.getComponent(this).inject(this);
    this.actionIntent = null;
    this.extras = null;
    this.deviceId = null;
    this.bigPictureButton = null;
    this.campaignId = 0;
    this.timestamp = null;
    this.browserType = 0;
    LogUtils.debug(TAG, "onCreate package: " + getApplicationInfo().processName );
  }

  @Override
  public void onNewIntent(Intent intent) {
    Bundle bundle = intent.getExtras();
    LogUtils.debug(TAG, "onNewIntent");
    if (bundle != null) {
      LogUtils.debug(TAG, "onNewIntent bundle not null!");
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    LogUtils.debug(TAG, "onResume");
    // Device id and timestamp are recomputed on every resume. The pattern gives fourteen digits,
    // year down to second, in the device's default time zone.
    this.deviceId = Utils.getDeviceId(getApplicationContext());
    Date now = Calendar.getInstance().getTime();
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    this.timestamp = dateFormat.format(now);
    // The action is compared with the strings that SmartNotification sets; an unrecognised action
    // falls through to the final finish() without reporting anything.
    String actionValue = getIntent().getAction();
    if (getIntent() != null) {
      LogUtils.debug(TAG, "intent nie null, action = " + actionValue + " dataString:" + getIntent().getDataString());
      if (actionValue != null) {
        if (actionValue.equals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_WEB")) {
          this.extras = getIntent().getExtras();
          if (this.extras != null) {
            // A missing browser_type reads as 0, which opens the in-app view in browser-like mode.
            this.campaignId = this.extras.getInt("campaign_id", 0);
            this.browserType = this.extras.getInt("browser_type", 0);
            LogUtils.debug(TAG, "ACTION_WEB browserType=" + this.browserType);

            this.bigPictureButton = this.extras.getString("big_picture_button");
            // Taps on the notification body carry no button tag, so they are reported as N.
            if (this.bigPictureButton == null) {
              reportEvent(buildTrackingString(this.deviceId, this.campaignId, String.valueOf(this.timestamp), "N"));
            } else {
              reportEvent(buildTrackingString(this.deviceId, this.campaignId, String.valueOf(this.timestamp), this.bigPictureButton));
            }
            actionValue = this.extras.getString("notification_web_url");
            LogUtils.debug(TAG, "url = " + String.valueOf(actionValue));
            // With a missing or empty URL the event is still reported, but nothing is opened.
            if (actionValue != null && actionValue.length() > 0) {
              // 1 opens InAppWebView with inapp_like_browser_view false, and 0 opens it with the
              // flag true. Any other value hands the URL to whatever app handles ACTION_VIEW.
              switch (this.browserType) {
                case 1:
                  this.actionIntent = new Intent(this,InAppWebView.class);
                  this.actionIntent.putExtra("REDIRECT_URI",actionValue);
                  this.actionIntent.putExtra("inapp_like_browser_view",false);
                  break;
                case 0:
                  this.actionIntent = new Intent(this,InAppWebView.class);
                  this.actionIntent.putExtra("REDIRECT_URI",actionValue);
                  this.actionIntent.putExtra("inapp_like_browser_view",true);
                  break;
                default:
                  this.actionIntent = new Intent(Intent.ACTION_VIEW);
                  this.actionIntent.setData(Uri.parse(actionValue));
                  break;
              }
              this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              // If the chosen target cannot start, for any reason, the URL is retried with a plain
              // ACTION_VIEW intent.
              try {
                startActivity(this.actionIntent);
              } catch (Exception e) {
                LogUtils.error(TAG, "ACTION_WEB startActivity start default system because error: " + e.toString());
                this.actionIntent = new Intent(Intent.ACTION_VIEW);
                this.actionIntent.setData(Uri.parse(actionValue));
                this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(this.actionIntent);
              }
            }
          }
          // Finishing right after dispatch keeps this activity from staying in the back stack.
          finish();
          return;
        } else if (actionValue.equals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_MARKET")) {
          this.extras = getIntent().getExtras();
          if (this.extras != null) {
            this.campaignId = this.extras.getInt("campaign_id", 0);

            this.bigPictureButton = this.extras.getString("big_picture_button");
            if (this.bigPictureButton == null) {
              reportEvent(buildTrackingString(this.deviceId, this.campaignId, String.valueOf(this.timestamp), "N"));
            } else {
              reportEvent(buildTrackingString(this.deviceId, this.campaignId, String.valueOf(this.timestamp), this.bigPictureButton));
            }
            String marketName = this.extras.getString("notification_market_name");
            if (marketName != null) {
              this.actionIntent = new Intent(Intent.ACTION_VIEW);
              // The whole market name string is parsed as the view URI, so the sender supplies a
              // complete URI rather than a bare package name.
              this.actionIntent.setData(Uri.parse(marketName));
              this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              try {
                startActivity(this.actionIntent);
              } catch (ActivityNotFoundException e) {
                LogUtils.error(TAG, "Handle market error: " + e.toString());
              }
            }
          }
          finish();
          return;
        } else if (actionValue.equals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_SMS")) {
          this.extras = getIntent().getExtras();
          if (this.extras != null) {
            this.campaignId = this.extras.getInt("campaign_id", 0);

            this.bigPictureButton = this.extras.getString("big_picture_button");
            if (this.bigPictureButton == null) {
              reportEvent(buildTrackingString(this.deviceId, this.campaignId, String.valueOf(this.timestamp), "N"));
            } else {
              reportEvent(buildTrackingString(this.deviceId, this.campaignId, String.valueOf(this.timestamp), this.bigPictureButton));
            }
            // notification_smsto already carries the smsto: prefix added by SmartNotification;
            // sms_body is passed on as an extra for the SMS app.
            String smsto = this.extras.getString("notification_smsto");
            String smsBody = this.extras.getString("sms_body");
            this.actionIntent = new Intent(Intent.ACTION_VIEW);
            this.actionIntent.setData(Uri.parse(smsto));
            this.actionIntent.putExtra("sms_body", smsBody);
            this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
              startActivity(this.actionIntent);
            } catch (ActivityNotFoundException e) {
              LogUtils.error(TAG, "Handle sms error: " + e.toString());
            }
          }
          finish();
          return;
        } else if (actionValue.equals("pl.zenteno.android.mobiempush.ACTION_NOTIFICATION_CLICK2CALL")) {
          this.extras = getIntent().getExtras();
          if (this.extras != null) {
            this.campaignId = this.extras.getInt("campaign_id", 0);

            this.bigPictureButton = this.extras.getString("big_picture_button");
            if (this.bigPictureButton == null) {
              reportEvent(buildTrackingString(this.deviceId, this.campaignId, String.valueOf(this.timestamp), "N"));
            } else {
              reportEvent(buildTrackingString(this.deviceId, this.campaignId, String.valueOf(this.timestamp), this.bigPictureButton));
            }
            String callto = this.extras.getString("notification_call_number");
            this.actionIntent = new Intent(Intent.ACTION_VIEW);
            // A tel: URI with ACTION_VIEW opens the dialer with the number filled in; no call is
            // placed.
            this.actionIntent.setData(Uri.parse(callto));
            this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
              startActivity(this.actionIntent);
            } catch (ActivityNotFoundException e) {
              LogUtils.error(TAG, "Handle click2call error: " + e.toString());
            }
          }
          finish();
          return;
        } else if (actionValue.equals ("pl.zenteno.android.mobiempush.ACTION_SHORTCUT_WEB")) {
          this.extras = getIntent().getExtras();
          if (this.extras != null) {
            this.campaignId = this.extras.getInt("campaign_id", 0);
            this.browserType = this.extras.getInt("browser_type", 0);
            reportEvent( buildTrackingString( this.deviceId, this.campaignId, String.valueOf( this.timestamp), "S"));
            actionValue = this.extras.getString("shortcut_web_url");
            if (actionValue != null && actionValue.length() > 0) {
              switch (this.browserType) {
                case 1:
                  this.actionIntent = new Intent(this,InAppWebView.class);
                  this.actionIntent.putExtra("REDIRECT_URI",actionValue);
                  this.actionIntent.putExtra("inapp_like_browser_view",false);
                  break;
                case 0:
                  this.actionIntent = new Intent(this,InAppWebView.class);
                  this.actionIntent.putExtra("REDIRECT_URI",actionValue);
                  this.actionIntent.putExtra("inapp_like_browser_view",true);
                  break;
                default:
                  this.actionIntent = new Intent(Intent.ACTION_VIEW);
                  this.actionIntent.setData(Uri.parse(actionValue));
                  break;
              }
              this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              try {
                startActivity(this.actionIntent);
              } catch (Exception e) {
                LogUtils.error(TAG, "ACTION_WEB startActivity start default system because error: " + e.toString());
                this.actionIntent = new Intent(Intent.ACTION_VIEW);
                this.actionIntent.setData(Uri.parse(actionValue));
                this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(this.actionIntent);
              }
            }
          }
          finish();
          return;
        } else if (actionValue.equals("pl.zenteno.android.mobiempush.ACTION_SHORTCUT_MARKET")) {
          this.extras = getIntent().getExtras();
          if (this.extras != null) {
            this.campaignId = this.extras.getInt("campaign_id", 0);
            reportEvent(buildTrackingString( this.deviceId, this.campaignId, String.valueOf( this.timestamp), "S"));
            String marketName = this.extras.getString("shortcut_market_name");
            if (marketName != null) {
              this.actionIntent = new Intent(Intent.ACTION_VIEW);
              this.actionIntent.setData(Uri.parse(marketName));
              this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
              try {
                startActivity(this.actionIntent);
              } catch (ActivityNotFoundException e) {
                LogUtils.error(TAG, "Handle market error: " + e.toString());
              }
            }
          }
          finish();
          return;
        } else if (actionValue.equals("pl.zenteno.android.mobiempush.ACTION_SHORTCUT_SMS")) {
          this.extras = getIntent().getExtras();
          if (this.extras != null) {
            this.campaignId = this.extras.getInt("campaign_id", 0);
            reportEvent(buildTrackingString( this.deviceId, this.campaignId, String.valueOf( this.timestamp), "S"));
            String smsto = this.extras.getString("shortcut_smsto");
            String smsBody = this.extras.getString("sms_body");
            this.actionIntent = new Intent(Intent.ACTION_VIEW);
            this.actionIntent.setData(Uri.parse(smsto));
            this.actionIntent.putExtra("sms_body", smsBody);
            this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
              startActivity(this.actionIntent);
            } catch (ActivityNotFoundException e) {
              LogUtils.error(TAG, "Handle sms error: " + e.toString());
            }
          }
          finish();
          return;
        } else if (actionValue.equals("pl.zenteno.android.mobiempush.ACTION_SHORTCUT_CLICK2CALL")) {
          this.extras = getIntent().getExtras();
          if (this.extras != null) {
            this.campaignId = this.extras.getInt("campaign_id", 0);
            reportEvent(buildTrackingString( this.deviceId, this.campaignId, String.valueOf( this.timestamp), "S"));
            String callto = this.extras.getString("shortcut_call_number");
            this.actionIntent = new Intent(Intent.ACTION_VIEW);
            this.actionIntent.setData(Uri.parse(callto));
            this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.actionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            try {
              startActivity(this.actionIntent);
            } catch (ActivityNotFoundException e) {
              LogUtils.error(TAG, "Handle click2call error: " + e.toString());
            }
          }
          finish();
          return;
        }
      } else {
        finish();
        return;
      }
    }
    // Reached when the action matches none of the known strings.
    finish();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    this.actionIntent = null;
    this.extras = null;
    this.deviceId = null;
    this.bigPictureButton = null;
    this.campaignId = 0;
    this.timestamp = null;
    LogUtils.debug(TAG, "onDestroy");
  }

  /**
   * Joins the fields with ';' and ends with the '#$#' marker. For example, device "abc", campaign
   * 12, timestamp T and tag B1 give "abc;12;T;B1#$#". A null deviceId appears as the text null.
   */
  private static String buildTrackingString(String deviceid, int campaignId, String timestamp, String action){
    return deviceid + ";" + campaignId + ";" + timestamp + ";" + action + "#$#";
  }

  /**
   * Passes the tracking line to the injected API.
   */
  private void reportEvent(String data) {
    smartpushApi.sendEvent(data);
  }


}
