package com.caldebex.fotorsdk.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import androidx.fragment.app.Fragment;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.jump.PictureToolsJumper;
import com.caldebex.fotorsdk.FotorSDKInitiator;
import com.caldebex.fotorsdk.collage.imagepicker.CollageImagePickerActivity;
import com.caldebex.fotorsdk.collage.widget.CollageCanvasContainer;
import com.caldebex.fotorsdk.collage.widget.CollageSlotItemView;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.store.StoreManager;
import com.caldebex.fotorsdk.store.db.entity.PurchasedPack;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * Collage: with a downloaded two-picture template pack, the template picked in the collage editor
 * lays the two pictures chosen for its slots side by side.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageTest {

    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void laysTwoPicturesOutSideBySide() throws Exception {
        TestMediaStore.install();
        List<Picture> gallery = Arrays.asList(
                TestMediaStore.addPicture(300, 200, Color.RED), TestMediaStore.addPicture(200, 300, Color.BLUE));
        FotorSDKInitiator.init(RuntimeEnvironment.getApplication()); // as the app's start does
        installPacks();

        Intent jump = new PictureToolsJumper("fotor://pictureTools?type=collage", JumpType.PICTURETOOLS)
                .generateIntent(RuntimeEnvironment.getApplication());
        FotorCollageActivity collage = open(FotorCollageActivity.class, jump);
        View root = collage.getWindow().getDecorView();
        idle(() -> find(root, GridView.class) != null && find(root, GridView.class).getCount() > 0);
        GridView templates = find(root, GridView.class);
        templates.performItemClick(templates.getChildAt(0), 0, 0);
        CollageCanvasContainer canvas = find(root, CollageCanvasContainer.class);
        idle(() -> canvas.getSlotView(1) != null && canvas.getSlotView(0).getWidth() > 0);

        tap(canvas.getSlotView(0));
        ShadowActivity.IntentForResult pick = shadowOf(collage).getNextStartedActivityForResult();
        CollageImagePickerActivity picker = open(CollageImagePickerActivity.class, pick.intent);
        Fragment grid = picker.getSupportFragmentManager().findFragmentByTag("fotor_imagepicker_main_fragment");
        for (Picture picture : gallery) {
            picker.onItemSelected((ImagePickerBaseFragment) grid, gallery, picture);
        }
        picker.findViewById(R.id.fotor_collage_image_picker_main_bottom_apply).performClick();
        shadowOf(collage).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(() -> canvas.getSlotView(1).hasSourceBitmap());

        Rect left = canvas.getSlotView(0).getOrgRegion().getBounds();
        Rect right = canvas.getSlotView(1).getOrgRegion().getBounds();
        assertTrue(canvas.getSlotView(0).hasSourceBitmap());
        assertEquals(gallery.get(0), canvas.getSlotView(0).getImageInfo().getPicture());
        assertEquals(gallery.get(1), canvas.getSlotView(1).getImageInfo().getPicture());
        assertTrue(left.right <= right.left);
        assertEquals(left.width(), right.width(), 2);
        assertEquals(left.height(), right.height());
    }

    /** What store downloads unpack: a plain background pack and a classic pack of one two-picture template. */
    private static void installPacks() throws Exception {
        install(9001, "9", "config.json", "{\"title\":\"Plain\",\"package_key\":\"test.plain\",\"classes\":[{\"color\":\"0xFFFFFF\"}]}");
        install(9002, "7", "config.json", "{\"title\":\"Two\",\"package_key\":\"test.two\",\"classes\":[{\"template_file\":\"two.json\"}]}",
                "two.json", "{\"name\":\"two\",\"type\":\"Polygon\",\"ratio\":1.0,\"numberOfHole\":2,"
                + "\"vertices\":[{\"x\":0,\"y\":0},{\"x\":0.5,\"y\":0},{\"x\":1,\"y\":0},{\"x\":0,\"y\":1},{\"x\":0.5,\"y\":1},{\"x\":1,\"y\":1}],"
                + "\"polygons\":[{\"vertexIndexes\":[0,1,4,3]},{\"vertexIndexes\":[1,2,5,4]}]}");
    }

    private static void install(long id, String type, String... files) throws Exception {
        File dir = new File(FotorCommonDirUtils.getDownloadEffectPath(), String.valueOf(id));
        dir.mkdirs();
        for (int i = 0; i < files.length; i += 2) {
            write(new File(dir, files[i]), files[i + 1]);
        }
        PurchasedPack pack = new PurchasedPack();
        pack.setTid(id);
        pack.setType(type);
        pack.setPackName("test." + id);
        pack.setVersionCode(1);
        StoreManager.getInstance().notifyDownloadFinished(pack, dir.getPath());
    }

    private static void write(File file, String text) throws Exception {
        try (FileWriter out = new FileWriter(file)) {
            out.write(text);
        }
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
