package com.caldebex.photoeffectstudio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import com.tradplus.ads.AppPrefs;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the launcher activity as Android would, lets the app go its
 * own way, prints each screen it reaches and saves a picture of each to target/screens/.
 * Run with: mvn -B test -Dtest=StartRun -Dstart.steps=6 (add -Dstart.laterRun=true for a later run)
 * The screen is a phone's (411 x 891 dp), not Robolectric's small default.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartRun {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0);
        if (found.isEmpty()) {
            System.out.println("start: no launcher activity in the manifest yet");
            return;
        }
        launch.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        if (Boolean.getBoolean("start.laterRun")) {
            // -Dstart.laterRun=true: the app has run before on this device
            AppPrefs.setNewUser(RuntimeEnvironment.getApplication(), false);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        int steps = Integer.getInteger("start.steps", 6);
        Intent next = launch;
        for (int i = 1; next != null && i <= steps; i++) {
            if (next.getComponent() == null) {
                System.out.println("start: the app asks for " + next + ", which is no screen of its own");
                break;
            }
            Class<? extends Activity> cls =
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            // the app's init thread and the server's answers come in real time: give the screen 2 s
            // for them, and up to 5 s to move on
            for (int w = 0; w < 50 && !activity.isFinishing()
                    && (w < 20 || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null); w++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            }
            String name = i + "-" + cls.getSimpleName();
            System.out.println("start: screen " + name + (activity.isFinishing() ? " (finishing)" : ""));
            save(activity.getWindow().getDecorView(), new File(dir, name + ".png"));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void save(View root, File file) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
