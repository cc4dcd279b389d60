/*
 * Runs each AI tool of the tools grid end to end under Robolectric: a test signs a user up against
 * the rule's server, puts photos or videos in the gallery with TestMediaStore, follows the tool's
 * link through AiJobs, taps and picks as a user would, and polls with AiJobs.until until the
 * server's answer reaches the screen. Each test shares the rule's server, one AiJobs whose screens
 * are closed after it, and SplashLoader's credit detail, which is read with heldCredits before a
 * tool opens so that creditsAnswered can tell the user's own answer from one left by an earlier
 * test. The private helpers check what the result and preview pages show, send touches, and
 * describe test videos to the shadowed media retriever.
 */
package com.caldebex.fotor.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.media3.common.MediaItem;
import androidx.media3.ui.PlayerView;
import com.caldebex.fotor.aigc.view.AiGeneratorImg2VideoActivity;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.caldebex.fotor.aigc.view.AiText2VideoGeneratorActivity;
import com.caldebex.fotor.aigc.videoenhancer.VideoEnhancerActivity;
import com.caldebex.fotor.aigc.videoenhancer.VideoEnhancerPreviewActivity;
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp;
import com.caldebex.fotorsdk.api.pojo.VideoEnhancerTaskResp;
import com.caldebex.fotorsdk.api.pojo.AiVideoRemoveTaskResp;
import com.caldebex.fotor.aigc.videoremove.AiVideoRemoveActivity;
import com.caldebex.fotor.aigc.videoremove.AiVideoRemovePreviewActivity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.media.MediaMetadataRetriever;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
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
import com.caldebex.photoeffectstudio.UserTap;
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
@Config(qualifiers = "w411dp-h891dp", shadows = {ShadowFaceFoundDetector.class, ShadowCopyingFFmpegKit.class}, instrumentedPackages = {"com.google.mlkit.vision.face", "com.arthenica.ffmpegkit"})
@RunWith(RobolectricTestRunner.class)
public class AiToolsJobsTest {
    // The rule's server: users sign up on it, addVideo downloads clips from its baseUrl, and a
    // remover test checks that the uploaded mask's URL lies on it.
    @Rule public StandInServerRule api = new StandInServerRule();
    // One AiJobs per test instance; it records every screen it starts so that closeScreens can
    // destroy them after the test.
    private final AiJobs jobs = new AiJobs();

    @Before
    public void gallery() {
        // Installed before each test, ahead of any addPicture, pick or addVideo call in its body.
        TestMediaStore.install();
    }

    @After
    public void closeScreens() {
        // Pauses, stops and destroys, newest first, each started screen not already destroyed,
        // then empties AiJobs' list.
        jobs.closeAll();
    }

    @Test
    public void imageToVideoMakesAVideoOfThePickedPhoto() throws Exception {
        // Signed in before the link is followed, so the tool opens for this user.
        SignedInUser.signUpAndIn(api.server, "i2v@mail.example", "secret-pass");
        Picture photo = TestMediaStore.addPicture(400, 300, Color.RED);
        // Read before openLink: the detail held now may belong to an earlier test's user, and
        // creditsAnswered later waits for a different object.
        CreditInfoResp held = AiJobs.heldCredits();
        AiGeneratorImg2VideoActivity tool = jobs.openLink("fotor://imageToVideo?templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508", AiGeneratorImg2VideoActivity.class);
        // At least two styles in the list and the busy cover not visible: until then a tap on the
        // tool could land on the cover.
        AiJobs.until("the styles, loaded (the busy cover gone)", () -> ((RecyclerView) tool.findViewById(R.id.image_type_recycle_view)).getAdapter().getItemCount() >= 2
                && tool.findViewById(R.id.flIntercept).getVisibility() != View.VISIBLE);
        AiJobs.screenshot(tool, "ai-image-to-video-tool");
        RollingTextView figure = tool.findViewById(R.id.redits_count);
        // A count of 20 alone is not enough: if held came from an earlier user who also had 20,
        // the figure could read 20 before this user's request is answered, so creditsAnswered must
        // hold too.
        AiJobs.until("the user's own credit count", () -> AiJobs.creditsAnswered(held) && "20".equals(figure.getText().toString()));
        UserTap.assertShown(figure);
        // The add button starts the picker for a result; pick takes that start, picks the photo
        // and hands the result back to the tool.
        UserTap.tap(tool.findViewById(R.id.iv_add_image));
        jobs.pick(tool, photo);
        Thread.sleep(100);
        UserTap.tap(tool.findViewById(R.id.ll_img_create));
        // peekNextStartedActivity leaves the start in place, so next can still take it and check
        // that it is the result page.
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        // Waits for the result's video to download and checks that its file starts with RIFF.
        assertVideoShown(result, "ai-image-to-video-result");
        // the bottom tools' last one scrolls out from under Post
        RecyclerView tools = ((com.caldebex.fotor.widget.AigcBottomToolsView) result.findViewById(R.id.bottomToolsView)).getBinding().recyclerView;
        // With n tools in the bar the last one is at n - 1; both it and Post must pass assertShown
        // once the list is scrolled.
        int last = tools.getAdapter().getItemCount() - 1;
        tools.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.assertShown(tools.findViewHolderForAdapterPosition(last).itemView);
        UserTap.assertShown(result.findViewById(R.id.tvPost));
        // the details name the style it was made in (the tool's original style: the link names no video style)
        assertEquals(result.getString(R.string.img2video_original_style), detail(result, R.string.ai_tools_text_style));
        // the video cost credits, and the app's own figure follows the server's
        int left = AiJobs.<com.caldebex.fotorsdk.api.pojo.BaseModel<com.caldebex.fotorsdk.api.pojo.CreditInfoResp>>call(c -> com.caldebex.fotor.aigc.api.ApiManager.getInstance().getCreditsService()
                .getCreditsInfo(com.caldebex.fotorsdk.preference.PreferenceUtils.getOrCreateDeviceId(RuntimeEnvironment.getApplication()), "other", c)).data.getSubScore();
        // The server's own figure, fetched by running the suspending getCreditsInfo to its end
        // through AiJobs.call; one video from 20 credits must leave fewer than 20.
        assertTrue(String.valueOf(left), left < 20);
        // The app reloads its detail after the job, so this polls until SplashLoader agrees with
        // the server's left.
        AiJobs.until("the app's credits after the video", () -> SplashLoader.getInstance().getCreditInfo().getSubScore() == left);
        // the tool's count falls with them; a second video takes the last 10, and the tip to recharge shows
        AiJobs.until("the tool's count after the video", () -> String.valueOf(left).equals(figure.getText().toString()));
        // The second create, from the same tool screen, which is still open under the result page.
        UserTap.tap(tool.findViewById(R.id.ll_img_create));
        // 0 here means the second video took the remaining credits.
        AiJobs.until("the tool's count at 0", () -> "0".equals(figure.getText().toString()));
        // Once the count is 0 the tool shows its not-enough-credits text.
        UserTap.assertShown(tool.findViewById(R.id.credit_not_enough_text));
        AiJobs.screenshot(tool, "ai-image-to-video-tool-no-credits");
    }

    @Test
    public void textToVideoMakesAVideoOfThePrompt() throws Exception {
        SignedInUser.signUpAndIn(api.server, "t2v@mail.example", "secret-pass");
        // No picker: text to video needs only a prompt, typed straight into the field below.
        AiText2VideoGeneratorActivity tool = jobs.openLink("fotor://textToVideo", AiText2VideoGeneratorActivity.class);
        AiJobs.until("the styles, loaded (the busy cover gone)", () -> ((RecyclerView) tool.findViewById(R.id.image_type_recycle_view)).getAdapter().getItemCount() >= 2
                && tool.findViewById(R.id.flIntercept).getVisibility() != View.VISIBLE);
        ((EditText) tool.findViewById(R.id.input_desc)).setText("a ship at sea");
        AiJobs.screenshot(tool, "ai-text-to-video-tool");
        // Taps create with the prompt typed; the result page is again the creative detail screen.
        UserTap.tap(tool.findViewById(R.id.ll_img_create));
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        assertVideoShown(jobs.next(tool, AiCreativeDetailV2Activity.class), "ai-text-to-video-result");
    }

    @Test
    public void faceSwapPutsTheFaceIntoEachChosenTemplate() throws Exception {
        SignedInUser.signUpAndIn(api.server, "faceswap@mail.example", "secret-pass");
        Picture portrait = TestMediaStore.addPicture(800, 800, Color.BLUE);
        FaceSwapActivity tool = jobs.openLink("fotor://AIFaceSwap", FaceSwapActivity.class);
        // Two styles is the count of templates the rule's server returns for face swap.
        AiJobs.until("the server's templates", () -> tool.getStyles().size() == 2);
        // the templates' sheet opens on them, its first templates chosen; confirming keeps them
        AiJobs.until("the templates' sheet", () -> tool.getSupportFragmentManager().findFragmentByTag("MoreTemplateDialog") != null);
        // The sheet is found by its fragment tag; its view holds both the tips and the confirm
        // button.
        View sheet = ((androidx.fragment.app.DialogFragment) tool.getSupportFragmentManager().findFragmentByTag("MoreTemplateDialog")).getView();
        // a second on, the sheet's tips show over the gender choice: a first visit taps through them
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // The two idle seconds above let the tips show first, so the taps land on them rather than
        // on a hidden view.
        tapThroughTips(sheet.findViewById(R.id.guideView));
        UserTap.tap(sheet.findViewById(R.id.select_confirm_btn));
        // the first add shows the guide, whose button opens the picker; the portrait's face is found
        addFace(tool, R.id.lottieAdd, portrait);
        // The face view shows once the picked portrait's face has been found and placed in its
        // slot.
        AiJobs.until("the face shown", () -> tool.findViewById(R.id.headFaceView).getVisibility() == View.VISIBLE);
        // a first visit's tips over the face's slot and Generate: a tap moves on
        View tips = tool.findViewById(R.id.guideView);
        // The tips over the slot and Generate appear after the face; tapping before they show
        // would hit nothing.
        AiJobs.until("the tips", () -> tips.getVisibility() == View.VISIBLE);
        tapThroughTips(tips);
        AiJobs.screenshot(tool, "ai-face-swap-tool");
        Thread.sleep(100);
        // Generate starts the job; the result page opens while the server works on it.
        UserTap.tap(tool.findViewById(R.id.genBtn));
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        // finishedPicture sleeps 1.6 s of real time, advances the looper a minute so the page's
        // refresh runs, and waits for the picture.
        Bitmap shown = AiJobs.finishedPicture(result);
        AiJobs.screenshot(result, "ai-face-swap-result");
        // the template, asked for at 1024 square, with the uploaded face laid over it
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void aiBabyMakesABabyOfTheTwoParents() throws Exception {
        SignedInUser.signUpAndIn(api.server, "baby@mail.example", "secret-pass");
        // Two solid 800 x 800 parents, blue and red, so that their blend can be checked by colour.
        Picture father = TestMediaStore.addPicture(800, 800, Color.BLUE), mother = TestMediaStore.addPicture(800, 800, Color.RED);
        CreditInfoResp held = AiJobs.heldCredits();
        AiBabyActivity tool = jobs.openLink("fotor://AIBaby", AiBabyActivity.class);
        // Without this wait, the tool could still hold an earlier user's credits when Generate is
        // tapped.
        AiJobs.until("the user's own credits", () -> AiJobs.creditsAnswered(held));
        // Each parent goes in through its own slot, its guide and the picker, in the same way as
        // the face swap.
        addFace(tool, R.id.ivFatherBg, father);
        addFace(tool, R.id.ivMotherBg, mother);
        AiJobs.screenshot(tool, "ai-baby-tool");
        Thread.sleep(100);
        UserTap.tap(tool.findViewById(R.id.genBtn));
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        Bitmap baby = AiJobs.finishedPicture(result);
        AiJobs.screenshot(result, "ai-baby-result");
        // the parents' pictures laid over each other: half blue, half red
        int pixel = baby.getPixel(baby.getWidth() / 2, baby.getHeight() / 2);
        // Blue (0, 0, 255) and red (255, 0, 0) blended half each give about 128 in both red and
        // blue; a tolerance of 16 allows 113 to 143.
        assertTrue(Integer.toHexString(pixel), Math.abs(Color.red(pixel) - 128) < 16 && Math.abs(Color.blue(pixel) - 128) < 16);
    }

    @Test
    public void faceDanceMakesTheFaceMoveAsTheChosenStyle() throws Exception {
        SignedInUser.signUpAndIn(api.server, "dance@mail.example", "secret-pass");
        Picture portrait = TestMediaStore.addPicture(800, 800, Color.BLUE);
        AiFaceDanceActivity tool = jobs.openLink("fotor://faceMimic", AiFaceDanceActivity.class);
        RecyclerView styles = tool.findViewById(R.id.rv_styles);
        // Three items: the styles the rule's server sends plus the slot for one's own video that
        // the tap below skips.
        AiJobs.until("the server's styles", () -> styles.getAdapter() != null && styles.getAdapter().getItemCount() == 3);
        // The first-use guide covers the tool and is closed before any style is tapped.
        AiJobs.closeGuide(tool);
        AiJobs.tap(styles, 1); // after the slot for one's own video
        Thread.sleep(300);
        AiJobs.screenshot(tool, "ai-face-dance-tool");
        // The upload button starts the picker for a result, which pick answers with the portrait.
        UserTap.tap(tool.findViewById(R.id.iv_upload_image));
        jobs.pick(tool, portrait);
        Thread.sleep(600);
        // Submit follows a 600 ms pause after the pick, and its start is then awaited below.
        UserTap.tap(tool.findViewById(R.id.tv_submit_btn));
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        assertVideoShown(jobs.next(tool, AiCreativeDetailV2Activity.class), "ai-face-dance-result");
    }

    @Test
    public void aiSketchTurnsTheLoadedDrawingIntoPictures() throws Exception {
        SignedInUser.signUpAndIn(api.server, "sketch@mail.example", "secret-pass");
        // A solid green drawing: the result is later checked for green at its middle.
        Picture drawing = TestMediaStore.addPicture(600, 400, Color.GREEN);
        CreditInfoResp held = AiJobs.heldCredits();
        // The query parameters are passed to the link exactly as written.
        AiSketchToolActivity tool = jobs.openLink("fotor://AISketch?skipGuide=no&entryType=0", AiSketchToolActivity.class);
        AiJobs.screenshot(tool, "ai-sketch-tool");
        UserTap.tap(tool.findViewById(R.id.tvLoadGraffiti));
        jobs.pick(tool, drawing);
        // After the pick, the tool starts the loaded-drawing screen rather than a result page, so
        // next takes that screen.
        SketchLoadedActivity loaded = jobs.next(tool, SketchLoadedActivity.class);
        // Both the drawing's preview and the user's own credits must be in place before the start
        // button is tapped.
        AiJobs.until("the drawing and the user's own credits", () -> AiJobs.shown(loaded.findViewById(R.id.ivPreview)) != null
                && AiJobs.creditsAnswered(held));
        Thread.sleep(300);
        AiJobs.screenshot(loaded, "ai-sketch-loaded");
        UserTap.tap(loaded.findViewById(R.id.tvStartGraffiti));
        AiJobs.until("the result page", () -> shadowOf(loaded).peekNextStartedActivity() != null);
        Bitmap shown = AiJobs.finishedPicture(jobs.next(loaded, AiCreativeDetailV2Activity.class));
        // made from the green drawing
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Color.GREEN has green 255 and red 0, so the middle of a result made from the drawing
        // keeps green above 240 and red below 16.
        assertTrue(Integer.toHexString(pixel), Color.green(pixel) > 240 && Color.red(pixel) < 16);
    }

    @Test
    public void videoEnhancerPreviewsThenEnhancesTheWholeVideo() throws Exception {
        SignedInUser.signUpAndIn(api.server, "enhancer@mail.example", "secret-pass");
        // A one-second 360 x 360 clip downloaded from the server, with metadata the shadowed
        // retriever will report.
        Picture clip = addVideo("enhance");
        CreditInfoResp held = AiJobs.heldCredits();
        VideoEnhancerActivity tool = jobs.openLink("fotor://videoEnhancer", VideoEnhancerActivity.class);
        // The enhancer asks for its video right away, so the pick comes straight after openLink.
        jobs.pick(tool, clip);
        AiJobs.until("the user's own credits", () -> AiJobs.creditsAnswered(held));
        // The guide shows after the pick; closeGuide waits for it before tapping.
        AiJobs.closeGuide(tool);
        AiJobs.screenshot(tool, "ai-video-enhancer-tool");
        UserTap.tap(tool.findViewById(R.id.tvSubmit));
        AiJobs.until("the preview page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        VideoEnhancerPreviewActivity preview = jobs.next(tool, VideoEnhancerPreviewActivity.class);
        AiJobs.screenshot(preview, "ai-video-enhancer-preview");
        // the whole video goes up from the copy the preview kept of it
        VideoEnhancerTaskResp previewed = preview.getIntent().getParcelableExtra("task_resp");
        // The preview holds its own copy of the video, so that path gets the same duration and
        // size as the original; otherwise the retriever would report no metadata for it.
        describe(DataSource.toDataSource(previewed.getLocalOriginVideo()));
        assertFullVideoCosts20(preview, "ai-video-enhancer-result");
    }

    @Test
    public void videoRemoverPreviewsThenRemovesFromTheWholeVideo() throws Exception {
        SignedInUser.signUpAndIn(api.server, "remover@mail.example", "secret-pass");
        Picture clip = addVideo("remove");
        // A 360 x 360 still, the same size as the clip's described width and height.
        Bitmap still = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        CreditInfoResp held = AiJobs.heldCredits();
        // The retriever returns this still as the clip's frame at time 0, which the mask layout
        // shows.
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.getImagePath()), 0, still);
        SplashLoader.getInstance().B(null, null, null); // the user's credits, as the home screen loads them at its start
        AiVideoRemoveActivity tool = jobs.openLink("fotor://videoRemover", AiVideoRemoveActivity.class);
        // Picking the clip makes the tool load its frames under a busy dialog, which the next line
        // waits out.
        jobs.pick(tool, clip);
        // the video's frames load under a busy dialog, then the timeline shows them
        AiJobs.until("the video's frames", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // a stroke over the middle of the video's still: what is to go
        View mask = tool.findViewById(R.id.viewMaskLayout);
        UserTap.assertShown(mask); // a stroke is no tap: the finger goes down on the shown still
        // The supplier always returns true, so until never idles or sleeps here; each of its
        // checks sends the down touch at the middle.
        AiJobs.until("the still", () -> { touch(mask, MotionEvent.ACTION_DOWN, 0.5f); return true; });
        // The pause and the move that follow make a stroke, unlike the quick down-and-up in the
        // tap test below.
        Thread.sleep(150);
        // At 0.6 of each side: on a 360 px square view the finger moves from (180, 180) to (216,
        // 216).
        touch(mask, MotionEvent.ACTION_MOVE, 0.6f);
        touch(mask, MotionEvent.ACTION_UP, 0.6f);
        AiJobs.screenshot(tool, "ai-video-remover-tool");
        UserTap.tap(tool.findViewById(R.id.tvSubmit));
        AiJobs.until("the preview page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        AiVideoRemovePreviewActivity preview = jobs.next(tool, AiVideoRemovePreviewActivity.class);
        AiVideoRemoveTaskResp previewed = preview.getIntent().getParcelableExtra("task_resp");
        // The mask drawn on the still was uploaded, and its URL begins with the server's base URL.
        assertTrue(api.server.baseUrl(), previewed.getMaskUrl().startsWith(api.server.baseUrl()));
        // Credits are awaited only after the preview opens, because assertFullVideoCosts20 reads
        // them straight away.
        AiJobs.until("the user's own credits", () -> AiJobs.creditsAnswered(held));
        AiJobs.screenshot(preview, "ai-video-remover-preview");
        assertFullVideoCosts20(preview, "ai-video-remover-result");
    }

    @Test
    public void videoRemoverTakesATapOnTheVideoAsWhatIsToGo() throws Exception {
        SignedInUser.signUpAndIn(api.server, "remover-tap@mail.example", "secret-pass");
        Picture clip = addVideo("remove");
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.getImagePath()), 0, Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888));
        // The same credit load as the stroke test, called before the link is followed.
        SplashLoader.getInstance().B(null, null, null);
        AiVideoRemoveActivity tool = jobs.openLink("fotor://videoRemover", AiVideoRemoveActivity.class);
        jobs.pick(tool, clip);
        AiJobs.until("the video's frames", () -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // a quick tap on the still marks a dot there: what is to go
        View mask = tool.findViewById(R.id.viewMaskLayout);
        UserTap.assertShown(mask);
        // Down and up at the same point with no pause between: the quick tap that marks a dot.
        touch(mask, MotionEvent.ACTION_DOWN, 0.5f);
        touch(mask, MotionEvent.ACTION_UP, 0.5f);
        UserTap.tap(tool.findViewById(R.id.tvSubmit));
        AiJobs.until("the preview page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        // Reaching the preview shows that the tap alone was taken as a mask the tool would submit.
        jobs.next(tool, AiVideoRemovePreviewActivity.class);
    }

    /** The preview page says the full video uses 20 credits; Get full video makes it, and the user's 20 are spent. */
    private void assertFullVideoCosts20(android.app.Activity preview, String screen) throws Exception {
        // The tip by Get full video that states the price.
        TextView price = preview.findViewById(R.id.tvSaveFullTip);
        UserTap.assertShown(price);
        // The tip must be the app's own string formatted with "20".
        assertEquals(preview.getString(R.string.aigc_generate_consumes_more, "20"), price.getText().toString());
        // The user still holds all 20: the preview itself spent nothing.
        assertEquals(20, SplashLoader.getInstance().getCreditInfo().getSubScore());
        // Get full video starts the whole job; the result page is checked for a downloaded video.
        UserTap.tap(preview.findViewById(R.id.tvSaveFull));
        AiJobs.until("the result page", () -> shadowOf(preview).peekNextStartedActivity() != null);
        assertVideoShown(jobs.next(preview, AiCreativeDetailV2Activity.class), screen);
        // Polls until SplashLoader's figure reaches 0, meaning the 20 credits were taken for the
        // full video.
        AiJobs.until("the full video's 20 credits spent", () -> SplashLoader.getInstance().getCreditInfo().getSubScore() == 0);
    }

    /** Taps through a first visit's tips (each tap on them moves on) until they are gone. */
    private static void tapThroughTips(View tips) {
        // At most four taps, stopping as soon as the tips are hidden; if they still show after
        // four, it returns without failing.
        for (int i = 0; i < 4 && tips.getVisibility() == View.VISIBLE; i++) UserTap.tap(tips);
    }

    /** The value the result page's details show under the name with that string id. */
    private static String detail(AiCreativeDetailV2Activity result, int name) {
        // The detail rows are direct children of this layout, each with a key and a value text.
        android.view.ViewGroup rows = result.findViewById(R.id.rvExpand);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Keys are compared with the resolved string of the given id, so the match follows the
            // test's locale.
            if (((TextView) row.findViewById(R.id.tvExpandKey)).getText().toString().equals(result.getString(name))) {
                UserTap.assertShown(row.findViewById(R.id.tvExpandValue));
                return ((TextView) row.findViewById(R.id.tvExpandValue)).getText().toString();
            }
        }
        // Fails with the name of the detail when no row carries that key.
        throw new AssertionError("no detail " + result.getString(name));
    }

    private static void touch(View view, int action, float at) {
        // Down time and event time are both now, so each touch is sent as a new event at the
        // current moment.
        long now = SystemClock.uptimeMillis();
        // Coordinates are fractions of the view's size: at 0.5 on a 360 x 360 view the touch lands
        // at (180, 180).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() * at, view.getHeight() * at, 0));
        // Idling after each event lets the view's posted work run before the next touch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A short video in the gallery (one the server makes, of a plain picture), with what the device's media layer reads of it. */
    private Picture addVideo(String name) throws Exception {
        byte[] video;
        // The clip's bytes come from the server at ai/style-video/ followed by the name.
        try (InputStream in = new java.net.URL(api.server.baseUrl() + "ai/style-video/" + name).openStream()) {
            video = in.readAllBytes();
        }
        // A 1 x 1 picture of colour 0 gives the gallery an entry and a file, whose bytes are
        // replaced with the video below.
        Picture clip = TestMediaStore.addPicture(1, 1, 0);
        java.nio.file.Files.write(new File(clip.getImagePath()).toPath(), video);
        // The entry is marked as a one-second mp4 before addVideo registers it as a video.
        clip.setMimeType("video/mp4");
        clip.setDisplayName(name + ".mp4");
        clip.setDuration(1000);
        TestMediaStore.addVideo(clip);
        // Size, width and height are set on the same object after addVideo registers it.
        clip.setSize(video.length);
        clip.setWidth(360);
        clip.setHeight(360);
        // The clip is described both by its content URI and by its file path, so the retriever
        // returns the same metadata whichever of the two it is given.
        describe(DataSource.toDataSource(RuntimeEnvironment.getApplication(), clip.getImageUri()));
        describe(DataSource.toDataSource(clip.getImagePath()));
        return clip;
    }

    /** What the device's media layer reads of the test's video: a second of 360 x 360. */
    private static void describe(DataSource source) {
        // 1000 ms matches setDuration(1000); width and height match the 360 set on the clip.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "360");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
    }

    /** Taps a face slot: its guide's button opens the picker, where the portrait is picked and its face found. */
    private void addFace(FragmentActivity tool, int slot, Picture portrait) throws Exception {
        // A short real-time pause before the slot is tapped.
        Thread.sleep(100);
        UserTap.tap(tool.findViewById(slot));
        // Idling lets the guide dialog be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        // Cast by tag: if no guide dialog is shown, the lookup returns null and the next line
        // fails.
        FaceSwapGuideDialog guide = (FaceSwapGuideDialog) tool.getSupportFragmentManager().findFragmentByTag("FaceSwapGuideDialog");
        // The guide's album button starts the picker for a result, which pick answers with the
        // portrait.
        UserTap.tap(guide.getView().findViewById(R.id.layoutOpenAlbum));
        jobs.pick(tool, portrait);
    }

    /** The result page plays the server's video, downloaded to the device: a video file (an AVI of the picture). */
    private static void assertVideoShown(AiCreativeDetailV2Activity result, String screen) throws Exception {
        // The same wait as finishedPicture: 1.6 s of real time, then a minute of the page's
        // refresh on the looper.
        Thread.sleep(1600);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(60));
        PlayerView player = result.findViewById(R.id.viewPlayer);
        // The player and its media item appear only once the video has been downloaded and set.
        AiJobs.until("the video", () -> player.getPlayer() != null && player.getPlayer().getCurrentMediaItem() != null);
        UserTap.assertShown(player);
        MediaItem video = player.getPlayer().getCurrentMediaItem();
        // The media item's URI points at a local file, which must exist on disk.
        File file = new File(video.localConfiguration.uri.getPath());
        assertTrue(file.getPath(), file.exists());
        // An AVI file is a RIFF container, so its first four bytes read "RIFF" in ASCII.
        assertEquals("RIFF", head(file, 4));
        AiJobs.screenshot(result, screen);
    }

    private static String head(File file, int n) throws IOException {
        // Reads at most n bytes; a shorter file gives a shorter string, which then fails the
        // comparison.
        try (InputStream in = new FileInputStream(file)) {
            return new String(in.readNBytes(n), StandardCharsets.US_ASCII);
        }
    }
}
