package com.caldebex.photoeffectstudio;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view binding in the build inflates its layout and finds each of its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateCheck {
    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        String rClass = "com/caldebex/photoeffectstudio/R.class";
        String rPath = new File(getClass().getClassLoader().getResource(rClass).toURI()).getPath();
        Path classes = new File(rPath.substring(0, rPath.length() - rClass.length())).toPath();
        List<String> names = new ArrayList<>();
        try (Stream<Path> s = Files.walk(classes.resolve("com/caldebex"))) {
            s.map(p -> classes.relativize(p).toString())
                    .filter(p -> p.contains("/databinding/") && p.endsWith("Binding.class"))
                    .forEach(p -> names.add(p.substring(0, p.length() - 6).replace('/', '.')));
        }
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(name);
            if (!ViewBinding.class.isAssignableFrom(c)) continue;
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                } catch (NoSuchMethodException merge) {
                    // a <merge> layout's binding inflates into a parent
                    ViewGroup parent = new FrameLayout(inflater.getContext());
                    binding = (ViewBinding) c.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, parent);
                }
                if (binding.getRoot() == null) failed.add(name + ": no root");
            } catch (Throwable t) {
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failed.add(name + ": " + cause);
            }
        }
        assertTrue(failed.size() + " of " + names.size() + " failed:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
