package com.caldebex.imagesegmentation.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.caldebex.fotor.DesignReactPackage;
import com.caldebex.fotor.MyRNActivity;
import com.caldebex.fotor.avatar.AvatarArtActivity;
import com.caldebex.fotor.avatar.AvatarImagePickerActivity;
import com.caldebex.fotor.avatar.MainAllAvatarActivity;
import com.caldebex.fotor.jump.AvatarJumper;
import com.caldebex.fotor.jump.DesignJumper;
import com.caldebex.fotor.jump.GoArtFxJumper;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.jump.SegmentJumper;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.imagesegmentation.R;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.goart.GoArtFxActivity;
import com.caldebex.goart.GoArtFxPickerAct;
import com.caldebex.imagesegmentation.croe.PicCropView;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import com.caldebex.photoeffectstudio.UserTap;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import androidx.recyclerview.widget.RecyclerView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Grid split: a picked picture is cut, at the square crop and then at two tapped ratios, into the
 * default 3 x 3 tiles. GoArt: a style's model comes from the server, runs on the picked picture and
 * the result is saved. Avatar
 * maker: the picture's cutout comes from the server and the avatar is saved. Design: the React
 * screen opens with the app's packages and its bridge.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class GridSplitTest {

    @Rule
    public StandInServerRule api = new StandInServerRule();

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
    public void cutsTheSquareCropAndTheTappedRatiosIntoNineTiles() throws Exception {
        TestMediaStore.install();
        Picture picture = TestMediaStore.addPicture(600, 300, Color.GREEN);

        Intent jump = new SegmentJumper("fotor://segmentation", JumpType.SEGMENT).generateIntent(RuntimeEnvironment.getApplication());
        ISegmentationPickerAct picker = open(ISegmentationPickerAct.class, jump);
        TestMediaStore.pick(picker, picture);

        ImageSegmentationAct editor = open(ImageSegmentationAct.class, shadowOf(picker).getNextStartedActivity());
        PicCropView crop = editor.findViewById(R.id.segment_crop_view);
        idle(crop::isCropReady);
        tapThroughTips(editor.findViewById(R.id.segment_guide));
        // the top bar's words and the steppers' titles on the editor's dark ground
        UserTap.assertShown(editor.findViewById(R.id.segment_help));
        android.widget.TextView columns = editor.findViewById(R.id.segment_number_col).findViewById(R.id.number_title);
        UserTap.assertShown(columns);
        assertEquals(1, columns.getLineCount());
        UserTap.assertShown(editor.findViewById(R.id.segment_number_col).findViewById(R.id.number_btn_add));
        UserTap.tap(editor.findViewById(R.id.segment_toolbar_save));
        idle(() -> !editor.getResultPaths().isEmpty());

        List<String> tiles = editor.getResultPaths();
        assertEquals(9, tiles.size());
        for (String tile : tiles) {
            // the 300 x 300 middle of the picture, a third of it each way
            Bitmap bitmap = TestMediaStore.read(Uri.parse(tile));
            assertEquals(100, bitmap.getWidth());
            assertEquals(100, bitmap.getHeight());
        }

        // a ratio tapped in the list (3:4, then 16:9) shapes the frame and so each of the nine tiles
        RecyclerView ratios = editor.findViewById(R.id.segment_ratio_list);
        for (String name : new String[] {"3:4", "16:9"}) {
            View ratio = null;
            for (int i = 0; i < ratios.getChildCount() && ratio == null; i++) {
                android.widget.TextView label = ratios.getChildAt(i).findViewById(R.id.ratio_text);
                ratio = name.equals(label.getText().toString()) ? ratios.getChildAt(i) : null;
            }
            UserTap.assertShown(ratio.findViewById(R.id.ratio_text));
            UserTap.tap(ratio);
            com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(editor, "grid-split-" + name.replace(':', '-'));
            List<String> before = editor.getResultPaths();
            UserTap.tap(editor.findViewById(R.id.segment_toolbar_save));
            idle(() -> editor.getResultPaths() != before);
            assertEquals(9, editor.getResultPaths().size());
            String[] sides = name.split(":");
            for (String tile : editor.getResultPaths()) {
                // the picture's full height, 100 px a tile; the width of the ratio
                Bitmap bitmap = TestMediaStore.read(Uri.parse(tile));
                assertEquals(100, bitmap.getHeight());
                assertEquals(100f * Integer.parseInt(sides[0]) / Integer.parseInt(sides[1]), bitmap.getWidth(), 1f);
            }
        }
    }

    @Test
    public void goArtRunsAStyleFromTheServerAndSavesTheResult() throws Exception {
        TestMediaStore.install();
        Picture picture = TestMediaStore.addPicture(400, 300, Color.GREEN);

        Intent jump = new GoArtFxJumper("fotor://goArtFx", JumpType.GO_ART_FX).generateIntent(RuntimeEnvironment.getApplication());
        GoArtFxPickerAct picker = open(GoArtFxPickerAct.class, jump);
        TestMediaStore.pick(picker, picture);
        GoArtFxActivity art = open(GoArtFxActivity.class, shadowOf(picker).getNextStartedActivity());

        // the styles: Original first, then the list's
        RecyclerView styles = art.findViewById(com.caldebex.photoeffectstudio.R.id.goart_fx_list);
        idle(() -> styles.getAdapter().getItemCount() >= 3);
        tapThroughTips(art.findViewById(com.caldebex.photoeffectstudio.R.id.goart_fx_tip_guide));
        styles.scrollToPosition(1);
        idle(() -> styles.findViewHolderForAdapterPosition(1) != null);
        UserTap.tap(styles.findViewHolderForAdapterPosition(1).itemView);
        // the style's model downloads from the server, runs, and the result can be saved
        View save = art.findViewById(com.caldebex.photoeffectstudio.R.id.goart_toolbar_save);
        idle(save::isEnabled);
        tapThroughTips(art.findViewById(com.caldebex.photoeffectstudio.R.id.goart_fx_tip_guide));
        UserTap.assertShown(art.findViewById(com.caldebex.photoeffectstudio.R.id.goart_image));
        UserTap.tap(save);
        Intent share = null;
        for (int i = 0; i < 50 && share == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(art).getNextStartedActivity();
            share = next != null && ShareActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
        ShareParams params = share.getParcelableExtra("extra_params");
        Bitmap saved = TestMediaStore.read(params.getImageUri());
        // the picture is smaller than the model's size: the result keeps its size
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        assertEquals(Color.GREEN & 0xF0F0F0, saved.getPixel(100, 100) & 0xF0F0F0);
    }

    @Test
    public void avatarMakerCutsThePictureOutOnTheServerAndSavesTheAvatar() throws Exception {
        TestMediaStore.install();
        // a red subject on white: the server's cutout keeps what differs from the corner's colour
        Bitmap portrait = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        portrait.eraseColor(Color.WHITE);
        android.graphics.Paint red = new android.graphics.Paint();
        red.setColor(Color.RED);
        new android.graphics.Canvas(portrait).drawRect(60, 60, 240, 400, red);
        Picture picture = TestMediaStore.addPicture(portrait);

        Intent jump = new AvatarJumper("fotor://headPortrait", JumpType.AVATAR).generateIntent(RuntimeEnvironment.getApplication());
        MainAllAvatarActivity kinds = open(MainAllAvatarActivity.class, jump);
        RecyclerView grid = kinds.findViewById(com.caldebex.photoeffectstudio.R.id.recycler_view);
        idle(() -> grid.findViewHolderForAdapterPosition(0) != null);
        UserTap.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        AvatarImagePickerActivity picker = open(AvatarImagePickerActivity.class, shadowOf(kinds).getNextStartedActivity());
        TestMediaStore.pick(picker, picture);
        AvatarArtActivity avatar = open(AvatarArtActivity.class, shadowOf(picker).getNextStartedActivity());

        // the cutout comes back from the server and the kind's background is applied (it loads
        // in the background once the kind is selected)
        // the screen's save button (the cutout's own edit panel has another "save_btn")
        View save = find(avatar.getWindow().getDecorView(), com.caldebex.fotorsdk.widget.FotorSaveButton.class);
        idle(() -> save.isEnabled() && avatar.getAvatarCanvas().getBackBitmap() != null);
        // the first use's tips guide (shown with the cutout when the kinds' list came first) is tapped through
        com.caldebex.fotorsdk.editor.EditorJobsTest.dismissGuide(avatar);
        UserTap.tap(save);
        Intent share = null;
        for (int i = 0; i < 50 && share == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(avatar).getNextStartedActivity();
            share = next != null && ShareActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
        ShareParams params = share.getParcelableExtra("extra_params");
        Bitmap saved = TestMediaStore.read(params.getImageUri());
        // saved at the avatar's square, 800 wide: the server's cutout (the middle of the picture)
        // over the kind's backdrop
        assertEquals(800, saved.getWidth());
        assertEquals(800, saved.getHeight());
        assertEquals(Color.RED & 0xF0F0F0, saved.getPixel(400, saved.getHeight() / 2) & 0xF0F0F0);
        assertEquals(0x66CCFF & 0xF0F0F0, saved.getPixel(40, saved.getHeight() / 2) & 0xF0F0F0);
    }

    @Test
    public void designOpensTheReactScreenWithTheAppsPackagesAndBridge() throws Exception {
        SignedInUser.signUpAndIn(api.server, "designer@example.com", "Secret123");

        Intent jump = new DesignJumper("fotor://design", JumpType.DESIGN_COMMON).generateIntent(RuntimeEnvironment.getApplication());
        assertEquals(MyRNActivity.class.getName(), jump.getComponent().getClassName());
        MyRNActivity design = open(MyRNActivity.class, jump);

        ReactInstanceManager host = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager();
        DesignReactPackage designPackage = null;
        for (ReactPackage reactPackage : host.getPackages()) {
            if (reactPackage instanceof DesignReactPackage) {
                designPackage = (DesignReactPackage) reactPackage;
            }
        }
        // the bridge JS calls is made for the screen in front
        assertNotNull(designPackage.albumNotifier);
        assertEquals(design, host.getCurrentReactContext().getCurrentActivity());
    }

    @Test
    public void designClosesOnBack() throws Exception {
        SignedInUser.signUpAndIn(api.server, "back@example.com", "Secret123");
        MyRNActivity design = open(MyRNActivity.class,
                new DesignJumper("fotor://design", JumpType.DESIGN_COMMON).generateIntent(RuntimeEnvironment.getApplication()));

        design.onBackPressed();
        assertTrue(design.isFinishing());
    }

    /** The first-run tips over the screen: a user taps through them until they are gone. */
    private static void tapThroughTips(View tips) {
        for (int i = 0; i < 10 && tips.isShown(); i++) {
            UserTap.tap(tips);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
