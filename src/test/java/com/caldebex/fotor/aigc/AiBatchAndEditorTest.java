/*
 * Drives the batch upscaler and batch background-removal screens end to end, under Robolectric's
 * native graphics and against the server the rule holds. Each test adds pictures to the test media
 * store, opens a screen by its deep link through the shared AiJobs helper, and picks the pictures.
 * It then waits with AiJobs.until for the view model's counts, taps Save, and checks the results
 * page and the files written under the app's media folder. A free user's run ends at the
 * subscription prompt; a paid user's run first signs up and calls SignedInUser.paid. Setup
 * installs the media store and warms the bitmap code; teardown closes the screens and clears
 * subscription state.
 */
package com.caldebex.fotor.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotor.bgremoval.BatchBgRemovalActivity;
import com.caldebex.fotor.upscaler.BatchResultActivity;
import com.caldebex.fotor.upscaler.BatchUpscalerActivity;
import com.caldebex.fotorsdk.dialog.RemindDialog;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Comparator;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The batch tools (a free user's pro page; a paid user's whole chain) and the editor's AI features, against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class AiBatchAndEditorTest {
    /**
     * Held as a JUnit rule so the server is set up before each test and torn down after it; tests
     * that sign in pass its server field to SignedInUser.
     */
    @Rule public StandInServerRule api = new StandInServerRule();
    /**
     * One helper per test instance: it opens screens, answers pickers and, in closeScreens, closes
     * every screen it opened.
     */
    private final AiJobs jobs = new AiJobs();

    @Before
    public void gallery() {
        // Runs before every test so TestMediaStore.addPicture has a store to add to and the picker
        // lists what was added.
        TestMediaStore.install();
        // Robolectric's native graphics look up their JNI classes once, on first use; done here, on the
        // test's thread, the batch's parallel decodes don't race for it (the race aborted or hung the JVM)
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    @After
    public void closeScreens() {
        // Screens are closed first, then subscription state is cleared, because the
        // SubscriptionManager singleton outlives this test instance and would carry a paid state
        // into the next test.
        jobs.closeAll();
        SubscriptionManager.getInstance().setSubscribeStateInfo(null);
    }


    @Test
    public void aFreeUsersBatchWaitsLockedAndSavingOpensTheProPage() throws Exception {
        // A landscape red picture and a portrait blue one, so the two tasks differ in both shape
        // and colour.
        Picture one = TestMediaStore.addPicture(300, 200, Color.RED), two = TestMediaStore.addPicture(200, 300, Color.BLUE);
        // The second argument is the screen class the helper returns once the link has opened it.
        BatchUpscalerActivity batch = jobs.openLink("fotor://batchSuperResolution", BatchUpscalerActivity.class);
        jobs.pick(batch, one, two);
        // the "add" slot and the two pictures; nothing is sent to the server for a free user
        assertEquals(3, ((RecyclerView) batch.findViewById(R.id.rvTasks)).getAdapter().getItemCount());
        // A free user's tasks are held locked, which is why none has succeeded yet.
        assertTrue(batch.getMViewModel().hasLockedTask());
        assertEquals(0, batch.getMViewModel().getSucceededCount());
        Thread.sleep(250);
        // Save on a locked batch does not save; it shows a RemindDialog, which is looked up among
        // the fragments once the main looper has run the dialog's transaction.
        UserTap.tap(batch.findViewById(R.id.clSave));
        shadowOf(Looper.getMainLooper()).idle();
        RemindDialog subscribe = (RemindDialog) batch.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RemindDialog).findFirst().get();
        UserTap.assertShown(subscribe.getView().findViewById(R.id.tv_remind_title));
        // The dialog draws in its own window, so the screenshot is taken of that window's decor
        // view and not of the activity.
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(subscribe.getDialog().getWindow().getDecorView(), "ai-batch-pro-prompt");
        Thread.sleep(250);
        UserTap.tap(subscribe.getView().findViewById(R.id.tv_remind_active_btn));
        // getNextStartedActivity takes the intent that the active button started; only its class
        // name is checked, for "Subscribe".
        Intent pro = shadowOf(batch).getNextStartedActivity();
        assertEquals("a subscribe page", true, pro.getComponent().getClassName().contains("Subscribe"));
    }

    @Test
    public void aPaidUsersBatchUpscalesThePhotosOnTheServerAndSavesThem() throws Exception {
        // Signing up and marking the user paid makes the batch send its tasks to the server
        // instead of locking them.
        SignedInUser.signUpAndIn(api.server, "batch@mail.example", "secret-pass");
        SignedInUser.paid();
        Picture one = TestMediaStore.addPicture(300, 200, Color.RED), two = TestMediaStore.addPicture(200, 300, Color.BLUE);
        BatchUpscalerActivity batch = jobs.openLink("fotor://batchSuperResolution", BatchUpscalerActivity.class);
        jobs.pick(batch, one, two);
        // the task list shows the add slot and both photos, once their cells are told (after the count)
        RecyclerView tasks = batch.findViewById(R.id.rvTasks);
        // Position 0 is the add slot, so positions 1 and 2 are the photos;
        // findViewHolderForAdapterPosition returns null until a cell is laid out, hence the null
        // check inside the wait.
        AiJobs.until("both upscaled", () -> batch.getMViewModel().getSucceededCount() == 2 && java.util.stream.IntStream.of(1, 2).allMatch(i ->
                tasks.findViewHolderForAdapterPosition(i) != null && tasks.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.lottieLoading).getVisibility() == android.view.View.GONE));
        // Three children on this 891dp-tall screen: the add slot plus both photos, all laid out at
        // once.
        assertEquals(3, tasks.getChildCount());
        for (int i = 0; i < tasks.getChildCount(); i++) UserTap.assertShown(tasks.getChildAt(i));
        // the add slot says what it does; each photo's cell shows its result, its loading mark gone
        UserTap.assertShown(tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpload));
        assertEquals("Add more photos", ((android.widget.TextView) tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpload)).getText().toString());
        for (int i = 1; i < 3; i++) assertEquals(android.view.View.GONE, tasks.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.lottieLoading).getVisibility());
        AiJobs.screenshot(batch, "ai-batch-upscaler");
        // Saved photos land in files/media; its entry count is taken before Save so the new files
        // can be counted afterwards.
        File media = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media");
        int before = media.list().length;
        Thread.sleep(250);
        UserTap.tap(batch.findViewById(R.id.clSave));
        // peek leaves the intent in place, so jobs.next can take it and start the results screen.
        AiJobs.until("the results page", () -> shadowOf(batch).peekNextStartedActivity() != null);
        BatchResultActivity results = jobs.next(batch, BatchResultActivity.class);
        android.widget.ImageView saved = results.findViewById(R.id.ivPreview);
        // The preview drawable arrives asynchronously; once it is set, the looper is idled so
        // layout settles before the shown check.
        AiJobs.until("the saved photo", () -> saved.getDrawable() != null);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.assertShown(saved);
        UserTap.assertShown(results.findViewById(R.id.tvReedit));
        AiJobs.screenshot(results, "ai-batch-upscaler-results");
        // One new file per upscaled photo.
        assertEquals(before + 2, media.list().length);
    }

    @Test
    public void aPaidUsersBatchRemovesTheBackgroundsOnTheServerAndSavesThem() throws Exception {
        SignedInUser.signUpAndIn(api.server, "cutout@mail.example", "secret-pass");
        SignedInUser.paid();
        // Each picture is a red square on white, so the cutout can be checked pixel by pixel
        // below.
        Picture one = TestMediaStore.addPicture(subject(300, 200)), two = TestMediaStore.addPicture(subject(200, 300));
        BatchBgRemovalActivity batch = jobs.openLink("fotor://batchBackgroundRemover", BatchBgRemovalActivity.class);
        jobs.pick(batch, one, two);
        AiJobs.until("both cut out", () -> batch.getMViewModel().getSucceededCount() == 2);
        File media = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media");
        String[] before = media.list();
        Thread.sleep(250);
        // Idled so the title and the Save button are measured and laid out before their bounds are
        // compared.
        shadowOf(Looper.getMainLooper()).idle();
        // the title whole, on one line, beside "Save all (2)" and not under it
        android.widget.TextView title = batch.findViewById(R.id.tvTitle);
        UserTap.assertShown(title);
        // A single line whose width fits inside the view means the title was neither wrapped nor
        // cut.
        assertTrue(title.getLayout().getLineCount() == 1 && title.getLayout().getLineWidth(0) <= title.getWidth());
        // The title's right edge at or left of Save's left edge means the two sit side by side
        // without overlapping.
        assertTrue(title.getRight() <= batch.findViewById(R.id.clSave).getLeft());
        // each photo's cell shows its cutout
        RecyclerView tasks = batch.findViewById(R.id.rvTasks);
        // Children 1 and 2 are the photo cells after the add slot at 0; AiJobs.shown yields the
        // bitmap a view displays, or null while it shows none.
        AiJobs.until("the cutouts shown", () -> tasks.getChildCount() == 3 && AiJobs.shown(tasks.getChildAt(1).findViewById(R.id.ivPreview)) != null
                && AiJobs.shown(tasks.getChildAt(2).findViewById(R.id.ivPreview)) != null);
        UserTap.assertShown(tasks.getChildAt(1).findViewById(R.id.ivPreview));
        AiJobs.screenshot(batch, "ai-batch-bg-removal");
        UserTap.tap(batch.findViewById(R.id.clSave));
        AiJobs.until("the results page", () -> shadowOf(batch).peekNextStartedActivity() != null);
        BatchResultActivity results = jobs.next(batch, BatchResultActivity.class);
        android.widget.ImageView cutout = results.findViewById(R.id.ivPreview);
        AiJobs.until("the saved cutout", () -> AiJobs.shown(cutout) != null);
        UserTap.assertShown(cutout);
        AiJobs.screenshot(results, "ai-batch-bg-removal-results");
        String[] after = media.list();
        assertEquals(before.length + 2, after.length);
        // the saved cutout keeps the red subject and drops the white background
        Arrays.sort(after, Comparator.comparingInt(n -> Integer.parseInt(n.replace(".png", ""))));
        Bitmap saved = BitmapFactory.decodeFile(new File(media, after[after.length - 1]).getPath());
        // Pixel (2, 2) lies in the white margin, since the square starts a quarter of the way in
        // on each side; zero alpha there shows the background was removed.
        assertEquals(0, Color.alpha(saved.getPixel(2, 2)));
        // The centre lies inside the red square; OR-ing in full alpha compares only the colour,
        // whatever alpha the cutout left on that pixel.
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2) | 0xff000000);
    }

    /** A photo of a red square on a white background. */
    private static Bitmap subject(int w, int h) {
        Bitmap photo = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        // The square covers the middle half of each side; for 300 x 200 that is x from 75 to 225
        // and y from 50 to 150.
        new Canvas(photo).drawRect(w / 4f, h / 4f, w * 3 / 4f, h * 3 / 4f, paint(Color.RED));
        return photo;
    }

    /**
     * A new Paint with only its colour set, drawn with the default fill style.
     */
    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }
}
