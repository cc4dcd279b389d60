package com.caldebex.fotor.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;
import com.caldebex.fotor.aigc.view.AiGeneratorImg2VideoActivity;
import com.caldebex.fotor.aigc.view.AiText2VideoGeneratorActivity;
import com.caldebex.fotor.aibaby.view.AiBabyActivity;
import com.caldebex.fotor.facedance.AiFaceDanceActivity;
import com.caldebex.fotor.tools.aisketch.AiSketchToolActivity;
import com.caldebex.fotor.tools.aisketch.SketchLoadedActivity;
import com.caldebex.fotor.faceswap.view.FaceSwapActivity;
import com.caldebex.fotor.utils.SplashLoader;
import androidx.fragment.app.FragmentActivity;
import com.caldebex.fotor.faceswap.view.FaceSwapGuideDialog;
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The AI tools of the tools grid against the stand-in server, each from its link to the result the server returns. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFaceFoundDetector.class, instrumentedPackages = "com.google.mlkit.vision.face")
@RunWith(RobolectricTestRunner.class)
public class AiToolsJobsTest {
    @Rule public StandInServerRule api = new StandInServerRule();
    private final AiJobs jobs = new AiJobs();

    @Before
    public void gallery() {
        TestMediaStore.install();
    }

    @After
    public void closeScreens() {
        jobs.closeAll();
    }

    @Test
    public void imageToVideoMakesAVideoOfThePickedPhoto() throws Exception {
        SignedInUser.signUpAndIn(api.server, "i2v@mail.example", "secret-pass");
        Picture photo = TestMediaStore.addPicture(400, 300, Color.RED);
        AiGeneratorImg2VideoActivity tool = jobs.openLink("fotor://imageToVideo?templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508", AiGeneratorImg2VideoActivity.class);
        AiJobs.until("the styles", () -> ((RecyclerView) tool.findViewById(R.id.image_type_recycle_view)).getAdapter().getItemCount() >= 2);
        tool.findViewById(R.id.iv_add_image).performClick();
        jobs.pick(tool, photo);
        Thread.sleep(100);
        tool.findViewById(R.id.ll_img_create).performClick();
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        assertVideoShown(jobs.next(tool, AiCreativeDetailV2Activity.class), "ai-image-to-video-result");
    }

    @Test
    public void textToVideoMakesAVideoOfThePrompt() throws Exception {
        SignedInUser.signUpAndIn(api.server, "t2v@mail.example", "secret-pass");
        AiText2VideoGeneratorActivity tool = jobs.openLink("fotor://textToVideo", AiText2VideoGeneratorActivity.class);
        AiJobs.until("the styles", () -> ((RecyclerView) tool.findViewById(R.id.image_type_recycle_view)).getAdapter().getItemCount() >= 2);
        ((EditText) tool.findViewById(R.id.input_desc)).setText("a ship at sea");
        tool.findViewById(R.id.ll_img_create).performClick();
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        assertVideoShown(jobs.next(tool, AiCreativeDetailV2Activity.class), "ai-text-to-video-result");
    }

    @Test
    public void faceSwapPutsTheFaceIntoEachChosenTemplate() throws Exception {
        SignedInUser.signUpAndIn(api.server, "faceswap@mail.example", "secret-pass");
        Picture portrait = TestMediaStore.addPicture(800, 800, Color.BLUE);
        FaceSwapActivity tool = jobs.openLink("fotor://AIFaceSwap", FaceSwapActivity.class);
        AiJobs.until("the server's templates", () -> tool.getStyles().size() == 2);
        // the first add shows the guide, whose button opens the picker; the portrait's face is found
        addFace(tool, R.id.lottieAdd, portrait);
        AiJobs.until("the face shown", () -> tool.findViewById(R.id.headFaceView).getVisibility() == View.VISIBLE);
        Thread.sleep(100);
        tool.findViewById(R.id.genBtn).performClick();
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        Bitmap shown = AiJobs.finishedPicture(result);
        AiJobs.screenshot(result, "ai-face-swap-result");
        // the template, asked for at 1024 square, with the uploaded face laid over it
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void aiBabyMakesABabyOfTheTwoParents() throws Exception {
        SignedInUser.signUpAndIn(api.server, "baby@mail.example", "secret-pass");
        Picture father = TestMediaStore.addPicture(800, 800, Color.BLUE), mother = TestMediaStore.addPicture(800, 800, Color.RED);
        AiBabyActivity tool = jobs.openLink("fotor://AIBaby", AiBabyActivity.class);
        AiJobs.until("the credits", () -> SplashLoader.getInstance().getCreditInfo() != null);
        addFace(tool, R.id.ivFatherBg, father);
        addFace(tool, R.id.ivMotherBg, mother);
        Thread.sleep(100);
        tool.findViewById(R.id.genBtn).performClick();
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        Bitmap baby = AiJobs.finishedPicture(result);
        AiJobs.screenshot(result, "ai-baby-result");
        // the parents' pictures laid over each other: half blue, half red
        int pixel = baby.getPixel(baby.getWidth() / 2, baby.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 128) < 16 && Math.abs(Color.blue(pixel) - 128) < 16);
    }

    @Test
    public void faceDanceMakesTheFaceMoveAsTheChosenStyle() throws Exception {
        SignedInUser.signUpAndIn(api.server, "dance@mail.example", "secret-pass");
        Picture portrait = TestMediaStore.addPicture(800, 800, Color.BLUE);
        AiFaceDanceActivity tool = jobs.openLink("fotor://faceMimic", AiFaceDanceActivity.class);
        RecyclerView styles = tool.findViewById(R.id.rv_styles);
        AiJobs.until("the server's styles", () -> styles.getAdapter() != null && styles.getAdapter().getItemCount() == 3);
        AiJobs.tap(styles, 1); // after the slot for one's own video
        Thread.sleep(300);
        tool.findViewById(R.id.iv_upload_image).performClick();
        jobs.pick(tool, portrait);
        Thread.sleep(600);
        tool.findViewById(R.id.tv_submit_btn).performClick();
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        assertVideoShown(jobs.next(tool, AiCreativeDetailV2Activity.class), "ai-face-dance-result");
    }

    @Test
    public void aiSketchTurnsTheLoadedDrawingIntoPictures() throws Exception {
        SignedInUser.signUpAndIn(api.server, "sketch@mail.example", "secret-pass");
        Picture drawing = TestMediaStore.addPicture(600, 400, Color.GREEN);
        AiSketchToolActivity tool = jobs.openLink("fotor://AISketch?skipGuide=no&entryType=0", AiSketchToolActivity.class);
        tool.findViewById(R.id.tvLoadGraffiti).performClick();
        jobs.pick(tool, drawing);
        SketchLoadedActivity loaded = jobs.next(tool, SketchLoadedActivity.class);
        AiJobs.until("the drawing and the credits", () -> AiJobs.shown(loaded.findViewById(R.id.ivPreview)) != null
                && SplashLoader.getInstance().getCreditInfo() != null);
        Thread.sleep(300);
        loaded.findViewById(R.id.tvStartGraffiti).performClick();
        AiJobs.until("the result page", () -> shadowOf(loaded).peekNextStartedActivity() != null);
        Bitmap shown = AiJobs.finishedPicture(jobs.next(loaded, AiCreativeDetailV2Activity.class));
        // made from the green drawing
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 240 && Color.red(pixel) < 16);
    }

    /** Taps a face slot: its guide's button opens the picker, where the portrait is picked and its face found. */
    private void addFace(FragmentActivity tool, int slot, Picture portrait) throws Exception {
        Thread.sleep(100);
        tool.findViewById(slot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FaceSwapGuideDialog guide = (FaceSwapGuideDialog) tool.getSupportFragmentManager().findFragmentByTag("FaceSwapGuideDialog");
        guide.getView().findViewById(R.id.layoutOpenAlbum).performClick();
        jobs.pick(tool, portrait);
    }

    /** The result page plays the server's video, downloaded to the device: a video file (an AVI of the picture). */
    private static void assertVideoShown(AiCreativeDetailV2Activity result, String screen) throws Exception {
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        PlayerView player = result.findViewById(R.id.viewPlayer);
        AiJobs.until("the video", () -> player.getPlayer() != null && player.getPlayer().getCurrentMediaItem() != null);
        MediaItem video = player.getPlayer().getCurrentMediaItem();
        File file = new File(video.localConfiguration.uri.getPath());
        assertTrue(file.getPath(), file.exists());
        assertEquals("RIFF", head(file, 4));
        AiJobs.screenshot(result, screen);
    }

    private static String head(File file, int n) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return new String(in.readNBytes(n), StandardCharsets.US_ASCII);
        }
    }
}
