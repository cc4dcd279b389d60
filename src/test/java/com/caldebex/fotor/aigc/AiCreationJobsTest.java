package com.caldebex.fotor.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.os.Looper;
import android.widget.TextView;
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity;
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity;
import com.caldebex.fotor.aigc.view.AiGeneratorToolActivity;
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.goart.aigenerator.repository.RemoteAiTextTagRepository;
import com.caldebex.fotor.widget.AigcBottomToolsView;
import com.caldebex.fotorsdk.api.pojo.AIgcBottomItem;
import com.caldebex.goart.gallery.AiGalleryPreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The AI creation jobs against the stand-in server: text-to-image, image-to-image, the gallery, credits and the task centre. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AiCreationJobsTest {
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
    public void textToImageMakesTheAskedPicturesAndChargesTheirCredits() throws Exception {
        SignedInUser.signUpAndIn(api.server, "t2i@mail.example", "secret-pass");
        AiGeneratorToolActivity tool = jobs.openLink("fotor://AI_Image_Generator?defaultText=a%2520red%2520fox", AiGeneratorToolActivity.class);
        EditText prompt = tool.findViewById(R.id.input_desc);
        // the server's two models, its ratios, and the credits a new account starts with; the prompt typed in
        AiJobs.until("models, ratios, credits and prompt", () -> ((TextView) tool.findViewById(R.id.tv_style_model2)).getText().length() > 0
                && ratios(tool).getAdapter().getItemCount() == 3 && SplashLoader.getInstance().getCreditInfo() != null
                && prompt.getText().toString().equals("a red fox"));
        assertEquals("Photo", ((TextView) tool.findViewById(R.id.tv_style_model1)).getText().toString());
        assertEquals("Art", ((TextView) tool.findViewById(R.id.tv_style_model2)).getText().toString());
        assertEquals(20, SplashLoader.getInstance().getCreditInfo().getSubScore());

        AiJobs.tap(ratios(tool), 1); // 3:4
        tool.findViewById(R.id.fl_add_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) tool.findViewById(R.id.tv_generate_num)).getText().toString());
        tool.findViewById(R.id.ll_img_create).performClick();
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);

        // the result page shows the two tasks waiting, then (its refresh a minute on) the server's pictures
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        assertEquals(View.VISIBLE, result.findViewById(R.id.waiting_generating_container).getVisibility());
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ImageView picture = result.findViewById(R.id.image_view);
        AiJobs.until("the finished picture", () -> AiJobs.shown(picture) != null);
        Bitmap shown = AiJobs.shown(picture);
        AiJobs.screenshot(result, "ai-text-to-image-result");
        assertEquals(3f / 4, shown.getWidth() / (float) shown.getHeight(), 0.01f);
        assertNotEquals(View.VISIBLE, result.findViewById(R.id.waiting_generating_container).getVisibility());
        // two pictures of a style that costs one credit each
        AiJobs.until("the new balance", () -> SplashLoader.getInstance().getCreditInfo().getSubScore() == 18);
    }

    @Test
    public void imageToImageMakesPicturesFromTheUploadedPhoto() throws Exception {
        SignedInUser.signUpAndIn(api.server, "i2i@mail.example", "secret-pass");
        Picture photo = TestMediaStore.addPicture(400, 300, Color.RED);
        AiGeneratorImg2ImgActivity tool = jobs.openLink("fotor://AI_Image_From_Image?templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508", AiGeneratorImg2ImgActivity.class);
        AiJobs.until("styles and credits", () -> ((RecyclerView) tool.findViewById(R.id.image_type_recycle_view)).getAdapter().getItemCount() > 0
                && SplashLoader.getInstance().getCreditInfo() != null);
        tool.findViewById(R.id.iv_preview_mask).performClick();
        jobs.pick(tool, photo);
        AiJobs.until("the photo shown", () -> AiJobs.shown(tool.findViewById(R.id.iv_preview)) != null);
        tool.findViewById(R.id.ll_img_create).performClick();
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ImageView picture = result.findViewById(R.id.image_view);
        AiJobs.until("the finished picture", () -> AiJobs.shown(picture) != null);
        Bitmap shown = AiJobs.shown(picture);
        AiJobs.screenshot(result, "ai-image-to-image-result");
        // the server's picture is made from the uploaded red photo (through a JPEG: nearly red)
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void theGalleryListsTheUsersCreationsAndSavesOne() throws Exception {
        SignedInUser.signUpAndIn(api.server, "gallery@mail.example", "secret-pass");
        AiGeneratorSubmitBean ask = new AiGeneratorSubmitBean();
        ask.setContent("a blue boat");
        ask.setTemplateId("p-portrait");
        AiJobs.call(continuation -> new RemoteAiTextTagRepository().submitAiGeneratorData(ask, continuation));
        Thread.sleep(1600);
        AiGalleryActivity gallery = jobs.openLink("fotor://gallery", AiGalleryActivity.class);
        RecyclerView creations = gallery.findViewById(R.id.rv_gallery);
        AiJobs.until("the user's creation", () -> creations.getAdapter().getItemCount() == 1);
        AiJobs.tap(creations, 0);
        AiGalleryPreviewActivity preview = jobs.next(gallery, AiGalleryPreviewActivity.class);
        File media = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media");
        int before = media.exists() ? media.list().length : 0;
        // the first of the bottom tools is download
        RecyclerView tools = ((AigcBottomToolsView) preview.findViewById(R.id.bottomToolsView)).getBinding().recyclerView;
        AiJobs.until("the tools enabled", () -> tools.getAdapter().getItemCount() > 0 && ((AIgcBottomItem) ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getItem(0)).isEnable());
        AiJobs.screenshot(preview, "ai-gallery-preview");
        AiJobs.tap(tools, 0);
        AiJobs.until("saved", () -> preview.getString(R.string.aigc_detail_download_success).equals(AiJobs.toast()));
        // the gallery now holds the server's picture (a square one: no ratio was asked)
        String[] saved = media.list();
        assertEquals(before + 1, saved.length);
        Arrays.sort(saved, Comparator.comparingInt(Integer::parseInt));
        Bitmap picture = BitmapFactory.decodeFile(new File(media, saved[saved.length - 1]).getPath());
        assertEquals(768, picture.getWidth());
        assertEquals(768, picture.getHeight());
    }

    private static RecyclerView ratios(AiGeneratorToolActivity tool) {
        return tool.findViewById(R.id.image_ratio_recycle_view);
    }
}
