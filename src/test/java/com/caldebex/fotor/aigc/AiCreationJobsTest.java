/*
 * Runs the AI creation features end to end under Robolectric against a test server: text-to-image
 * and image-to-image generation, the user's gallery and its preview, the credits wallet and its
 * history, and the task centre with check-in and tasks. Most tests sign a new user up and in, open
 * a screen by its deep link through the shared AiJobs helper, and poll with AiJobs.until until the
 * server's answers reach the views. Where the app waits on timers, the tests advance the main
 * looper. Balances are read from the SplashLoader singleton through the private credits() helper.
 * AiJobs.heldCredits is taken before a screen opens so creditsAnswered can tell a new answer from
 * an earlier one. Teardown closes the screens and clears subscription state.
 */
package com.caldebex.fotor.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.os.Looper;
import android.widget.TextView;
import com.yy.mobile.rollingtextview.RollingTextView;
import com.caldebex.fotor.aigc.gallery.AiGalleryActivity;
import com.caldebex.fotor.main.discover.PersonalActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.caldebex.fotor.activity.task.ActivityEntity;
import com.caldebex.fotor.activity.task.TaskCenterActivity;
import com.caldebex.fotor.aigc.api.pojo.CreditsProductResp;
import com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity;
import com.caldebex.fotor.aigc.view.CreditsActivity;
import com.caldebex.fotor.aigc.view.CreditsDetailActivity;
import com.caldebex.fotor.aigc.view.CreditsDetailAdapter;
import com.caldebex.fotor.aigc.view.CreditsDetailFragment;
import com.caldebex.fotor.aigc.model.CreditDetailItem;
import com.caldebex.fotor.aigc.view.CreditsProductAdapter;
import com.caldebex.fotor.aigc.view.AiGeneratorToolActivity;
import com.caldebex.fotor.tools.creativedetail.AiCreativeDetailV2Activity;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorSubmitBean;
import com.caldebex.fotorsdk.api.pojo.CreditInfoResp;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.goart.aigenerator.repository.RemoteAiTextTagRepository;
import com.caldebex.fotor.widget.AigcBottomToolsView;
import com.caldebex.fotorsdk.api.pojo.AIgcBottomItem;
import com.caldebex.goart.gallery.AiGalleryPreviewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The AI creation jobs against the stand-in server: text-to-image, image-to-image, the gallery, credits and the task centre. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class AiCreationJobsTest {
    /**
     * Held as a JUnit rule so each test gets its own server; its server field is handed to
     * SignedInUser and queried for recorded reports.
     */
    @Rule public StandInServerRule api = new StandInServerRule();
    /**
     * Opens screens, answers pickers and closes everything it opened in closeScreens.
     */
    private final AiJobs jobs = new AiJobs();

    @Before
    public void gallery() {
        // Lets TestMediaStore.addPicture add pictures that the app's picker then lists.
        TestMediaStore.install();
    }

    @After
    public void closeScreens() {
        // The SubscriptionManager singleton outlives the test, so a paid state set by
        // SignedInUser.paid is cleared here after the screens are closed.
        jobs.closeAll();
        com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager.getInstance().setSubscribeStateInfo(null);
    }

    @Test
    public void textToImageMakesTheAskedPicturesAndChargesTheirCredits() throws Exception {
        SignedInUser.signUpAndIn(api.server, "t2i@mail.example", "secret-pass");
        // The credit info the app holds right now, taken before the screen opens so
        // AiJobs.creditsAnswered(held) waits for a newer answer rather than accepting this one.
        CreditInfoResp held = AiJobs.heldCredits();
        // defaultText is percent-encoded twice (%2520 becomes %20, then a space), which is how the
        // prompt arrives as "a red fox", as the wait below checks.
        AiGeneratorToolActivity tool = jobs.openLink("fotor://AI_Image_Generator?defaultText=a%2520red%2520fox", AiGeneratorToolActivity.class);
        EditText prompt = tool.findViewById(R.id.input_desc);
        // the server's two models, its ratios, and the credits a new account starts with; the prompt typed in
        AiJobs.until("models, ratios, credits and prompt", () -> ((TextView) tool.findViewById(R.id.tv_style_model2)).getText().length() > 0
                && ratios(tool).getAdapter().getItemCount() == 3 && AiJobs.creditsAnswered(held)
                && prompt.getText().toString().equals("a red fox"));
        // a new user's first visit walks through the guide's tips (its button takes one tap each half second)
        for (int i = 0; i < 8 && tool.findViewById(R.id.ivNext) != null; i++) {
            Thread.sleep(550);
            UserTap.tap(tool.findViewById(R.id.ivNext));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        }
        assertNull("the guide is done", tool.findViewById(R.id.ivNext));
        AiJobs.screenshot(tool, "ai-text-to-image-tool");
        // the title bar's credit figure
        RollingTextView figure = tool.findViewById(R.id.redits_count);
        UserTap.assertShown(figure);
        // The on-screen figure and the value in SplashLoader both read 20 before anything has been
        // spent.
        assertEquals("20", figure.getText().toString());
        assertEquals("Photo", ((TextView) tool.findViewById(R.id.tv_style_model1)).getText().toString());
        assertEquals("Art", ((TextView) tool.findViewById(R.id.tv_style_model2)).getText().toString());
        assertEquals(20, SplashLoader.getInstance().getCreditInfo().getSubScore());

        // Position 1 of the three ratios; the result's shape is checked against it further down.
        AiJobs.tap(ratios(tool), 1); // 3:4
        // One tap on the add control sets the count to 2, so two pictures are asked for.
        UserTap.tap(tool.findViewById(R.id.fl_add_number));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) tool.findViewById(R.id.tv_generate_num)).getText().toString());
        UserTap.tap(tool.findViewById(R.id.ll_img_create));
        // peek leaves the intent for jobs.next to start.
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);

        // the result page shows the two tasks waiting, then (its refresh a minute on) the server's pictures
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        // Right after opening, the tasks are still waiting, so the waiting cover is visible.
        assertEquals(View.VISIBLE, result.findViewById(R.id.waiting_generating_container).getVisibility());
        // Two seconds of real time let the server finish its work; a minute of looper time then
        // fires the page's timed refresh.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ImageView picture = result.findViewById(R.id.image_view);
        AiJobs.until("the finished picture", () -> AiJobs.shown(picture) != null);
        UserTap.assertShown(picture);
        Bitmap shown = AiJobs.shown(picture);
        AiJobs.screenshot(result, "ai-text-to-image-result");
        // The shown bitmap's width over height is 0.75 within 0.01, matching the 3:4 ratio that
        // was picked.
        assertEquals(3f / 4, shown.getWidth() / (float) shown.getHeight(), 0.01f);
        assertNotEquals(View.VISIBLE, result.findViewById(R.id.waiting_generating_container).getVisibility());
        // two pictures of a style that costs one credit each
        AiJobs.until("the new balance", () -> SplashLoader.getInstance().getCreditInfo().getSubScore() == 18);
        // the tool's gallery button opens the user's own page, whose creations tab counts the two pictures
        UserTap.tap(tool.findViewById(R.id.fl_gallery));
        // jobs.next starts the screen the gallery button asked for and returns it as
        // PersonalActivity.
        PersonalActivity page = jobs.next(tool, PersonalActivity.class);
        SlidingTabLayout pageTabs = page.findViewById(R.id.layout_tabs);
        AiJobs.until("the page's tabs", () -> pageTabs.getTabCount() == 4);
        UserTap.assertShown(pageTabs.getTitleView(2));
        // Tab 2 of the four is the creations tab; its title carries the count in parentheses, here
        // (2).
        assertEquals(page.getString(R.string.personal_tab_creations) + " (2)", pageTabs.getTitleView(2).getText().toString());
        // the wallet's history of what was spent names the two tasks; a tap on one shows it
        CreditsActivity wallet = jobs.openLink("fotor://credits", CreditsActivity.class);
        UserTap.tap(wallet.findViewById(R.id.details));
        CreditsDetailActivity history = jobs.next(wallet, CreditsDetailActivity.class);
        // Fragment 1 of the history screen lists what was spent; fragment 0 lists what came in, as
        // the later tests use.
        RecyclerView spentList = history.getMFragments().get(1).getView().findViewById(R.id.recycler_view);
        CreditsDetailAdapter spent = (CreditsDetailAdapter) spentList.getAdapter();
        CreditsDetailFragment spentPage = history.getMFragments().get(1);
        // An empty page in getMoreData means the list has loaded to its end, so the counts below
        // are final.
        AiJobs.until("the list's end", () -> spentPage.getMViewModel().getMoreData().getValue() != null && spentPage.getMViewModel().getMoreData().getValue().isEmpty());
        assertEquals(2, spent.getData().size());
        for (CreditDetailItem item : spent.getData()) {
            assertEquals("text_to_image", item.getEventType());
            // Each picture's charge is a separate entry of -1.
            assertEquals(Integer.valueOf(-1), item.getIncrement());
        }
        // Tapping the first spent entry must start AiGalleryPreviewActivity, the class jobs.next
        // is asked for.
        AiJobs.tap(spentList, 0);
        AiJobs.until("the task's preview", () -> shadowOf(history).peekNextStartedActivity() != null);
        AiGalleryPreviewActivity task = jobs.next(history, AiGalleryPreviewActivity.class);
    }

    @Test
    public void aFreeUserWithoutCreditsIsSentToSubscribe() {
        CreditInfoResp held = AiJobs.heldCredits();
        AiGeneratorToolActivity tool = jobs.openLink("fotor://AI_Image_Generator?defaultText=a%2520red%2520fox", AiGeneratorToolActivity.class);
        EditText prompt = tool.findViewById(R.id.input_desc);
        // credits() == 0 confirms an empty balance has actually arrived, rather than any answer at
        // all; getSelectStyle being set shows the styles have loaded.
        AiJobs.until("styles, no credits and the prompt, loaded (the busy cover gone)", () -> tool.getMViewModel().getSelectStyle() != null && AiJobs.creditsAnswered(held) && credits() == 0
                && prompt.getText().toString().equals("a red fox") && tool.findViewById(R.id.flIntercept).getVisibility() != View.VISIBLE);
        UserTap.tap(tool.findViewById(R.id.ll_img_create));
        // The create tap starts the subscription screen at once, flagged with the AIGC extra, and
        // the user stays non-VIP.
        Intent subscribe = shadowOf(tool).getNextStartedActivity();
        assertEquals(FOSubscribeTestCAct.class.getName(), subscribe.getComponent().getClassName());
        assertTrue(subscribe.getBooleanExtra(FOSubscribeHelper.EXTRA_TYPE_AIGC, false));
        assertFalse(SubscribeManager.getInstance().isVip());
    }

    @Test
    public void imageToImageMakesPicturesFromTheUploadedPhoto() throws Exception {
        SignedInUser.signUpAndIn(api.server, "i2i@mail.example", "secret-pass");
        // A solid red 400 x 300 photo; the result's centre pixel is checked for red below.
        Picture photo = TestMediaStore.addPicture(400, 300, Color.RED);
        CreditInfoResp held = AiJobs.heldCredits();
        // The templateId query opens the tool on that template.
        AiGeneratorImg2ImgActivity tool = jobs.openLink("fotor://AI_Image_From_Image?templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508", AiGeneratorImg2ImgActivity.class);
        AiJobs.until("styles and credits, loaded (the busy cover gone)", () -> ((RecyclerView) tool.findViewById(R.id.image_type_recycle_view)).getAdapter().getItemCount() > 0
                && AiJobs.creditsAnswered(held) && tool.findViewById(R.id.flIntercept).getVisibility() != View.VISIBLE);
        AiJobs.screenshot(tool, "ai-image-to-image-tool");
        // Tapping the preview mask opens the picker, and jobs.pick answers it with the photo.
        UserTap.tap(tool.findViewById(R.id.iv_preview_mask));
        jobs.pick(tool, photo);
        AiJobs.until("the photo shown", () -> AiJobs.shown(tool.findViewById(R.id.iv_preview)) != null);
        UserTap.tap(tool.findViewById(R.id.ll_img_create));
        AiJobs.until("the result page", () -> shadowOf(tool).peekNextStartedActivity() != null);
        AiCreativeDetailV2Activity result = jobs.next(tool, AiCreativeDetailV2Activity.class);
        // As in text-to-image: real time for the server, then a minute of looper time for the
        // page's refresh.
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        ImageView picture = result.findViewById(R.id.image_view);
        AiJobs.until("the finished picture", () -> AiJobs.shown(picture) != null);
        UserTap.assertShown(picture);
        Bitmap shown = AiJobs.shown(picture);
        AiJobs.screenshot(result, "ai-image-to-image-result");
        // the server's picture is made from the uploaded red photo (through a JPEG: nearly red)
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The 240 and 16 bounds leave room for the JPEG's rounding; the pixel's hex value is the
        // failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 240 && Color.green(pixel) < 16 && Color.blue(pixel) < 16);
    }

    @Test
    public void imageToImageStartsAtTheServersDefaultCount() {
        // No sign-in here: the count shown comes from the server's default image configs, which
        // are waited on through the view model.
        CreditInfoResp held = AiJobs.heldCredits();
        AiGeneratorImg2ImgActivity tool = jobs.openLink("fotor://AI_Image_From_Image?templateId=cb4f6d5c-39af-4e5b-992a-23fbb8b2b508", AiGeneratorImg2ImgActivity.class);
        AiJobs.until("settings and credits, loaded (the busy cover gone)", () -> tool.getMViewModel().getDefaultImageConfigs().getValue() != null
                && AiJobs.creditsAnswered(held) && tool.findViewById(R.id.flIntercept).getVisibility() != View.VISIBLE);
        TextView count = tool.findViewById(R.id.tv_generate_num);
        UserTap.assertShown(count);
        assertEquals("the server's img2img default", "1", count.getText().toString());
    }

    @Test
    public void theGalleryListsTheUsersCreationsAndSavesOne() throws Exception {
        SignedInUser.signUpAndIn(api.server, "gallery@mail.example", "secret-pass");
        // A task submitted straight through the repository, without the tool screen, gives the
        // gallery exactly one creation to list.
        AiGeneratorSubmitBean ask = new AiGeneratorSubmitBean();
        ask.setContent("a blue boat");
        ask.setTemplateId("p-portrait");
        // AiJobs.call runs the repository call, passing it the continuation the method takes.
        AiJobs.call(continuation -> new RemoteAiTextTagRepository().submitAiGeneratorData(ask, continuation));
        // 1.6 seconds of real time before the gallery opens, for the server to have the task
        // ready.
        Thread.sleep(1600);
        AiGalleryActivity gallery = jobs.openLink("fotor://gallery", AiGalleryActivity.class);
        RecyclerView creations = gallery.findViewById(R.id.rv_gallery);
        AiJobs.until("the user's creation", () -> creations.getAdapter().getItemCount() == 1);
        AiJobs.screenshot(gallery, "ai-gallery");
        AiJobs.tap(creations, 0);
        AiGalleryPreviewActivity preview = jobs.next(gallery, AiGalleryPreviewActivity.class);
        File media = new File(RuntimeEnvironment.getApplication().getFilesDir(), "media");
        // files/media may not exist before the first save, so the count starts at 0 in that case.
        int before = media.exists() ? media.list().length : 0;
        // the first of the bottom tools is download
        RecyclerView tools = ((AigcBottomToolsView) preview.findViewById(R.id.bottomToolsView)).getBinding().recyclerView;
        // Waits until the tools are filled and the first one, download, is enabled, so the tap on
        // it further down takes effect.
        AiJobs.until("the tools enabled", () -> tools.getAdapter().getItemCount() > 0 && ((AIgcBottomItem) ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getItem(0)).isEnable());
        AiJobs.screenshot(preview, "ai-gallery-preview");
        // the preview shows the creation's picture
        ImageView shownPicture = preview.findViewById(R.id.image_view);
        AiJobs.until("the creation's picture", () -> AiJobs.shown(shownPicture) != null);
        UserTap.assertShown(shownPicture);
        // its details name the ratio it was made in (square: none was asked)
        TextView ratio = preview.findViewById(R.id.ai_creative_ratio);
        assertEquals("1:1", ratio.getText().toString());
        UserTap.assertShown(ratio);
        AiJobs.tap(tools, 0);
        // The save is judged done by the download-success toast.
        AiJobs.until("saved", () -> preview.getString(R.string.aigc_detail_download_success).equals(AiJobs.toast()));
        // the gallery now holds the server's picture (a square one: no ratio was asked)
        String[] saved = media.list();
        assertEquals(before + 1, saved.length);
        // Names here are bare numbers, sorted as numbers so the highest-numbered file ends last.
        Arrays.sort(saved, Comparator.comparingInt(Integer::parseInt));
        Bitmap picture = BitmapFactory.decodeFile(new File(media, saved[saved.length - 1]).getPath());
        // The saved file is 768 on both sides.
        assertEquals(768, picture.getWidth());
        assertEquals(768, picture.getHeight());
        // Report, then Violence among the reasons: the server keeps the creation reported for violence
        int report = 0;
        while (((AIgcBottomItem) ((BaseQuickAdapter<?, ?>) tools.getAdapter()).getItem(report)).getId() != AIgcBottomItem.ID_REPORT) report++;
        AiJobs.tap(tools, report);
        // The report reasons appear in the app's latest PopupWindow; Violence is tapped by its
        // view id.
        UserTap.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.Violence));
        String reported = ((AiGeneratorCreativeDetail) ((BaseQuickAdapter<?, ?>) creations.getAdapter()).getItem(0)).getTaskId();
        // The test server records a report type per task id, read back through api.server.ai.
        AiJobs.until("the report", () -> "violence".equals(api.server.ai.reportType(reported)));
        // the creation's heart favourites it: the gallery's favourites tab lists it
        UserTap.tap(creations.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_favorite));
        // getCollection() of 1 on the first item marks it as favourited.
        AiJobs.until("favourited", () -> ((com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail) ((BaseQuickAdapter<?, ?>) creations.getAdapter()).getItem(0)).getCollection() == 1);
        SlidingTabLayout tabs = gallery.findViewById(R.id.tabLayout);
        // The last tab is favourites; the tap goes to the title view's parent, the tab's own view.
        UserTap.tap((View) tabs.getTitleView(tabs.getTabCount() - 1).getParent());
        // The favourites list shares the rv_gallery id with the creations list, so it is reached
        // through the FavouriteAiGalleryFragment's own view.
        RecyclerView favourites = ((androidx.fragment.app.Fragment) gallery.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.caldebex.goart.gallery.FavouriteAiGalleryFragment).findFirst().get()).getView().findViewById(R.id.rv_gallery);
        AiJobs.until("the favourite", () -> favourites.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AiJobs.screenshot(gallery, "ai-gallery-favourites"); // drawn, the page has slid in
        UserTap.assertShown(favourites.findViewHolderForAdapterPosition(0).itemView);
    }

    @Test
    public void theWalletShowsTheBalanceItsExpiringGiftThePlansAndWhereCreditsCameFrom() throws Exception {
        SignedInUser.signUpAndIn(api.server, "wallet@mail.example", "secret-pass");
        CreditInfoResp held = AiJobs.heldCredits();
        CreditsActivity wallet = jobs.openLink("fotor://credits?extra_location=home", CreditsActivity.class);
        RecyclerView plans = wallet.findViewById(R.id.recycler_view);
        TextView expiring = wallet.findViewById(R.id.expire_tips);
        // the answer to the wallet's own request for the user's credits (the app may hold an earlier user's), and the plans
        AiJobs.until("the user's own balance and the plans", () -> AiJobs.creditsAnswered(held)
                && ((CreditsProductAdapter) plans.getAdapter()).getData().get(0).getCreditsQuantity() == 100);
        // the sign-up gift: 20 credits, all of them expiring in 30 days
        assertEquals("20", ((RollingTextView) wallet.findViewById(R.id.credit_count)).getText().toString());
        // The expiry tip must mention 20, the number of credits that are expiring.
        assertTrue(expiring.getText().toString(), expiring.getText().toString().contains("20"));
        List<CreditsProductResp> sold = ((CreditsProductAdapter) plans.getAdapter()).getData();
        // The plans in the server's order: 100, 300 and 1000 credits.
        assertEquals(Arrays.asList(100, 300, 1000), sold.stream().map(CreditsProductResp::getCreditsQuantity).collect(Collectors.toList()));
        // each plan's price, as billing tells it (its stand-in prices every product at $9.99)
        TextView price = plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price);
        // Prices arrive from billing after the list itself, so the price is waited on rather than
        // read at once.
        AiJobs.until("the plans' prices", () -> "$9.99".contentEquals(price.getText()));
        UserTap.assertShown(price);
        // and beside it the plan's price for Pro members
        TextView proPrice = plans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price1);
        // A non-member still sees the member price in the second field, with a "Pro: " prefix.
        assertEquals("Pro: $9.99", proPrice.getText().toString());
        UserTap.assertShown(proPrice);
        AiJobs.screenshot(wallet, "ai-credits-wallet");

        // "About credits" opens the sheet that tells what credits are and how they are got and used; OK closes it
        UserTap.tap(wallet.findViewById(R.id.des));
        // The sheet is found by its fragment tag once it is shown.
        AiJobs.until("the credits help sheet", () -> wallet.getSupportFragmentManager().findFragmentByTag("showCreditsHelpDialog") != null);
        androidx.fragment.app.DialogFragment help = (androidx.fragment.app.DialogFragment) wallet.getSupportFragmentManager().findFragmentByTag("showCreditsHelpDialog");
        // The sheet's first text is the first child of the first child of svTexts.
        TextView first = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) help.getView().findViewById(R.id.svTexts)).getChildAt(0)).getChildAt(0);
        assertEquals(wallet.getString(R.string.credits_help_dialog_des_1), first.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UserTap.assertShown(first);
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenshot(help.getDialog().getWindow().getDecorView(), "ai-credits-help");
        UserTap.tap(help.getView().findViewById(R.id.fotor_action_dialog_button_pov));
        // After OK the tag no longer resolves, so the sheet was dismissed.
        assertNull(wallet.getSupportFragmentManager().findFragmentByTag("showCreditsHelpDialog"));

        UserTap.tap(wallet.findViewById(R.id.details));
        CreditsDetailActivity history = jobs.next(wallet, CreditsDetailActivity.class);
        // it opens on what was spent (nothing yet); what came in is the sign-up gift
        UserTap.tap((View) ((com.flyco.tablayout.SlidingTabLayout) history.findViewById(R.id.tabLayout)).getTitleView(0).getParent());
        CreditsDetailAdapter cameIn = history.getMFragments().get(0).getAdapter();
        AiJobs.until("the credits that came in", () -> cameIn.getData().size() == 1);
        assertEquals("give", cameIn.getData().get(0).getEventType());
        assertEquals(Integer.valueOf(20), cameIn.getData().get(0).getIncrement());
        // Fragment 1, what was spent, is empty because nothing has been spent yet.
        assertEquals(0, history.getMFragments().get(1).getAdapter().getData().size());

        // a Pro member's plan reads the price for Pro members, with the regular price struck through beside it
        SignedInUser.paid();
        // A second wallet, opened after the paid flag was set, so its cards bind with the member
        // state.
        CreditsActivity proWallet = jobs.openLink("fotor://credits", CreditsActivity.class);
        RecyclerView proPlans = proWallet.findViewById(R.id.recycler_view);
        AiJobs.until("the Pro member's prices", () -> proPlans.findViewHolderForAdapterPosition(0) != null
                && "$9.99".contentEquals(((TextView) proPlans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price1)).getText()));
        View proCard = proPlans.findViewHolderForAdapterPosition(0).itemView;
        TextView proMemberPrice = proCard.findViewById(R.id.price);
        // The main price field now holds the first plan's member price, and the regular price
        // moves to price1.
        assertEquals(sold.get(0).getProUserGooglePriceStr(), proMemberPrice.getText().toString());
        UserTap.assertShown(proMemberPrice);
        TextView struck = proCard.findViewById(R.id.price1);
        // The paint flags are checked for the strike-through bit.
        assertTrue("the regular price struck through", (struck.getPaintFlags() & android.graphics.Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        UserTap.assertShown(struck);
        // choosing a plan leaves every card's two prices readable
        UserTap.tap(proPlans.findViewHolderForAdapterPosition(1).itemView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("the plan is chosen", proPlans.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.credit_icon).isSelected());
        // Every card, selected or not, must still show both of its prices.
        for (int i = 0; i < sold.size(); i++) {
            UserTap.assertShown(proPlans.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.price));
            UserTap.assertShown(proPlans.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.price1));
        }
        AiJobs.screenshot(proWallet, "ai-credits-wallet-pro");
    }

    @Test
    public void theTaskCentreListsTheActivitiesAndCheckingInAndATaskAddTheirCredits() throws Exception {
        SignedInUser.signUpAndIn(api.server, "tasks@mail.example", "secret-pass");
        TaskCenterActivity centre = jobs.openLink("fotor://taskCenter", TaskCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.rvTaskList);
        BaseQuickAdapter<ActivityEntity, ?> tasks = (BaseQuickAdapter<ActivityEntity, ?>) list.getAdapter();
        RecyclerView week = centre.findViewById(R.id.rvSignDay);
        // the server's activities of the app's task types, and the week of check-ins with today's first
        TextView credits = centre.findViewById(R.id.rvCredits);
        // Three activities, the seven days of check-ins, and the 20-credit balance as text.
        AiJobs.until("the activities, the week and the credits", () -> tasks.getData().size() == 3 && week.getAdapter().getItemCount() == 7
                && credits.getText().toString().equals("20"));
        assertEquals(Arrays.asList("Watch a video", "Share the app", "Follow us on X"),
                tasks.getData().stream().map(ActivityEntity::getActivityName).collect(Collectors.toList()));
        AiJobs.screenshot(centre, "ai-task-centre");

        // today's check-in gives the first day's credit
        UserTap.tap(centre.findViewById(R.id.tvSigned));
        // 21 is the 20 sign-up credits plus one for the check-in.
        AiJobs.until("checked in", () -> credits() == 21);
        // the check-in's dialog tells of the credit; its button closes it
        AiJobs.until("the check-in's dialog", () -> centre.getSupportFragmentManager().findFragmentByTag("TAG_SIGN_SUCCESS_DIALOG") != null);
        View signed = ((androidx.fragment.app.DialogFragment) centre.getSupportFragmentManager().findFragmentByTag("TAG_SIGN_SUCCESS_DIALOG")).getView();
        TextView title = signed.findViewById(R.id.title);
        UserTap.assertShown(title);
        UserTap.assertShown(signed.findViewById(R.id.subTitle));
        assertEquals(centre.getString(R.string.dialog_sign_success_title), title.getText().toString());
        // A luminance above 0.5 is a light colour; white, for example, is 1.
        assertTrue("light words on the dark card", Color.luminance(title.getCurrentTextColor()) > 0.5f);
        // the screen as seen: the task centre dimmed around the card
        com.caldebex.fotorsdk.editor.EditorJobsTest.screenAsSeen("ai-check-in");
        UserTap.tap(signed.findViewById(R.id.takeBtn));
        // the reloads that follow the check-in land (a moment on): the list holds each task once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tasks.getData().size());
        // After check-in, the button reads the signed label.
        assertEquals(centre.getString(R.string.task_center_signed_btn), ((TextView) centre.findViewById(R.id.tvSigned)).getText().toString());
        // the rewarded video: the ad stand-in never fills, so the app says so and gives no credits
        AiJobs.tap(list, tasks.getHeaderLayoutCount());
        // getHeaderLayoutCount offsets the adapter position past the list's headers, so this tap
        // is on the first activity, the video.
        assertEquals(centre.getString(R.string.reward_ad_is_not_load), ShadowToast.getTextOfLatestToast());
        assertEquals(21, credits());
        // following on X reports the task done, sealed with the server's key: its five credits
        Thread.sleep(100);
        // Offset plus 2 is the third activity, the follow on X; its five credits bring the balance
        // to 26.
        AiJobs.tap(list, tasks.getHeaderLayoutCount() + 2);
        AiJobs.until("the task's credits", () -> credits() == 26);
        // the wallet's history of what came in lists each of the three once: the sign-up gift, the check-in, the task
        CreditsActivity wallet = jobs.openLink("fotor://credits", CreditsActivity.class);
        UserTap.tap(wallet.findViewById(R.id.details));
        CreditsDetailActivity history = jobs.next(wallet, CreditsDetailActivity.class);
        UserTap.tap((View) ((com.flyco.tablayout.SlidingTabLayout) history.findViewById(R.id.tabLayout)).getTitleView(0).getParent());
        CreditsDetailFragment cameIn = history.getMFragments().get(0);
        AiJobs.until("the list's end", () -> cameIn.getMViewModel().getMoreData().getValue() != null && cameIn.getMViewModel().getMoreData().getValue().isEmpty());
        // In order: the sign-up gift, then one activity entry each for the check-in and the task.
        assertEquals(Arrays.asList("give", "activity", "activity"), cameIn.getAdapter().getData().stream().map(CreditDetailItem::getEventType).collect(Collectors.toList()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AiJobs.screenshot(history, "ai-credits-history");
    }

    @Test
    public void aResultCellThatShowedAGeneratingTaskShowsTheQueuedTasksWait() {
        // A bare FragmentActivity hosts the grid, so the adapter is used without a result screen.
        androidx.fragment.app.FragmentActivity host = jobs.start(androidx.fragment.app.FragmentActivity.class, null);
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(host, 2));
        com.caldebex.fotor.aigc.creativedetail.MultiDetailAdapter adapter = new com.caldebex.fotor.aigc.creativedetail.MultiDetailAdapter();
        AiGeneratorCreativeDetail generating = new AiGeneratorCreativeDetail(), queued = new AiGeneratorCreativeDetail();
        generating.setStatus(4);
        queued.setStatus(0);
        adapter.setNewData(Arrays.asList(generating, queued));
        grid.setAdapter(adapter);
        // one cell, bound to the generating task and then reused for the queued one
        com.chad.library.adapter.base.BaseViewHolder cell = adapter.createViewHolder(grid, adapter.getItemViewType(0));
        adapter.bindViewHolder(cell, 0);
        adapter.bindViewHolder(cell, 1);
        // After the rebind, the queued task's wait text is visible and the title is the loading
        // title.
        assertEquals(View.VISIBLE, cell.getView(R.id.loading_des).getVisibility());
        assertEquals(host.getString(R.string.aigc_loading_title), ((TextView) cell.getView(R.id.loading_title)).getText().toString());
    }

    @Test
    public void anEmailBoundWhileTheTaskCentreIsOpenLeavesTheScreenFree() throws Exception {
        SignedInUser.signUpAndIn(api.server, "bound@mail.example", "secret-pass");
        TaskCenterActivity centre = jobs.openLink("fotor://taskCenter", TaskCenterActivity.class);
        BaseQuickAdapter<?, ?> tasks = (BaseQuickAdapter<?, ?>) ((RecyclerView) centre.findViewById(R.id.rvTaskList)).getAdapter();
        AiJobs.until("the activities", () -> tasks.getData().size() == 3);

        // Wall-clock time around posting the event and idling the looper; less than a second means
        // the handler did not block the main thread.
        long start = System.currentTimeMillis();
        org.simple.eventbus.EventBus.getDefault().post(new com.caldebex.fotorsdk.event.BindEmailSuccessEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the main thread waited", System.currentTimeMillis() - start < 1000);
    }

    @Test
    public void aPullToRefreshOfTheTaskCentreWithoutANetworkStopsItsSpinner() throws Exception {
        SignedInUser.signUpAndIn(api.server, "offline@mail.example", "secret-pass");
        TaskCenterActivity centre = jobs.openLink("fotor://taskCenter", TaskCenterActivity.class);
        BaseQuickAdapter<?, ?> tasks = (BaseQuickAdapter<?, ?>) ((RecyclerView) centre.findViewById(R.id.rvTaskList)).getAdapter();
        AiJobs.until("the activities", () -> tasks.getData().size() == 3);
        // A null active network makes the app see no connection when the refresh runs.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // the user pulls the list down and lets go
        SwipeRefreshLayout pull = centre.findViewById(R.id.refreshLayout);
        int[] at = new int[2];
        pull.getLocationInWindow(at);
        // The touch point is the layout's horizontal middle, 100 px below its top in window
        // coordinates.
        float x = at[0] + pull.getWidth() / 2f, y = at[1] + 100;
        long t = SystemClock.uptimeMillis();
        // A down, ten moves 60 px apart at 20 ms steps, then an up at 220 ms: a 600 px downward
        // drag.
        pull.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pull.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y + i * 60, 0));
        }
        pull.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
        // on a phone the spinner's last frame, once it has moved into place, tells the screen of the pull;
        // this host draws no frames, so that end is played here
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The spinner is the child whose class is named CircleImageView; View.onAnimationEnd is
        // protected, so it is reached by reflection.
        for (int i = 0; i < pull.getChildCount(); i++) {
            if (pull.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(pull.getChildAt(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // isRefreshing being false shows the refresh without a network turned the spinner off.
        assertFalse("the spinner stopped", pull.isRefreshing());
    }

    /** The user's credits as the app last heard them from the server, or -1. */
    private static int credits() {
        // -1 is kept apart from 0, so a wait for a given balance cannot be met before any answer
        // has arrived.
        return SplashLoader.getInstance().getCreditInfo() == null ? -1 : SplashLoader.getInstance().getCreditInfo().getSubScore();
    }

    /**
     * The ratio list, whose adapter holds three ratios once the server's settings have loaded.
     */
    private static RecyclerView ratios(AiGeneratorToolActivity tool) {
        return tool.findViewById(R.id.image_ratio_recycle_view);
    }
}
