/*
 * Robolectric tests that drive the app's start flow. Each test launches SplashActivity with a
 * launcher intent, lets the main looper run for five seconds and reads the next started intent
 * from the application's shadow. The first-run test then starts that screen and expects it not to
 * finish. The later-run test clears the new-user flag, opens MainActivity and checks which tab
 * fragment is visible before and after tapping two tab views. Every activity built through start
 * is kept in started, so the After method can tear it down.
 */
package com.caldebex.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.caldebex.fotor.main.HomePageFragment;
import com.caldebex.fotor.main.aitools.HomeAiToolsFragment;
import com.caldebex.fotor.main.discover.DiscoverFragment;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The app's start: the launcher's SplashActivity leads a first run to the welcome path, a later one to MainActivity's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class StartFlowTest {
    /**
     * Set in the Before method from the Robolectric application. It serves as the context for
     * intents and prefs, and its shadow is where started intents are read.
     */
    private App app;
    /**
     * Holds each controller that start builds, in creation order, so destroyActivities can reach
     * them all.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void finishAppInit() {
        app = (App) RuntimeEnvironment.getApplication();
        // the app's init thread runs in real time; the splash waits for it (as every later screen does here)
        app.initIfNeeded();
    }

    /** Destroys what a test started: the app's activity list (ActivityUtils) outlives the test. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            // Steps through the lifecycle in order, because setup left each activity resumed.
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup creates, starts and resumes the activity and makes it visible, so the activity
        // returned is already resumed.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** Starts the activity, lets its timers run and returns the screen it opens next. */
    private Intent next(Class<? extends Activity> cls, Intent intent) {
        start(cls, intent);
        // Advances the main looper's clock by five seconds and runs delayed tasks that fall due in
        // that window. A splash delay longer than that leaves no started intent, so the intent
        // returned is null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Removes and returns the oldest recorded started intent, so each call consumes one.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return next(SplashActivity.class, intent.setClass(app, SplashActivity.class));
    }

    @Test
    public void firstRunGoesToWelcome() {
        Intent welcome = launch();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());
        assertFalse(start(WelcomeActivity.class, welcome).isFinishing());
    }

    @Test
    public void laterRunOpensMainWithItsTabs() {
        // Set before launch so the splash picks MainActivity rather than the welcome path.
        AppPrefs.setNewUser(app, false);
        Intent main = launch();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        MainActivity activity = start(MainActivity.class, main);
        // Runs tasks still queued on the main looper after setup.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomePageFragment);
        // Expects four fragments in the container. With shown allowing only one to be visible, the
        // others must be hidden.
        assertEquals(4, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.fragmentContainer).count());

        UserTap.tap(activity.findViewById(R.id.layoutDiscover));
        assertTrue(shown(activity) instanceof DiscoverFragment);
        UserTap.tap(activity.findViewById(R.id.layoutAiTools));
        assertTrue(shown(activity) instanceof HomeAiToolsFragment);
    }

    /** The one tab fragment that is not hidden. */
    private static Fragment shown(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragmentContainer && !f.isHidden()) {
                // Fails the test if a second visible tab fragment turns up. If none is visible,
                // null is returned and the instanceof checks fail.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
