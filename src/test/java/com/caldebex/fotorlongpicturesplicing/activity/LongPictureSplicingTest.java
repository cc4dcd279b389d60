package com.caldebex.fotorlongpicturesplicing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.jump.SplicingJumper;
import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorsdk.imagepicker.ImagePickerBaseFragment;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** Long picture: two pictures picked, stacked top to bottom at 1080 px wide, saved as one picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LongPictureSplicingTest {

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
    public void stacksThePickedPicturesIntoOneLongPicture() throws Exception {
        TestMediaStore.install();
        List<Picture> gallery = Arrays.asList(
                TestMediaStore.addPicture(200, 100, Color.RED), TestMediaStore.addPicture(100, 200, Color.BLUE));
        PictureSelection.getInstance().clearAll();

        Intent jump = new SplicingJumper("fotor://splicing", JumpType.SPLICING).generateIntent(RuntimeEnvironment.getApplication());
        SplicingImagePickerAct picker = open(SplicingImagePickerAct.class, jump);
        Fragment grid = picker.getSupportFragmentManager().findFragmentByTag("fotor_imagepicker_main_fragment");
        for (Picture picture : gallery) {
            picker.onItemSelected((ImagePickerBaseFragment) grid, gallery, picture);
        }
        picker.findViewById(R.id.layoutVer).performClick();

        Intent editorIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(NormalSplicingActivity.class.getName(), editorIntent.getComponent().getClassName());
        Activity editor = open(NormalSplicingActivity.class, editorIntent);
        editor.findViewById(R.id.splicing_toolbar_save).performClick();

        Intent share = null;
        for (int i = 0; i < 100 && share == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            share = shadowOf(editor).getNextStartedActivity();
        }
        ShareParams params = share.getParcelableExtra("extra_params");
        // 1080 wide: 200x100 becomes 1080x540, 100x200 becomes 1080x2160
        Bitmap joined = TestMediaStore.read(params.getImageUri());
        assertEquals(1080, joined.getWidth());
        assertEquals(540 + 2160, joined.getHeight());
        // the red picture above the blue one (JPEG: compare the colours roughly)
        assertEquals(Color.RED & 0xF0F0F0, joined.getPixel(540, 270) & 0xF0F0F0);
        assertEquals(Color.BLUE & 0xF0F0F0, joined.getPixel(540, 540 + 1080) & 0xF0F0F0);
    }
}
