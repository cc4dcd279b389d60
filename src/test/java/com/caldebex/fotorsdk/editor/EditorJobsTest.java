package com.caldebex.fotorsdk.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.encryption.ShadowPassedNativeEncryption;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity;
import com.caldebex.fotorsdk.editor.widget.ShadowAcceptedKeyFeaturesContainer;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.AppPrefs;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The photo editor's jobs, each from where the user starts it. The editor's two checks stay in
 * force in the app: the tests begin behind them with test-only shadows, one standing for an
 * accepted SDK key and one for a passed integrity check. The device reports free space.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowAcceptedKeyFeaturesContainer.class, ShadowPassedNativeEncryption.class},
        instrumentedPackages = {"com.caldebex.fotorsdk.editor.widget.FotorFeaturesContainer", "com.caldebex.encryption"})
public class EditorJobsTest {
    private Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        AppPrefs.setNewUser(app, false);
        ShadowStatFs.registerStats("/", 1 << 20, 1 << 19, 1 << 19);
        TestMediaStore.install();
    }

    @After
    public void closeScreens() {
        Collections.reverse(started);
        for (ActivityController<?> screen : started) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void homeEditEntryOpensThePickedPhotoInTheEditor() throws Exception {
        Picture photo = TestMediaStore.addPicture(400, 300, Color.RED);
        MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
        main.findViewById(R.id.viewHomeEditor).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(EditorImagePickerActivity.class.getName(), pick.getComponent().getClassName());

        EditorImagePickerActivity picker = start(EditorImagePickerActivity.class, pick);
        choose(picker, photo);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        FotorEditorActivity editor = openEditor(shadowOf(main).getNextStartedActivity());

        Bitmap shown = shownPicture(editor);
        assertEquals(400, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(200, 150));
        RecyclerView menu = editor.getEditorPresenter().getFeaturesContainer().getRecyclerView();
        assertTrue("the feature menu lists the tools", menu.getAdapter().getItemCount() > 10);
        screenshot(editor, "editor-open");
        dump(editor.getWindow().getDecorView(), "");
    }

    /** Picks the photo in the picker's grid, as a tap on it does. */
    private static void choose(EditorImagePickerActivity picker, Picture photo) {
        shadowOf(Looper.getMainLooper()).idle();
        ImagePickerBaseFragment grid = (ImagePickerBaseFragment) picker.getSupportFragmentManager()
                .findFragmentByTag("fotor_imagepicker_main_fragment");
        picker.onItemSelected(grid, Collections.singletonList(photo), photo);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
    }

    private FotorEditorActivity openEditor(Intent intent) throws Exception {
        assertNotNull("a screen was started", intent);
        assertEquals(FotorEditorActivity.class.getName(), intent.getComponent().getClassName());
        FotorEditorActivity editor = start(FotorEditorActivity.class, intent);
        idle(() -> editor.getEditorPresenter() != null && shownPicture(editor) != null);
        return editor;
    }

    private static Bitmap shownPicture(FotorEditorActivity editor) {
        BitmapDrawable drawable = (BitmapDrawable) editor.getImageView().getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        started.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Lets the main looper and the app's background work run until done, for up to 10 s. */
    private static void idle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void dump(View v, String indent) {
        System.out.println("VIEW " + indent + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
    }

    /** Saves a picture of the screen to target/screens/. */
    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
