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
 * Starts the stand-in servers of stubs/ (the REST hosts and the chat server), then the app the way a launcher would, with
 * Robolectric as the Android host, outside `mvn test`:
 * resolves the MAIN/LAUNCHER activity from the manifest, creates the Application, launches the activity,
 * lets the main looper run for -Drun.seconds, prints the view tree and writes a PNG of the window.
 *   mvn -q test-compile exec:exec@run-app            (-Drun.seconds=5 -Drun.screenshot=target/app.png)
 */
public final class RunApp {
    public static void main(String[] args) throws Exception {
        stubs.chat.ChatServer.start();   // the REST stand-in too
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
            Intent intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
            intent.setClassName(context, cls.getName());
            System.out.println("launcher activity: " + cls.getName());

            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            long seconds = Long.getLong("run.seconds", 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            // Follow the screens the app starts (the splash hands over to the main screen), as the
            // system would; the last one is shown.
            for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null && next.getComponent() != null;
                    next = shadowOf(activity).getNextStartedActivity()) {
                Class<? extends Activity> nextCls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                System.out.println("started activity: " + nextCls.getName());
                controller = Robolectric.buildActivity(nextCls, next).setup();
                activity = controller.get();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
            }

            View root = activity.getWindow().getDecorView();
            dump(root, "");
            String png = System.getProperty("run.screenshot", "target/app-screenshot.png");
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(png);
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("screenshot: " + out.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
            controller.pause().stop().destroy();
            System.out.println("activity destroyed; app ran for " + seconds + " s of looper time");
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
