/*
 * Drives two flows through real activities. The long-picture flow puts two coloured pictures in a
 * test media store and opens the splicing picker through SplicingJumper. It then picks both,
 * follows the started intent into NormalSplicingActivity, checks the preview row sizes, saves, and
 * decodes the shared file to check its size and colour order. The HDR flow feeds three grey
 * preview frames to the camera screen and checks the merged photo against its three exposures; it
 * then opens the saved screen and the album, where the photo is listed, selected and deleted.
 * Every activity goes through open so that closeScreens can end it after the test.
 */
package com.caldebex.fotorlongpicturesplicing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.camera.CameraActivity;
import com.caldebex.fotor.camera.hdr.HdrAlbumActivity;
import com.caldebex.fotor.camera.hdr.HdrCameraActivity;
import com.caldebex.fotor.camera.save.HdrSavedActivity;
import com.caldebex.fotor.jump.SplicingJumper;
import com.caldebex.fotorsdk.api.pojo.HdrPhoto;
import com.caldebex.fotorlongpicturesplicing.R;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import com.caldebex.photoeffectstudio.UserTap;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

/**
 * Long picture: two pictures picked, shown stacked in the editor's preview, stacked top to bottom
 * at 1080 px wide, saved as one picture.
 * HDR camera: three exposures merged into one picture that the HDR album keeps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class LongPictureSplicingTest {

    /**
     * Holds the controller of every screen opened through open, in opening order, for
     * closeScreens.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : screens) {
            // Pauses, stops and destroys each opened screen in that order, including screens the
            // flow moved past.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void stacksThePickedPicturesIntoOneLongPicture() throws Exception {
        TestMediaStore.install();
        List<Picture> gallery = Arrays.asList(
                TestMediaStore.addPicture(200, 100, Color.RED), TestMediaStore.addPicture(100, 200, Color.BLUE));
        // Clears the shared PictureSelection instance, so picks left from an earlier test don't
        // add to this one.
        PictureSelection.getInstance().clearAll();

        Intent jump = new SplicingJumper("fotor://splicing", JumpType.SPLICING).generateIntent(RuntimeEnvironment.getApplication());
        SplicingImagePickerAct picker = open(SplicingImagePickerAct.class, jump);
        // The pictures are passed in gallery order, red then blue, and the size and pixel checks
        // below rely on that order.
        TestMediaStore.pick(picker, R.id.layoutVer, gallery.toArray(new Picture[0]));

        Intent editorIntent = shadowOf(picker).getNextStartedActivity();
        assertEquals(NormalSplicingActivity.class.getName(), editorIntent.getComponent().getClassName());
        Activity editor = open(NormalSplicingActivity.class, editorIntent);
        // the preview: a row a picture, as wide as the strip and as high as its ratio makes it
        androidx.recyclerview.widget.RecyclerView rows = editor.findViewById(R.id.splicing_canvas);
        // Waits until both rows are bound and the first image has a drawable, within idle's round
        // limit.
        idle(() -> rows.getChildCount() == 2 && ((android.widget.ImageView) rows.getChildAt(0).findViewById(R.id.item_lps_image)).getDrawable() != null);
        tapThroughTips(editor.findViewById(R.id.splicing_tips_view));
        android.widget.ImageView first = rows.getChildAt(0).findViewById(R.id.item_lps_image);
        UserTap.assertShown(first);
        // the pictures fade in (Glide's crossfade) from the first time they are drawn
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(editor, "long-picture");
        // The first screenshot's draw starts the crossfade; after one second of looper time, the
        // second screenshot shows it finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(editor, "long-picture");
        // The red picture is 200x100, so its row is half as high as it is wide, within 1 px. The
        // blue 100x200 row is twice as high as wide, within 2 px. For example, a width of 1000
        // gives heights of 500 and 2000.
        assertEquals(first.getWidth() / 2f, first.getHeight(), 1);
        assertEquals(2f * first.getWidth(), rows.getChildAt(1).findViewById(R.id.item_lps_image).getHeight(), 2);
        UserTap.tap(editor.findViewById(R.id.splicing_toolbar_save));

        Intent share = null;
        // Polls up to 100 rounds of a 100 ms sleep plus 100 ms of looper time; if no screen
        // starts, share stays null and getParcelableExtra throws.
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

    @Test
    public void hdrCameraMergesThreeExposuresAndKeepsTheResultInTheAlbum() throws Exception {
        // Registers camera 0 with default info, so the screen has a camera to open.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        // as Home's camera button opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HdrCameraActivity.class)
                .putExtra(CameraActivity.INTENT_PARAME_FACE_EDIT, false);
        HdrCameraActivity cameraScreen = open(HdrCameraActivity.class, intent);
        UserTap.tap(cameraScreen.getBinding().cameraBtnCapture);

        // the device's camera: three preview frames (640 x 480, grey of luma 200, 128 and 56)
        Camera camera = ReflectionHelpers.getField(cameraScreen, "camera");
        for (int luma : new int[] {200, 128, 56}) {
            // Each frame has YUV 4:2:0 size: 640x480 gives 307200 luma bytes plus half that again
            // for chroma, 460800 in all. Chroma 128 means no colour, so every pixel is a grey of
            // the given luma.
            byte[] frame = new byte[640 * 480 * 3 / 2];
            Arrays.fill(frame, 0, 640 * 480, (byte) luma);
            Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
            shadowOf(camera).invokePreviewCallback(frame);
        }
        // Waits, without consuming it, until the camera screen starts another screen; the next
        // line then takes that intent.
        idle(() -> shadowOf(cameraScreen).peekNextStartedActivity() != null);
        Intent result = shadowOf(cameraScreen).getNextStartedActivity();
        assertEquals(HdrSavedActivity.class.getName(), result.getComponent().getClassName());

        // the merged picture: the exposures' mean, at the preview's size
        HdrPhoto photo = ((java.util.List<HdrPhoto>) result.getSerializableExtra("EXTRA")).get(0);
        Bitmap merged = decode(photo.getPath());
        assertEquals(640, merged.getWidth());
        assertEquals(480, merged.getHeight());
        // The & 0xFF takes the blue channel, which for a grey pixel tracks its brightness; the
        // point (10, 10) lies inside every one of the pictures.
        int over = decode(photo.getOverPath()).getPixel(10, 10) & 0xFF;
        int under = decode(photo.getUnderPath()).getPixel(10, 10) & 0xFF;
        int medium = decode(photo.getMediumPath()).getPixel(10, 10) & 0xFF;
        assertTrue(over > medium && medium > under);
        // The merged pixel must equal the mean of the three within 3; for example, exposures of
        // 200, 128 and 56 require 128 plus or minus 3.
        assertEquals((over + medium + under) / 3f, merged.getPixel(10, 10) & 0xFF, 3);

        // the result screen's album button: the HDR album lists it
        HdrSavedActivity saved = open(HdrSavedActivity.class, result);
        UserTap.assertShown(saved.findViewById(com.caldebex.photoeffectstudio.R.id.layoutDownload));
        UserTap.tap(saved.findViewById(com.caldebex.photoeffectstudio.R.id.right_icon));
        // The album's intent is taken straight from the saved screen's shadow after the right_icon
        // tap and opened as a new screen.
        HdrAlbumActivity album = open(HdrAlbumActivity.class, shadowOf(saved).getNextStartedActivity());
        androidx.recyclerview.widget.RecyclerView list = album.findViewById(com.caldebex.photoeffectstudio.R.id.rvPhotos);
        idle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        java.util.List<?> photos = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(1, photos.size());
        // the photo shown as a picture at its cell's size, a third of the grid's width
        android.widget.ImageView cover = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.caldebex.photoeffectstudio.R.id.ivCover);
        idle(() -> cover.getDrawable() != null);
        UserTap.assertShown(cover);
        // The cover may be up to 10 px narrower than a third of the list's width, and it must be
        // square.
        assertTrue(cover.getWidth() >= list.getWidth() / 3 - 10 && cover.getHeight() == cover.getWidth());
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(album, "hdr-album");
        assertEquals(photo.getPath(), ((HdrPhoto) photos.get(0)).getPath());

        // Select, the photo picked, and the bar's Delete, confirmed: the photo leaves the album and the device
        UserTap.tap(album.findViewById(com.caldebex.photoeffectstudio.R.id.right_text));
        // Keeps the selector's image from before selection so it can be compared by identity after
        // the tap; getCurrent resolves a state-list drawable to the image it is showing.
        android.graphics.drawable.Drawable unchosen = ((android.widget.ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.caldebex.photoeffectstudio.R.id.ivSelector)).getDrawable().getCurrent();
        UserTap.tap(list.findViewHolderForAdapterPosition(0).itemView);
        UserTap.assertShown(album.findViewById(com.caldebex.photoeffectstudio.R.id.layoutDownload));
        // the picked photo's mark looks chosen, unlike before the tap
        android.widget.ImageView mark = list.findViewHolderForAdapterPosition(0).itemView.findViewById(com.caldebex.photoeffectstudio.R.id.ivSelector);
        UserTap.assertShown(mark);
        // Both checks are needed: the selected flag alone would pass even if the shown image never
        // changed.
        assertTrue(mark.isSelected() && mark.getDrawable().getCurrent() != unchosen);
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(album, "hdr-album-selected");
        UserTap.tap(album.findViewById(com.caldebex.photoeffectstudio.R.id.layoutDeleteAll));
        // Finds the confirmation by its fragment tag; the cast fails if some other fragment holds
        // that tag.
        com.caldebex.fotorsdk.dialog.IosThemeTwoButtonDialog ask = (com.caldebex.fotorsdk.dialog.IosThemeTwoButtonDialog)
                album.getSupportFragmentManager().findFragmentByTag("DELETE_PHOTO_DIALOG");
        // the question reads its title, its words, then its buttons
        UserTap.assertShown(ask.binding.tvDesc);
        // the screen as seen: the album dimmed around the question
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenAsSeen("hdr-album-delete");
        // Each view's bottom must be at or above the next view's top, in the order title,
        // description, OK, Cancel.
        assertTrue(ask.binding.tvTitle.getBottom() <= ask.binding.tvDesc.getTop() && ask.binding.tvDesc.getBottom() <= ask.binding.okBtn.getTop()
                && ask.binding.okBtn.getBottom() <= ask.binding.tvCancel.getTop());
        UserTap.tap(ask.binding.okBtn);
        // Waits for the adapter's data to become empty; after that, the merged file must be gone
        // from disk.
        idle(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        assertFalse(new java.io.File(photo.getPath()).exists());
    }

    /** The first-run tips over the screen: a user taps through them until they are gone. */
    private static void tapThroughTips(android.view.View tips) {
        // Taps at most ten times and stops once the tips are no longer shown, so a tips view that
        // never hides cannot loop forever.
        for (int i = 0; i < 10 && tips.isShown(); i++) {
            UserTap.tap(tips);
        }
    }

    /**
     * The stream is closed by try-with-resources, and BitmapFactory returns null for data it
     * cannot decode.
     */
    private static Bitmap decode(String path) throws java.io.IOException {
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * Checks done before each round, with up to 50 rounds. Each round sleeps 100 ms so background
     * threads can run, then gives the main looper 100 ms, for about 5 s in all. On timeout it
     * returns quietly and leaves the failure to the caller's next assertion.
     */
    private static void idle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
