package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

import cloud.CloudStub;

/**
 * The start: boots the program under Robolectric as Android would (the manifest's Application,
 * then the launcher activity, or the activity named on the command line with its extras, as
 * {@code am start} does), with the cloud stand-in of stubs/ on a free port of 127.0.0.1. Prints the
 * screen it shows and saves a PNG of it.
 * <p>
 * Arguments (or -Dstart="..."): [activity class name] [key=value extras...]; -Dstart.png names the picture
 * (target/start.png) and -Dstart.seconds how long the main looper runs on (3).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) throws Exception {
        if (args.length == 0 && !System.getProperty("start", "").trim().isEmpty()) {
            args = System.getProperty("start").trim().split("\\s+");
        }
        CloudStub cloud = CloudStub.start(0);
        System.setProperty("api.base.url", "http://127.0.0.1:" + cloud.port());
        System.setProperty("ws.url", "ws://127.0.0.1:" + cloud.wsPort() + "/ws");
        System.setProperty("update.url", "http://127.0.0.1:" + cloud.port() + "/app/version");
        System.setProperty("ys.url", "http://127.0.0.1:" + cloud.port());
        System.setProperty("brasatia.url", "http://127.0.0.1:" + cloud.port());
        System.setProperty("cmd.url", "http://127.0.0.1:" + cloud.port());
        System.setProperty("start.args", String.join("\u0001", args));
        System.out.println("cloud stand-in on 127.0.0.1:" + cloud.port());
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("The start stopped: " + failure.getException());
            failure.getException().printStackTrace(System.out);
        }
        cloud.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("start.args", "").isEmpty()
                ? new String[0] : System.getProperty("start.args").split("\u0001");
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String name = args.length > 0 ? args[0] : launcher();
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        for (int i = 1; i < args.length; i++) {
            String[] kv = args[i].split("=", 2);
            intent.putExtra(kv[0], kv.length > 1 ? kv[1] : "");
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        long until = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 3);
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("Started next: " + next.getComponent().getClassName());
        }
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        }
        System.out.println("Screen: " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : "")
                + (root != activity.getWindow().getDecorView() ? " with a dialog" : ""));
        print(root);
        save(root, System.getProperty("start.png", "target/start.png"));
    }

    private static String launcher() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, PackageManager.MATCH_ALL);
        return found.get(0).activityInfo.name;
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, String file) throws Exception {
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file + " (" + w + "x" + h + ")");
    }
}
