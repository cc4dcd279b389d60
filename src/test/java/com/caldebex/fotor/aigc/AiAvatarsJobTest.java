package com.caldebex.fotor.aigc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.caldebex.fotor.aigc.gallery.AIAvatarDetailActivity;
import com.caldebex.fotor.aigc.gallery.AiAvatarListPageActivity;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotor.aigc.pay.manger.CoinPurchaseManager;
import com.caldebex.fotor.main.RecommendFunActivity;
import com.caldebex.fotor.main.discover.PersonalActivity;
import com.caldebex.fotor.main.discover.PersonalCreationsAvatarFragment;
import com.caldebex.fotor.tools.avator.AIToolAvatorActivity;
import com.caldebex.fotor.tools.avator.fragment.AvatorPayFragment;
import com.caldebex.fotorsdk.api.pojo.AIAvatarTaskLastInfo;
import com.caldebex.fotorsdk.api.pojo.BaseModel;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.FotorApiManager;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * AI avatars against the stand-in server, from the tools grid's link to the pack's page. A class of its own: the
 * test-only online network shadow needs utilcode instrumented, whose statics Robolectric then resets between the
 * tests of a class (the other tools' tests lose ActivityUtils' top activity), and a native library binds to one
 * sandbox, so the shadow can't be given to one method of AiToolsJobsTest.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp", shadows = {ShadowFaceFoundDetector.class, ShadowOnlineNetworkUtils.class}, instrumentedPackages = {"com.google.mlkit.vision.face", "com.blankj.utilcode.util"})
@RunWith(RobolectricTestRunner.class)
public class AiAvatarsJobTest {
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
    public void aiAvatarsAreBoughtThenTrainedFromThePhotoAndShownInTheirPack() throws Exception {
        SignedInUser.signUpAndIn(api.server, "avatars@mail.example", "secret-pass");
        Picture portrait = TestMediaStore.addPicture(800, 800, Color.BLUE);
        RecommendFunActivity guide = jobs.openLink("fotor://AIAvatars", RecommendFunActivity.class);
        UserTap.tap(guide.findViewById(R.id.start));
        AIToolAvatorActivity tool = jobs.next(guide, AIToolAvatorActivity.class);
        while (shadowOf(guide).getNextStartedActivityForResult() != null) { } // the link's and the guide's starts (for a result), taken above
        // a gender, the adult's consent, then three of the server's styles for it
        View gender = tool.getCurFragment().getView();
        AiJobs.tap(gender.findViewById(R.id.rvGender), 0);
        UserTap.tap(gender.findViewById(R.id.checkbox));
        UserTap.tap(gender.findViewById(R.id.genderNext));
        shadowOf(Looper.getMainLooper()).idle();
        View styles = tool.getCurFragment().getView();
        RecyclerView styleList = styles.findViewById(R.id.recyclerView);
        AiJobs.until("the server's styles", () -> styleList.getAdapter().getItemCount() == 3
                && !"-999999".equals(((com.caldebex.fotor.tools.avator.adapter.AIAvatarSelectStyleAdapter) styleList.getAdapter()).getItem(0).getId()));
        for (int i = 0; i < 3; i++) AiJobs.tap(styleList, i);
        UserTap.tap(styles.findViewById(R.id.tv_style_next));
        shadowOf(Looper.getMainLooper()).idle();
        // the photo, whose face is checked, leads to the pay page with the server's plans
        Thread.sleep(300);
        // the good photo's example, with its label (light on the page's dark ground)
        RecyclerView examples = tool.getCurFragment().getView().findViewById(R.id.rvGoodExpample);
        UserTap.assertShown(examples.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvAvatarDesc));
        AiJobs.screenshot(tool, "ai-avatars-upload");
        UserTap.tap(tool.getCurFragment().getView().findViewById(R.id.tv_upload));
        jobs.pick(tool, portrait);
        AiJobs.until("the pay page", () -> tool.getCurFragment() instanceof AvatorPayFragment);
        View pay = tool.getCurFragment().getView();
        RecyclerView plans = pay.findViewById(R.id.rvProducts);
        AiJobs.until("the plans", () -> plans.getAdapter().getItemCount() == 2);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        UserTap.assertShown(pay.findViewById(R.id.proPayNext));
        assertEquals(tool.getString(R.string.subscribe_c_title), ((android.widget.TextView) pay.findViewById(R.id.proPayNext)).getText().toString());
        UserTap.tap(pay.findViewById(R.id.payNext));
        shadowOf(Looper.getMainLooper()).idle();
        // billing answers unpaid: nothing is bought, the pay page stays
        BaseModel<AIAvatarTaskLastInfo> last = AiJobs.call(c -> FotorApiManager.getInstance().getApi().getAvatarLastInfo(c));
        assertEquals("", last.data.getId());

        // the test sets billing paid: the store reports the purchase of the chosen plan
        Purchase bought = new Purchase("{\"orderId\":\"GPA.avatars\",\"productId\":\"avatars_20\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"avatars-token\",\"acknowledged\":false}", "signature");
        CoinPurchaseManager.Companion.getInstance(RuntimeEnvironment.getApplication())
                .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), java.util.Collections.singletonList(bought));
        AiJobs.until("the gallery", () -> shadowOf(tool).peekNextStartedActivity() != null);
        Thread.sleep(1600); // the training
        PersonalActivity gallery = jobs.next(tool, PersonalActivity.class);
        PersonalCreationsAvatarFragment packs = find(gallery.getSupportFragmentManager(), PersonalCreationsAvatarFragment.class);
        RecyclerView packList = packs.getView().findViewById(R.id.rv_list);
        AiJobs.until("the trained pack", () -> packList.getAdapter() != null && packList.getAdapter().getItemCount() == 1);
        // after the upload the gallery tells once where the avatars are kept; the user takes it in with OK
        AiJobs.until("the gallery's tip", () -> packs.getChildFragmentManager().findFragmentByTag("aiAvatarDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment tip = (androidx.fragment.app.DialogFragment) packs.getChildFragmentManager().findFragmentByTag("aiAvatarDialog");
        UserTap.tap(((android.app.AlertDialog) tip.requireDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        AiJobs.screenshot(gallery, "ai-avatars-gallery");
        AiJobs.tap(packList, 0);
        AiAvatarListPageActivity pack = jobs.next(gallery, AiAvatarListPageActivity.class);
        RecyclerView avatars = pack.findViewById(R.id.recycler_view);
        AiJobs.until("the pack's 20 avatars", () -> avatars.getAdapter().getItemCount() == 20);
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ImageView first = avatars.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
        // made from the blue portrait (the placeholder it replaces is red)
        AiJobs.until("the first avatar, made from the portrait", () -> {
            Bitmap avatar = AiJobs.shown(first);
            int pixel = avatar == null ? 0 : avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2);
            return Color.blue(pixel) > 200 && Color.red(pixel) < 40;
        });
        UserTap.assertShown(first);
        // every avatar on the screen comes from the portrait, none left as the placeholder
        AiJobs.until("the avatars on the screen, made from the portrait", () -> {
            for (int i = 0; i < avatars.getChildCount(); i++) {
                Bitmap avatar = AiJobs.shown(avatars.getChildAt(i).findViewById(R.id.image));
                if (avatar == null || Color.blue(avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2)) < 200) return false;
            }
            return true;
        });
        AiJobs.screenshot(pack, "ai-avatars-pack");

        // an avatar's page swaps the face in, for a credit; opened again once it is made, it offers the swapped one
        AiJobs.tap(avatars, 0);
        AIAvatarDetailActivity detail = jobs.next(pack, AIAvatarDetailActivity.class);
        UserTap.assertShown(detail.findViewById(R.id.download));
        UserTap.tap(detail.findViewById(R.id.unLockBtn));
        AiJobs.until("the face swap's credit", () -> SplashLoader.getInstance().getCreditInfo() != null && SplashLoader.getInstance().getCreditInfo().getSubScore() == 19);
        Thread.sleep(1600);
        AiJobs.tap(packList, 0);
        RecyclerView again = jobs.next(gallery, AiAvatarListPageActivity.class).findViewById(R.id.recycler_view);
        AiJobs.until("the pack again", () -> again.getAdapter().getItemCount() == 20);
        AiJobs.tap(again, 0);
        AIAvatarDetailActivity swapped = jobs.next((android.app.Activity) again.getContext(), AIAvatarDetailActivity.class);
        android.widget.TextView button = swapped.findViewById(R.id.unlockTv);
        AiJobs.until("the swapped avatar", () -> swapped.getString(R.string.download_refined).contentEquals(button.getText()));
        UserTap.assertShown(button);
        android.widget.ImageView avatar = swapped.findViewById(R.id.imageView);
        AiJobs.until("the swapped avatar's picture", () -> AiJobs.shown(avatar) != null);
        UserTap.assertShown(avatar);
        AiJobs.screenshot(swapped, "ai-avatars-face-swapped");
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inside = find(f.getChildFragmentManager(), type);
            if (inside != null) return inside;
        }
        return null;
    }
}
