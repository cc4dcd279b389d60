/*
 * Finds every generated view binding by walking the compiled class directory that holds R.class.
 * Each binding's static inflate method is then called with a started activity's inflater. Failures
 * are collected instead of stopping the run. Each failure is reported with its root cause and the
 * first stack frame from the app's own packages, all in one assertion at the end.
 */
package com.caldebex.photoeffectstudio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Every view binding in the build inflates its layout and finds each of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    /**
     * Passes only if every binding class that has an inflate method inflates without throwing and
     * gives a non-null root.
     */
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String rClass = "com/caldebex/photoeffectstudio/R.class";
        String rPath = new File(getClass().getClassLoader().getResource(rClass).toURI()).getPath();
        // The class directory is R.class's file path with its relative name cut off. A path ending
        // in com/caldebex/photoeffectstudio/R.class loses that suffix, leaving the directory all
        // classes are compiled under.
        Path classes = new File(rPath.substring(0, rPath.length() - rClass.length())).toPath();
        List<String> names = new ArrayList<>();
        try (Stream<Path> s = Files.walk(classes.resolve("com/caldebex"))) {
            // Relative paths under a databinding folder that end in Binding.class become class
            // names. The 6-character ".class" is dropped and slashes turn into dots.
            s.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class"))
                    .forEach(p -> names.add(p.substring(0, p.length() - 6).replace('/', '.')));
        }
        // The views are inflated where the app inflates them: in a started activity (the app's
        // set-up runs when its first activity is created, and some views look up the top activity).
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set on the unstarted activity so it is in place before setup() creates the
        // activity and its window.
        host.get().setTheme(R.style.AppTheme);
        Activity activity = host.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int checked = 0;
        for (String name : names) {
            Class<?> c = Class.forName(name);
            // Skips any class whose name matched but that does not implement ViewBinding.
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            java.lang.reflect.Method one = null, two = null;
            for (java.lang.reflect.Method m : c.getMethods()) {
                if (!m.getName().equals("inflate")) continue;
                // When a binding has both overloads, the one-argument inflate(inflater) is the one
                // used.
                if (m.getParameterCount() == 1) one = m;
                else if (m.getParameterCount() == 2) two = m;
            }
            if (one == null && two == null) continue; // a binding with no layout to inflate
            checked++;
            try {
                // a <merge> layout's binding has only inflate(inflater, parent)
                ViewBinding binding = (ViewBinding) (one != null ? one.invoke(null, inflater)
                        : two.invoke(null, inflater, new FrameLayout(activity)));
                if (binding.getRoot() == null) failed.add(name + ": no root");
            } catch (Throwable t) {
                // Method.invoke wraps what the binding threw in an InvocationTargetException, so
                // the deepest cause is reported as the real error.
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                String at = "";
                for (StackTraceElement e : cause.getStackTrace()) {
                    if (e.getClassName().startsWith("com.caldebex")) { at = " at " + e; break; }
                }
                failed.add(name + ": " + cause + at);
            }
        }
        host.destroy();
        // The message gives the count, for example "2 of 40 failed:", then one line per failing
        // binding.
        assertTrue(failed.size() + " of " + checked + " failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
