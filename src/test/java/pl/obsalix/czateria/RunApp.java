package pl.obsalix.czateria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the stand-in servers of stubs/ (the REST hosts, the chat server and the IWA collector), then the app the way a launcher would, with
 * Robolectric as the Android host, outside `mvn test`:
 * resolves the MAIN/LAUNCHER activity from the manifest, creates the Application, launches the activity,
 * lets the main looper run for -Drun.seconds, prints the view tree and writes a PNG of the window (and one of the
 * launcher screen as it first shows, target/app-launcher.png).
 *   mvn -q test-compile exec:exec@run-app            (-Drun.seconds=5 -Drun.screenshot=target/app.png)
 */
public final class RunApp {
    public static void main(String[] args) throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("uncaught in " + thread.getName() + ":");
            e.printStackTrace();
        });
        stubs.chat.ChatServer.start();   // the REST stand-in too
        stubs.iwa.Collector.start();
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        });
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)      // real rendering, for the screenshot
    @Config(qualifiers = "w360dp-h640dp-xhdpi")  // a phone-sized screen
    public static class Launch {
        @Test
        @SuppressWarnings("unchecked")
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            System.out.println("application: " + context.getClass().getName());
            if (Boolean.getBoolean("run.log")) {   // the app's log (Timber) on stdout
                org.robolectric.shadows.ShadowLog.stream = System.out;
                timber.log.Timber.plant(new timber.log.Timber.DebugTree());
            }
            Intent intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            intent.setClassName(context, cls.getName());
            System.out.println("launcher activity: " + cls.getName());

            // Android creates a bound service when it is bound; Robolectric does not: the chat service (the
            // manifest's services of the ":service" process) is created here and answers the app's bind.
            for (android.content.pm.ServiceInfo service : context.getPackageManager().getPackageInfo(
                    context.getPackageName(), android.content.pm.PackageManager.GET_SERVICES).services) {
                if (!service.processName.endsWith(":service")) continue;
                android.app.Service created;
                android.os.IBinder binder;
                try {
                    created = Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(service.name)).create().get();
                    binder = created.onBind(new Intent().setClassName(context, service.name));
                } catch (Exception | LinkageError e) {
                    continue;
                }
                if (binder == null) continue;
                shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(
                        new android.content.ComponentName(context, service.name), binder);
                System.out.println("service: " + service.name);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            long seconds = Long.getLong("run.seconds", 1);
            run(seconds);
            shoot(activity, "target/app-launcher.png");   // the launcher screen (the splash) as it first shows
            // Follow the screens the app starts (the splash hands over to the main screen), as the
            // system would; the last one is shown.
            // A screen started for a result (the consent screen on a first start) gets the user's tap on its
            // accept button, and its result goes back to the screen that asked for it.
            for (Intent next = shadowOf(activity).peekNextStartedActivity(); next != null && next.getComponent() != null;
                    next = shadowOf(activity).peekNextStartedActivity()) {
                Activity caller = activity;
                org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
                boolean forResult = started != null && started.requestCode >= 0;
                shadowOf(caller).getNextStartedActivity();
                Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                System.out.println("started activity: " + nextCls.getName() + (forResult ? " (for a result)" : ""));
                ActivityController<? extends Activity> nextController = Robolectric.buildActivity(nextCls, next).setup();
                run(seconds);
                View accept = forResult ? findButton(nextController.get().getWindow().getDecorView(), "Akceptuj") : null;
                if (accept != null) {
                    System.out.println("tapped: " + ((TextView) accept).getText());
                    accept.performClick();
                    run(seconds);
                }
                if (forResult && nextController.get().isFinishing()) {
                    shadowOf(caller).receiveResult(next, shadowOf(nextController.get()).getResultCode(),
                            shadowOf(nextController.get()).getResultIntent());
                    nextController.pause().stop().destroy();
                    run(seconds);
                    continue;
                }
                controller = nextController;
                activity = controller.get();
            }

            dump(activity.getWindow().getDecorView(), "");
            shoot(activity, System.getProperty("run.screenshot", "target/app-screenshot.png"));
            controller.pause().stop().destroy();
            System.out.println("activity destroyed; app ran for " + seconds + " s of looper time");
        }

        private static void shoot(Activity activity, String png) throws java.io.IOException {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(png);
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }

        /** Lets the main looper run for the given seconds of looper time, as much real time passing (the
         * network answers of the stand-ins come on other threads). */
        private static void run(long seconds) throws InterruptedException {
            for (int i = 0; i < seconds * 10; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        }

        private static View findButton(View v, String prefix) {
            if (v.getVisibility() != View.VISIBLE) return null;
            if (v instanceof android.widget.Button && ((TextView) v).getText().toString().startsWith(prefix)) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View found = findButton(((ViewGroup) v).getChildAt(i), prefix);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private static void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            System.out.println(indent + v.getClass().getSimpleName() + text
                    + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
