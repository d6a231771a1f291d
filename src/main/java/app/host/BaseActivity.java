/*
 * Abstract base activity that applies the stored font scale to the configuration, keeps the chat
 * service connected and reacts to EventBus events for closing the app, showing routed dialogs,
 * opening links, resetting and asking for location permission or location settings resolution.
 * Location work takes two steps: an event handler stores the event in permissionCallbacks or
 * activityResultCallbacks and starts the system flow, and onRequestPermissionsResult or
 * onActivityResult later runs and removes the stored callbacks. onResume installs a fresh
 * KeyboardLayoutListener on the content view and onPause removes it. Both post sticky lifecycle
 * events and report this instance's hash code to the foreground tracker.
 */
package app.host;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.analytics.ForegroundTracker;
import app.analytics.IwaTracker;
import app.chat.bridge.AppUtils;
import app.chat.bridge.ServiceClient;
import app.chat.bridge.SessionManager;
import app.location.events.LocationResolution;
import app.location.LocationUtils;
import app.nav.Route;
import app.dialog.BaseDialogFragment;
import app.settings2.Settings2;
import app.ui.util.DisplayUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dialog.CustomDialogFragment;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.CzateriaApplication;
import pl.obsalix.czateria.R;

import pl.obsalix.czateria.comp.main.event.OnActivityResumePauseEvent;
import pl.obsalix.czateria.comp.main.event.OnActivityResumePauseEvent.LifecycleMethod;
import pl.obsalix.czateria.comp.main.event.OnResumeActivityEvent;
import pl.obsalix.czateria.comp.main.event.OnStopActivityEvent;
import pl.obsalix.czateria.comp.main.event.SoftKeyboardVisibilityChangeEvent;
import appevents.LocationPermissionEvent;
import appevents.OutOfNetworkEvent;
import appevents.ResetRequestEvent;

import logging.Logger2;
import logging.Logger2.LogWriter;

import pl.obsalix.msb.core.MobileServicesBridge;

import compat.ContextColors;
import androidx.core.app.ActivityCompat;
import com.google.firebase.FirebaseApp;
import debug.DebugLog;
import scheduling.DelayedEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import sessionevents.UrlEvent;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by all instances; onResume sets it to true and ExitTask reads it.
     */
    public static boolean isResumed = true;

    /**
     * Cached in onCreate; showDialogFragment relies on it, so dialogs can only be shown once
     * onCreate has run.
     */
    public FragmentManager fragmentManager;
    /**
     * Location permission events waiting for onRequestPermissionsResult; each is removed once its
     * result for request code 5032 is handled.
     */
    public final ArrayList<LocationPermissionEvent> permissionCallbacks = new ArrayList<>(4);
    /**
     * Location resolutions waiting for onActivityResult; all of them are removed when a result
     * with request code 5033 arrives.
     */
    public final ArrayList<LocationResolution> activityResultCallbacks = new ArrayList<>(2);

    /**
     * Last keyboard state seen by KeyboardLayoutListener, so an event is posted only when the
     * state changes.
     */
    public boolean keyboardVisible = false;
    /**
     * Listener installed by the latest onResume; onPause detaches it.
     */
    public KeyboardLayoutListener keyboard;


    /**
     * Global layout listener that infers soft keyboard visibility from how much of the root view's
     * height the window's visible frame has lost.
     */
    public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        public final View anchor;
        public final int threshold;
        public final Rect bounds = new Rect();

        public KeyboardLayoutListener(View anchor) {
            this.anchor = anchor;
            // 100 dp is converted to pixels once, at the anchor's density; for example 275 px at a
            // density of 2.75.
            this.threshold = (int) DisplayUtils.dpToPx(anchor.getContext(), 100.0f);
        }

        @Override
        public final void onGlobalLayout() {
            View view = this.anchor;

            Rect rect = this.bounds;
            view.getWindowVisibleDisplayFrame(rect);

            // Example: a root view 2000 px tall and a visible frame 1200 px tall give a delta of
            // 800, above a 275 px threshold, so the keyboard counts as visible.
            int heightDelta = this.anchor.getRootView().getHeight() - rect.height();

            // The keyboard counts as shown once the visible frame lost more than 100 dp.
            boolean isVisible = heightDelta > this.threshold;
            BaseActivity activity = BaseActivity.this;
            // Global layout fires on every layout pass; returning while the state is unchanged
            // limits the event to one per show or hide.
            if (isVisible == activity.keyboardVisible) {
                return;
            }
            activity.keyboardVisible = isVisible;

            // The event carries this activity together with the new visibility.
            EventBus.getDefault().post(
                    new SoftKeyboardVisibilityChangeEvent(activity, isVisible)
            );
        }
    }


    /**
     * Copies the incoming configuration, sets the stored font scale on the copy and applies it as
     * an override before the base context is attached, so resources resolved afterwards use the
     * app's text size setting. On API 28 devices whose manufacturer is Samsung, the base context
     * is wrapped in SemClipboardContext, which substitutes the semclipboard system service.
     */
    @Override
    public final void attachBaseContext(Context context) {

        // Working on a copy leaves the context's own configuration object unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());

        config.fontScale = Settings2.getFontScale();

        applyOverrideConfiguration(config);
        if (Build.VERSION.SDK_INT == 28 && Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            super.attachBaseContext(new SemClipboardContext(context));
            return;
        }
        super.attachBaseContext(context);
    }

    /**
     * Only request code 5033 is handled: RESULT_OK (-1) asks for the current location once per
     * stored resolution, RESULT_CANCELED (0) runs that resolution's action, and every stored
     * resolution is removed for any result code. Results with other request codes leave the list
     * as it is.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removal goes through the iterator because the list changes while it is traversed;
        // removing from the list directly would throw ConcurrentModificationException.
        Iterator<LocationResolution> iterator = this.activityResultCallbacks.iterator();

        while (iterator.hasNext()) {
            LocationResolution resolution = iterator.next();
            if (requestCode == 5033) {
                if (resultCode == -1) {
                    LocationUtils.requestCurrentLocation();
                } else if (resultCode == 0) {
                    resolution.action.run();
                }
                iterator.remove();
            }
        }
    }

    /**
     * Starts the chat service connection, caches the fragment manager and records this instance in
     * the foreground tracker. A NullPointerException while reaching the session service becomes an
     * UnsupportedOperationException: crash reporting is set up on the spot, keys describing how
     * far application setup got are attached, and the exception is recorded and then thrown, so
     * creation does not complete.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(R.style.ActivityTheme);

        try {
            AppUtils.checkMainThread();
            SessionManager sessionManager = SessionManager.instance;
            AppUtils.checkMainThread();
            ServiceClient serviceClient = sessionManager.service;
            // Connects only when there is no service messenger yet and no attempt is in progress,
            // so repeated creations do not start parallel connections.
            if (serviceClient.serviceMessenger == null && !serviceClient.isConnecting) {
                serviceClient.connect();
            }
        } catch (NullPointerException e) {
            UnsupportedOperationException exception = new UnsupportedOperationException("czateria content provider unavailable");
            // Logging and crash reporting are initialised here because the report below depends on
            // them.
            Logger2.plant(new CzateriaApplication.CrashlyticsLogTree());
            MobileServicesBridge.INSTANCE.initialize(this);
            FirebaseApp.initializeApp(this);
            CzateriaApplication.loggingEnabled = true;
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);


            FirebaseCrashlytics.getInstance().setCustomKey("processName", AppUtils.getProcessName(this));
            FirebaseCrashlytics.getInstance().setCustomKey("CzateriaApplication constructor called", CzateriaApplication.constructed);
            CzateriaApplication czateriaApplication = CzateriaApplication.instance;
            FirebaseCrashlytics.getInstance().setCustomKey("onCreateInApplicationStarted", czateriaApplication != null);
            FirebaseCrashlytics.getInstance().setCustomKey("onCreateInApplicationEnded", CzateriaApplication.appInitialized);
            // The report records the application's class names, or notes that the application
            // object is null.
            if (getApplication() != null) {
                String str = getApplication().getClass().getCanonicalName();
                if (str == null) {
                    str = "canonical name is null";
                }
                FirebaseCrashlytics.getInstance().setCustomKey("applicationClassCanonical", str);
                FirebaseCrashlytics.getInstance().setCustomKey("applicationClassSimple", getApplication().getClass().getSimpleName());
            } else {
                FirebaseCrashlytics.getInstance().setCustomKey("application", "is null");
            }
            FirebaseCrashlytics.getInstance().recordException(exception);
            throw exception;
        }

        this.fragmentManager = getSupportFragmentManager();

        ForegroundTracker appState = IwaTracker.INSTANCE.appState;
        int hash = hashCode();
        DebugLog.log("create: " + hash);
        // The hash code identifies this instance to the tracker; onPause and onResume pass the
        // same value.
        appState.lastSentId = hash;
    }


    /**
     * Leaves EventBus only if this instance is registered, so a destroyed activity stops receiving
     * events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Disconnects the chat session and finishes every activity in this task's affinity. When the
     * event asks for a restart, ExitTask runs on the main looper 3000 ms later and ends the
     * process with System.exit(0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OutOfNetworkEvent event) {
        LogWriter logWriter = Logger2.logWriter;
        Object[] args = {event.exception};
        logWriter.info("close app event, action: %s", args);
        AppUtils.checkMainThread();
        SessionManager.instance.disconnect();
        finishAffinity();
        if (event.restart) {
            new Handler(Looper.getMainLooper()).postDelayed(new ExitTask(), 3000L);
        }

    }


    /**
     * Posts a sticky PAUSE event, so subscribers that register later still see the latest
     * lifecycle state. Then it reports the pause to the tracker, detaches the keyboard listener
     * and posts DelayedEvent(10).
     */
    @Override
    public void onPause() {
        LogWriter logWriter = Logger2.logWriter;
        Class cls = getClass();
        logWriter.debug("activity %s:: onPause", cls);
        EventBus.getDefault().postSticky(new OnActivityResumePauseEvent(cls, LifecycleMethod.PAUSE));
        super.onPause();
        IwaTracker.INSTANCE.appState.pause(hashCode());
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Each onResume adds a new listener, so without this removal the listeners from earlier
        // resumes would keep firing on the same observer.
        if (childAt != null && keyboard != null) {
            childAt.getViewTreeObserver().removeOnGlobalLayoutListener(this.keyboard);
        }
        EventBus.getDefault().post(new DelayedEvent(10));
    }


    /**
     * Completes location permission requests started by the LocationPermissionEvent handler, and
     * only for request code 5032. Empty results count as an interrupted request: each stored
     * event's onDenied runs and the event is removed. When results exist, only the first
     * permission and result pair is checked. If that permission is ACCESS_FINE_LOCATION, result 0
     * (granted) runs onGranted, anything else runs onDenied, and the event is removed. Events stay
     * in the list for other request codes or other first permissions.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Iterator<LocationPermissionEvent> iterator = this.permissionCallbacks.iterator();
        // Example: grantResults {} with permissions {ACCESS_FINE_LOCATION} counts as empty, so
        // every stored callback is denied.
        boolean isEmpty = grantResults.length == 0 || permissions.length == 0;

        while (iterator.hasNext()) {
            LocationPermissionEvent event = iterator.next();
            Runnable denied = event.onDenied;

            if (requestCode == 5032 && isEmpty) {
                Object[] args = new Object[]{"android.permission.ACCESS_FINE_LOCATION"};
                Logger2.logWriter.warning("Grant permissions was interrupted, %s", args);
                denied.run();
                iterator.remove();
            } else if (requestCode == 5032 && !isEmpty) {
                if (permissions[0].equals("android.permission.ACCESS_FINE_LOCATION")) {
                    if (grantResults[0] == 0) {
                        event.onGranted.run();
                    } else {
                        denied.run();
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Reconnects the chat service, with the same guard as onCreate, before the activity restarts
     * from the stopped state.
     */
    @Override
    public void onRestart() {
        AppUtils.checkMainThread();
        SessionManager sessionManager = SessionManager.instance;
        AppUtils.checkMainThread();
        ServiceClient serviceClient = sessionManager.service;
        if (serviceClient.serviceMessenger == null && !serviceClient.isConnecting) {
            serviceClient.connect();
        }
        super.onRestart();
    }

    /**
     * Mirrors onPause. It posts a sticky RESUME event, reports the resume to the tracker with the
     * same hash code and installs a new KeyboardLayoutListener. It then posts
     * OnResumeActivityEvent and sets the static isResumed flag.
     */
    @Override
    public void onResume() {
        LogWriter logWriter = Logger2.logWriter;
        Class cls = getClass();
        logWriter.debug("activity %s:: onResume", cls);
        super.onResume();
        // In high contrast mode the navigation bar is set to black on every resume.
        if (Settings2.isHighContrast()) {
            getWindow().setNavigationBarColor(ContextColors.getColor(this, R.color.colorBlack));
        }
        EventBus.getDefault().postSticky(new OnActivityResumePauseEvent(cls, LifecycleMethod.RESUME));

        IwaTracker.INSTANCE.appState.resume(hashCode());

        // The first child of android.R.id.content is the root of the inflated layout; when there
        // is none, no keyboard listener is installed.
        View childAt = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        if (childAt != null) {
            this.keyboard = new KeyboardLayoutListener(childAt);
            ViewTreeObserver observer = childAt.getViewTreeObserver();
            KeyboardLayoutListener listener = this.keyboard;
            observer.addOnGlobalLayoutListener(listener);
        }

        EventBus.getDefault().post(new OnResumeActivityEvent(this));
        isResumed = true;

    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new OnStopActivityEvent(this));
    }

    /**
     * Shows a CustomDialogFragment whose arguments carry the dialog class under "className". A
     * null bundle is replaced by an empty one, and a bundle passed in is modified in place. The
     * fragment is shown with the tag fragment_alert through the manager cached in onCreate.
     */
    public final void showDialogFragment(Bundle bundle, Class dialogClass) {
        Object[] args = {dialogClass, bundle};
        Logger2.logWriter.debug("showDialogFragment: %s, %s", args);
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putSerializable("className", dialogClass);
        Logger2.logWriter.debug("newInstance");
        CustomDialogFragment fragment = new CustomDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(this.fragmentManager, "fragment_alert");
    }

    /**
     * Shorthand that shows a dialog class with no arguments.
     */
    public final void showDialog(Class<? extends BaseDialogFragment> dialogClass) {
        Object[] args = {dialogClass};
        Logger2.logWriter.debug("showDialogFragment: %s", args);
        this.showDialogFragment(((Bundle) null), dialogClass);
    }

    /**
     * The handled flag makes only the first receiver act on an event. Without fine location
     * permission, the event is stored and the system request is made with code 5032, which
     * onRequestPermissionsResult answers; with the permission already granted, onGranted runs at
     * once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationPermissionEvent event) {
        if (!event.handled) {
            event.handled = true;
            // Any nonzero check result is treated as not granted.
            if (ContextColors.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                this.permissionCallbacks.add(event);
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 5032);
            } else {
                event.onGranted.run();
            }
        }
    }

    /**
     * Marks the event resolved so it is acted on once, stores it for onActivityResult and starts
     * the resolution UI from this activity; a SendIntentException from startResolution propagates
     * out of the handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LocationResolution event) throws IntentSender.SendIntentException {
        if (!event.resolved) {
            event.resolved = true;
            this.activityResultCallbacks.add(event);
            event.exception.startResolution(this);
        }
    }


    /**
     * Shows the route's screen class as a dialog only when the route's fragmentClass is this
     * activity's class; any other activity that receives the same event only logs it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Route event) {
        LogWriter logWriter = Logger2.logWriter;
        Object[] args = {event};
        logWriter.debug("onMessageEvent: %s", args);
        Class screenClass = event.screenClass;
        Class fragmentClass = event.fragmentClass;
        Bundle bundle = event.args;

        Object[] newArgs3 = {screenClass, fragmentClass, bundle};
        Logger2.logWriter.debug("showDialogFragment from event: %s, %s, %s", newArgs3);

        if (getClass().equals(fragmentClass)) {
            Logger2.logWriter.debug("showDialogFragment from event _ target correct");
            showDialogFragment(bundle, screenClass);
        } else {
            Logger2.logWriter.debug("showDialogFragment from event _ other target, current: %s", getClass());
        }
    }


    /** A web link tapped in one of the app's pages (PageLoadClient): opened outside the app, as the consent page's are. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UrlEvent event) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.url)));
    }

    /**
     * recreate() builds a new instance, so attachBaseContext runs again and a changed font scale
     * setting takes effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetRequestEvent event) {
        Logger2.logWriter.debug("onMessageEvent: %s", new Object[]{event});
        recreate();
    }
}
