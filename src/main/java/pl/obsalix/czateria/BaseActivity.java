/*
 * Base activity shared by the app's screens, tying lifecycle callbacks to an EventBus.
 * Runtime-permission and API-resolution requests arrive as bus events; they are queued in
 * per-activity lists and matched by request code when the system delivers a result. Resume and
 * pause post sticky and plain lifecycle events, forward the activity's hashCode to the IWA app
 * state, and attach or detach a soft-keyboard listener that reports visibility changes. Dialogs
 * are shown directly or through bus events aimed at a specific activity class.
 */
package pl.obsalix.czateria;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.intentsoftware.addapptr.AATKit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pl.obsalix.czateria.backend.CzateriaContentProvider;
import pl.obsalix.czateria.comp.CoreFragment;
import pl.obsalix.czateria.comp.dialog.CustomDialogFragment;
import pl.obsalix.czateria.comp.dialog.fragment.BaseChildDialogFragment;
import pl.obsalix.czateria.comp.main.event.CloseAppEvent;
import pl.obsalix.czateria.comp.main.event.OnActivityResumePauseEvent;
import pl.obsalix.czateria.comp.main.event.OnPauseActivityEvent;
import pl.obsalix.czateria.comp.main.event.OnResumeActivityEvent;
import pl.obsalix.czateria.comp.main.event.OnStopActivityEvent;
import pl.obsalix.czateria.comp.main.event.RequestAndroidPermissionEvent;
import pl.obsalix.czateria.comp.main.event.SoftKeyboardVisibilityChangeEvent;
import pl.obsalix.czateria.comp.main.event.location.ResolvableApiExceptionEvent;
import pl.obsalix.czateria.comp.main.navigator.event.ShowDialogFragmentEvent;
import pl.obsalix.czateria.util.ScreenUtils;
import pl.obsalix.czateria.util.leaks.AudioServiceActivityLeak;
import pl.obsalix.iwamobilesdk.IWA;
import pl.obsalix.iwamobilesdk.IWAAppState;
import pl.obsalix.iwamobilesdk.Logger;
import pl.obsalix.msb.core.MobileServicesBridge;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Permission events awaiting onRequestPermissionsResult. An event is added just before its
     * request and removed once its result is dispatched.
     */
    private final List<RequestAndroidPermissionEvent> pendingPermissionEvents = new ArrayList<>(4);
    /**
     * Resolution events awaiting onActivityResult, matched by requestCode and removed after
     * dispatch.
     */
    private final List<ResolvableApiExceptionEvent> pendingResolutionEvents = new ArrayList<>(2);
    private FragmentManager fragmentManager;
    private SoftKeyboardListener keyboardListener;
    /**
     * Last keyboard state posted by SoftKeyboardListener, so an event is posted only when the
     * state flips.
     */
    private boolean keyboardVisible = false;

    /**
     * Static, so the flag is shared by every BaseActivity instance. Each onResume sets it to true,
     * and only markInactive clears it.
     */
    protected static boolean active = true;

    @CallSuper
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        Timber.e("onAttachFragment: %s", CoreFragment.getFragmentName(fragment.getClass()));
    }

    /**
     * The activity's hashCode becomes the IWA activeId. The same value is passed to
     * appState.onResume and onPause, so the app state can tell which activity instance is
     * reporting.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.ActivityTheme);
        CzateriaContentProvider.getInstance().unbindService();

        fragmentManager = getSupportFragmentManager();

        IWAAppState appState = IWA.INSTANCE.appState;
        int hashCode = hashCode();
        Logger.log("create: %s", hashCode);
        appState.activeId = hashCode;
    }

    /**
     * Returns the first child of the content frame. It is null before any content view is set,
     * which is why callers check for null.
     */
    private static View getContentView(Activity activity) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        return root.getChildAt(0);
    }

    /**
     * The handled flag lets only the first subscriber act on an event when several activities
     * receive it. A checkOnly event is denied at once without prompting. Otherwise the event is
     * queued before the request, so the result callback can find it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestAndroidPermissionEvent event) {
        if (event.handled) {
            // already handled
            return;
        }
        event.handled = true;

        if (ContextCompat.checkSelfPermission(this, event.permission)
                != PackageManager.PERMISSION_GRANTED) {

            if (event.checkOnly) {
                event.onDenied.run();
                return;
            }

            pendingPermissionEvents.add(event);

            ActivityCompat.requestPermissions(this, new String[]
                    {event.permission}, event.requestCode);
        } else {
            event.onGranted.run();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Empty result arrays mean the request was interrupted: every queued event with that
        // requestCode is denied and dropped. Otherwise an event is resolved only if its permission
        // equals permissions[0], since each request asks for a single permission. Events with
        // other codes stay queued.
        boolean isNotGranted = (permissions.length == 0 || grantResults.length == 0);
        Iterator<RequestAndroidPermissionEvent> iterator = pendingPermissionEvents.iterator();
        while (iterator.hasNext()) {
            RequestAndroidPermissionEvent event = iterator.next();
            if (requestCode == event.requestCode && isNotGranted) {
                Timber.w("Grant permissions was interrupted, %s", event.permission);
                event.onDenied.run();
                iterator.remove();
            } else if (requestCode == event.requestCode && !isNotGranted && permissions[0].equals(event.permission)) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    event.onGranted.run();
                } else {
                    event.onDenied.run();
                }
                iterator.remove();
            }
            // ignore other requests
        }
    }

    /**
     * Same handled guard as the permission handler. The event is queued before resolution starts,
     * because its outcome only arrives later in onActivityResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResolvableApiExceptionEvent event) throws Throwable {
        if (event.handled) {
            return;
        }

        event.handled = true;
        pendingResolutionEvents.add(event);

        event.exception.startResolutionForResult(this, event.requestCode);
    }

    /**
     * RESULT_OK runs onResolved and RESULT_CANCELED runs onCanceled. Any other result code runs
     * neither callback, but the matching event is still removed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Iterator<ResolvableApiExceptionEvent> iterator = pendingResolutionEvents.iterator();
        while (iterator.hasNext()) {
            ResolvableApiExceptionEvent event = iterator.next();
            if (requestCode == event.requestCode) {
                if (resultCode == Activity.RESULT_OK) {
                    event.onResolved.run();
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    event.onCanceled.run();
                }
                iterator.remove();
            }
            // ignore other requests
        }
    }

    /**
     * Rebinds the content provider's service before finishAffinity closes every activity in this
     * task. onCreate and onRestart unbind it again if the app comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseAppEvent event) {
        Timber.e("close app event");
        CzateriaContentProvider.getInstance().bindService();
        finishAffinity();
    }

    /**
     * The sticky resume/pause event keeps the latest state available to subscribers that register
     * later. A new keyboard listener is created on each resume because onPause detaches the
     * previous one.
     */
    @CallSuper
    @Override
    public void onResume() {
        Timber.d("activity %s:: onResume", getClass());
        super.onResume();

        if (MobileServicesBridge.isGms()) {
            AATKit.onActivityResume(this);
        }

        EventBus.getDefault().postSticky(new OnActivityResumePauseEvent(getClass(), OnActivityResumePauseEvent.LifecycleMethod.RESUME));

        IWA.INSTANCE.appState.onResume(hashCode());

        View view = getContentView(this);
        if (view != null) {
            keyboardListener = new SoftKeyboardListener(view);
            view.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        }

        EventBus.getDefault().post(new OnResumeActivityEvent(this));
        active = true;
    }

    @Override
    protected void onRestart() {
        CzateriaContentProvider.getInstance().unbindService();
        super.onRestart();
    }

    /**
     * PAUSE is posted and AATKit is paused before super.onPause. The keyboard listener is removed
     * here, so no visibility events come from a paused activity.
     */
    @CallSuper
    @Override
    public void onPause() {
        Timber.d("activity %s:: onPause", getClass());

        EventBus.getDefault().postSticky(new OnActivityResumePauseEvent(getClass(), OnActivityResumePauseEvent.LifecycleMethod.PAUSE));

        if (MobileServicesBridge.isGms()) {
            AATKit.onActivityPause(this);
        }

        super.onPause();

        IWA.INSTANCE.appState.onPause(hashCode());


        View view = getContentView(this);
        if (view != null && keyboardListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }

        EventBus.getDefault().post(new OnPauseActivityEvent(this));
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new OnStopActivityEvent(this));
    }

    @CallSuper
    @Override
    public void onDestroy() {
        // This class never registers itself, so it checks isRegistered before unregistering.
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Every activity on the bus receives this event. Only the one whose runtime class equals
     * activityClass exactly shows the dialog; a subclass or superclass does not match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowDialogFragmentEvent event) {
        Timber.d("onMessageEvent: %s", event);
        Timber.d("showDialogFragment from event: %s, %s, %s", event.fragmentClass,
                event.activityClass, event.bundle);
        if (getClass().equals(event.activityClass)) {
            Timber.d("showDialogFragment from event _ target correct");
            showDialogFragment(event.fragmentClass, event.bundle);
        } else {
            Timber.d("showDialogFragment from event _ other target, current: %s",
                    getClass());
        }
    }

    protected final void showDialogFragment(
            @NonNull final Class<? extends BaseChildDialogFragment> className) {
        Timber.d("showDialogFragment: %s", className);
        showDialogFragment(className, null);
    }

    /**
     * A caller-supplied bundle is modified in place to carry the dialog class under "className";
     * null gets a fresh bundle. Every dialog uses the same tag, "fragment_alert".
     */
    protected final void showDialogFragment(
            @NonNull final Class<? extends BaseChildDialogFragment> className,
            @Nullable final Bundle bundle) {
        Timber.d("showDialogFragment: %s, %s", className, bundle);
        Bundle args = (bundle != null) ? bundle : new Bundle();

        args.putSerializable("className", className);
        CustomDialogFragment dialogFragment = CustomDialogFragment.newInstance(args);
        dialogFragment.show(fragmentManager, "fragment_alert");
    }

    /**
     * On API 19 and lower, the base context is wrapped by AudioServiceActivityLeak.wrap before
     * being attached. Newer versions attach it unchanged.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            super.attachBaseContext(AudioServiceActivityLeak.wrap(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    /**
     * Treats the keyboard as visible when the root view is more than 100dp taller than the visible
     * window frame. For example, at 3x density the threshold is 300px: a root of 1920px with a
     * visible frame of 1100px gives 820 > 300, so it counts as showing.
     */
    class SoftKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final View rootView;
        private final Rect windowFrame = new Rect();
        private final int keyboardThreshold;

        private SoftKeyboardListener(View view) {
            rootView = view;
            keyboardThreshold = (int) ScreenUtils.dpToPx(rootView.getContext(), 100f);
        }

        @Override
        public void onGlobalLayout() {
            rootView.getWindowVisibleDisplayFrame(windowFrame);
            final int heightDiff = rootView.getRootView().getHeight() - windowFrame.height();
            boolean showing = heightDiff > keyboardThreshold;
            // Layout passes are frequent, so an event is posted only when the computed state
            // differs from keyboardVisible.
            if (showing == keyboardVisible) {
                return;
            }
            keyboardVisible = showing;

            EventBus.getDefault().post(new SoftKeyboardVisibilityChangeEvent(BaseActivity.this, keyboardVisible));
        }
    }

    /**
     * Opens links like LinkMovementMethod, but catches ActivityNotFoundException when no app can
     * handle a link, shows a toast, and reports the touch as consumed. The toast uses the activity
     * field as its context; nothing in this class assigns it.
     */
    public class CustomMovementCheck extends LinkMovementMethod {

        BaseActivity activity;

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                return super.onTouchEvent(widget, buffer, event);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, R.string.no_browser, Toast.LENGTH_LONG).show();
                Timber.e(e);
            }
            return true;
        }

    }

    /**
     * Clears the shared static flag. The next onResume of any BaseActivity sets it back to true.
     */
    public static void markInactive() {
        active = false;
    }

    public static boolean isActive() {
        return active;
    }
}
