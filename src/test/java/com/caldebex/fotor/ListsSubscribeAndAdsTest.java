package com.caldebex.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.Utils;
import com.caldebex.fotor.main.MainAllRecommendActivity;
import com.caldebex.fotor.main.ProExperienceActivity;
import com.caldebex.fotor.main.RecommendFunActivity;
import com.caldebex.fotor.main.aitools.HomeAiToolsActivity;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.ad.OpenAdManager;
import com.caldebex.fotor.aigc.view.AiGeneratorToolActivity;
import com.caldebex.fotorsdk.ad.FotorAdManager;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct;
import com.caldebex.fotorsdk.store.v2.PreferentialSubscribeAct;
import com.caldebex.fotorsdk.store.v2.StoreDesignProActivity;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.LiveDataHandOffs;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.StandInServerRule;
import com.caldebex.photoeffectstudio.UserTap;
import com.tradplus.ads.AppPrefs;
import java.time.Duration;
import java.util.function.BooleanSupplier;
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

/** The recommended lists, the subscribe pages on the server's plans, and the screens that go on when no ad comes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class ListsSubscribeAndAdsTest {
    @Rule public StandInServerRule api = new StandInServerRule();
    private App app;
    private final StartedScreens screens = new StartedScreens();

    @Before
    public void finishAppInit() {
        app = (App) RuntimeEnvironment.getApplication();
        Utils.init(app);
        app.initIfNeeded();
        AppPrefs.setNewUser(app, false);
        LiveDataHandOffs.install();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void destroyActivities() {
        screens.destroyAll();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        return screens.start(cls, intent);
    }

    /** The screen the activity started next, past permission requests. */
    private static Intent next(Activity activity) {
        Intent next = StartedScreens.next(activity);
        assertNotNull("no screen opened", next);
        return next;
    }

    /** The manifest activity an intent opens. */
    private String screenOf(Intent intent) {
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            SystemClock.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** A shown view of the tree that reads text. */
    private static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list row (the RecyclerView's child) that holds the view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The floors the app held before this test's launch asked the server (an earlier test's answer). */
    private Object floorsHeld, aiPhotoToolsHeld;

    /** The launch as Android makes it, on to Home. */
    private MainActivity launchHome() {
        floorsHeld = SplashLoader.getInstance().getHomeFloorsLiveData().getValue();
        aiPhotoToolsHeld = SplashLoader.getInstance().getAiToolsPhotoLiveData().getValue();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        SplashActivity splash = start(SplashActivity.class, launch);
        await("the splash moves on", () -> shadowOf(app).peekNextStartedActivity() != null);
        // no open ad came (the ad SDK fills nothing), so the splash went on without showing one
        assertNull(OpenAdManager.getInstance().getValidAppOpenAd());
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        return start(MainActivity.class, home);
    }

    /** Home shows this launch's floors from the server. */
    private void awaitFloors(View root) {
        await("Home shows the server's floors", () -> shown(root, "Create with AI") != null
                && SplashLoader.getInstance().getHomeFloorsLiveData().getValue() != floorsHeld);
    }

    @Test
    public void theRecommendedListsShowTheServersItemsAndOpenAnItemsLink() {
        MainActivity main = launchHome();
        View root = main.getWindow().getDecorView();
        awaitFloors(root);

        // a floor's "see all": the whole floor in a list, each item on its link; the user first
        // swipes the floor up from under the pro bar
        RecyclerView floors = main.findViewById(R.id.floor_recycler);
        View floor = shown(root, "Create with AI");
        while (floor.getParent() != floors) floor = (View) floor.getParent();
        ((androidx.recyclerview.widget.LinearLayoutManager) floors.getLayoutManager()).scrollToPositionWithOffset(floors.getChildAdapterPosition(floor), 0);
        shadowOf(Looper.getMainLooper()).idle();
        View row = shown(root, "Create with AI");
        while (row.findViewById(R.id.avatar_all) == null) row = (View) row.getParent();
        FastClickUtils.reset();
        UserTap.tap(row.findViewById(R.id.avatar_all));
        MainAllRecommendActivity all = start(MainAllRecommendActivity.class, next(main));
        RecyclerView list = all.findViewById(R.id.recycler_recommend);
        await("the floor's items", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View allRoot = all.getWindow().getDecorView();
        assertNotNull(shown(allRoot, "AI Sketch"));
        FastClickUtils.reset();
        UserTap.tap((View) shown(allRoot, "AI Sketch").getParent());
        assertEquals("com.caldebex.fotor.tools.aisketch.AiSketchToolActivity", screenOf(next(all)));

        // Home's AI photo shortcut: the server's AI photo tools, each on its link
        FastClickUtils.reset();
        // back on Home, scrolled down to the floor: the user scrolls up to the shortcuts
        ((com.google.android.material.appbar.AppBarLayout) main.findViewById(R.id.appbarLayout)).setExpanded(true, false);
        UserTap.tap(main.findViewById(R.id.viewHomeAiPhoto));
        HomeAiToolsActivity aiPhoto = start(HomeAiToolsActivity.class, next(main));
        View aiRoot = aiPhoto.getWindow().getDecorView();
        await("the AI photo tools", () -> shown(aiRoot, "AI photo") != null && shown(aiRoot, "AI Avatars") != null
                && SplashLoader.getInstance().getAiToolsPhotoLiveData().getValue() != aiPhotoToolsHeld);
        FastClickUtils.reset();
        UserTap.tap((View) shown(aiRoot, "AI Avatars").getParent());
        Intent avatars = next(aiPhoto);
        assertEquals(RecommendFunActivity.class.getName(), screenOf(avatars));
        start(RecommendFunActivity.class, avatars);
    }

    @Test
    public void anAvatarFloorItemComesBackWholeFromAParcel() {
        com.caldebex.fotor.api.pojo.MainAvatarItemData item = new com.caldebex.fotor.api.pojo.MainAvatarItemData();
        item.setId(7);
        item.setScheme("fotor://headPortrait");
        item.setClasseId(3);
        item.setAssetResName("sky.png");
        android.os.Parcel parcel = android.os.Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.caldebex.fotor.api.pojo.MainAvatarItemData back = com.caldebex.fotor.api.pojo.MainAvatarItemData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(7, back.getId());
        assertEquals("fotor://headPortrait", back.getScheme());
        assertEquals(3, back.getClasseId());
        assertEquals("sky.png", back.getAssetResName());
    }

    @Test
    public void aDesignFloorItemComesBackWholeFromAParcel() {
        com.caldebex.fotor.entity.MainDesignData item = new com.caldebex.fotor.entity.MainDesignData();
        item.setTemplateId("t-42");
        item.setPageIds("p1,p2");
        item.setWidth(1080);
        item.setHeight(1920);
        item.setThumbUrl("https://example.com/t.jpg");
        android.os.Parcel parcel = android.os.Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        com.caldebex.fotor.entity.MainDesignData back = com.caldebex.fotor.entity.MainDesignData.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals("t-42", back.getTemplateId());
        assertEquals("p1,p2", back.getPageIds());
        assertEquals(1080, back.getWidth());
        assertEquals(1920, back.getHeight());
        assertEquals("https://example.com/t.jpg", back.getThumbUrl());
    }

    @Test
    public void theSubscribeLinkShowsTheServersPromotionAndAPurchaseLeavesTheUserUnpaid() {
        FragmentActivity host = start(FragmentActivity.class, null);
        assertTrue(JumpHelper.jump(host, "fotor://subscribe?type=1&promotionsId=12"));
        PreferentialSubscribeAct page = start(PreferentialSubscribeAct.class, next(host));
        TextView title = page.findViewById(com.caldebex.fotorsdk.store.R.id.title);
        await("the promotion", () -> "Spring offer".equals(title.getText().toString()));
        assertEquals("A year of Pro for less", ((TextView) page.findViewById(com.caldebex.fotorsdk.store.R.id.body)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(com.caldebex.fotorsdk.store.R.id.layout_content).getVisibility());
        assertEquals("Pro, yearly", ((TextView) page.findViewById(com.caldebex.fotorsdk.store.R.id.item_store2_product_title)).getText().toString());

        // the subscribe button's purchase: billing's stand-in prices the plan and answers unpaid, in words; the page stays
        await("the plan's price", () -> "$9.99 a year".contentEquals(((TextView) page.findViewById(com.caldebex.fotorsdk.store.R.id.item_store2_product_price)).getText()));
        UserTap.tap(page.findViewById(com.caldebex.fotorsdk.store.R.id.store2_pro_product_btn));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SubscribeManager.getInstance().isVip());
        assertEquals(app.getString(R.string.toast_subscribe_buy_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // Home's pro button: the subscribe page lists the server's plans; a plan's purchase answers unpaid,
        // and restoring finds nothing
        MainActivity main = launchHome();
        FastClickUtils.reset();
        UserTap.tap(main.findViewById(R.id.bottom_pro_enter));
        Intent proIntent = next(main);
        assertEquals(FOSubscribeTestCAct.class.getName(), screenOf(proIntent));
        FOSubscribeTestCAct pro = start(FOSubscribeTestCAct.class, proIntent);
        RecyclerView plans = pro.findViewById(com.caldebex.fotorsdk.store.R.id.recyclerview);
        await("the server's plans", () -> plans.getAdapter().getItemCount() == 2);
        CommunityScreens.save(pro, "subscribe-join-pro");
        // the month plan's words, white on their dark button
        TextView month = (TextView) shown(pro.getWindow().getDecorView(), "$9.99 for the first month");
        UserTap.assertShown(month);
        assertTrue(android.graphics.Color.luminance(month.getCurrentTextColor()) > 0.5f);
        android.graphics.drawable.GradientDrawable monthGround = (android.graphics.drawable.GradientDrawable) ((View) month.getParent()).getBackground();
        assertTrue(android.graphics.Color.luminance(monthGround.getColor().getDefaultColor()) < 0.2f);
        // the privilege lines, light on the dark page
        android.view.ViewGroup lines = pro.findViewById(com.caldebex.fotorsdk.store.R.id.desContainer);
        TextView line = lines.getChildAt(0).findViewById(com.caldebex.fotorsdk.store.R.id.tip);
        UserTap.assertShown(line);
        assertTrue(android.graphics.Color.luminance(line.getCurrentTextColor()) > 0.5f);
        FastClickUtils.reset();
        UserTap.tap(plans.findViewHolderForAdapterPosition(0).itemView);
        assertFalse(SubscriptionManager.getInstance().isProUser());
        // the failed purchase is told in words
        assertEquals(app.getString(R.string.toast_subscribe_buy_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(pro.isFinishing());
        FastClickUtils.reset();
        UserTap.assertShown(pro.findViewById(R.id.tv_restore));
        UserTap.tap(pro.findViewById(R.id.tv_restore));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(SubscriptionManager.getInstance().isProUser());
        assertEquals(app.getString(R.string.toast_restore_no_history), ShadowToast.getTextOfLatestToast());
        assertFalse(pro.isFinishing());
        // the Profile tab's pro card has the server's words, and its button opens a subscribe page
        FastClickUtils.reset();
        UserTap.tap(main.findViewById(R.id.layoutProfile));
        await("the pro card's button", () -> shown(main.getWindow().getDecorView(), "Get Pro") != null);
        UserTap.assertShown(shown(main.getWindow().getDecorView(), "Photo Effect Studio Pro"));
        CommunityScreens.save(main, "profile-pro-card");
        UserTap.tap(shown(main.getWindow().getDecorView(), "Get Pro"));
        assertEquals(FOSubscribeTestCAct.class.getName(), screenOf(next(main)));

        // the Pro features page (the link of Home's banner): a card's Try it out reads dark on its white card,
        // also while its pictures are on their way (from the third card on)
        assertTrue(JumpHelper.jump(host, "fotor://funtionExperience/home"));
        ProExperienceActivity features = start(ProExperienceActivity.class, next(host));
        RecyclerView cards = features.findViewById(R.id.recycler_view);
        ((androidx.recyclerview.widget.LinearLayoutManager) cards.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        CommunityScreens.save(features, "pro-features");
        TextView tryIt = cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.try_it_out);
        // its before and after picture, at its size above the words (a skeleton stands in its place until they have come)
        await("the card's pictures", () -> cards.findViewHolderForAdapterPosition(2) != null
                && cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.experience_view) != null);
        UserTap.assertShown(cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.experience_view));
        UserTap.assertShown(tryIt);
        assertTrue(android.graphics.Color.luminance(tryIt.getCurrentTextColor()) < 0.2f);
        // from the 18th card on (the animated ones): the name, its words, then its animation at its size
        ((androidx.recyclerview.widget.LinearLayoutManager) cards.getLayoutManager()).scrollToPositionWithOffset(17, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View card = cards.findViewHolderForAdapterPosition(17).itemView;
        // (a skeleton stands in the animation's place until it has come)
        await("the card's animation", () -> card.findViewById(R.id.lottie_view) != null
                && ((com.airbnb.lottie.LottieAnimationView) card.findViewById(R.id.lottie_view)).getComposition() != null);
        com.airbnb.lottie.LottieAnimationView animation = card.findViewById(R.id.lottie_view);
        CommunityScreens.save(features, "pro-features-animated");
        UserTap.assertShown(animation);
        assertTrue(card.findViewById(R.id.title).getBottom() <= card.findViewById(R.id.des).getTop() && card.findViewById(R.id.des).getBottom() <= animation.getTop());

        // the plain subscribe link: the design pro page, also on the server's plans
        assertTrue(JumpHelper.jump(host, "fotor://subscribe"));
        StoreDesignProActivity design = start(StoreDesignProActivity.class, next(host));
        View designRoot = design.getWindow().getDecorView();
        await("the design page's plans", () -> shown(designRoot, "Pro, yearly") != null);
        View plan = shown(designRoot, "Pro, yearly");
        UserTap.assertShown(plan);
        // Subscribe waits for the plans' prices from billing (its stand-in here); a tap on the monthly plan picks it
        await("the plans' prices", () -> shown(designRoot, "$9.99 a month") != null);
        UserTap.tap(rowOf(shown(designRoot, "Pro, monthly")));
        CommunityScreens.save(design, "subscribe-design");
        // the chosen plan's price reads dark on its light ground, inside the row's edges
        View chosen = rowOf(shown(designRoot, "Pro, monthly"));
        TextView price = chosen.findViewById(com.caldebex.fotorsdk.store.R.id.item_store2_product_price);
        UserTap.assertShown(price);
        int priceColor = ((android.text.Spanned) price.getText()).getSpans(0, 1, android.text.style.ForegroundColorSpan.class)[0].getForegroundColor();
        View ground = chosen.findViewById(com.caldebex.fotorsdk.store.R.id.item_store2_product_ll);
        int groundColor = ((android.graphics.drawable.GradientDrawable) ground.getBackground()).getColor().getDefaultColor();
        assertTrue(android.graphics.Color.luminance(groundColor) - android.graphics.Color.luminance(priceColor) > 0.5f);
        assertTrue(price.getRight() < ground.getWidth());
        while (plan.findViewById(com.caldebex.fotorsdk.store.R.id.button_subscribe) == null) plan = (View) plan.getParent();
        View subscribe = plan.findViewById(com.caldebex.fotorsdk.store.R.id.button_subscribe);
        UserTap.tap(subscribe);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SubscriptionManager.getInstance().isProUser());
        assertEquals(app.getString(R.string.toast_subscribe_buy_fail), ShadowToast.getTextOfLatestToast());
        UserTap.tap(design.findViewById(com.caldebex.fotorsdk.store.R.id.restore));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SubscriptionManager.getInstance().isProUser());
        assertEquals(app.getString(R.string.toast_restore_no_history), ShadowToast.getTextOfLatestToast());
        assertFalse(design.isFinishing());
    }

    @Test
    public void screensThatAskForAnAdGoOnWhenNoneComes() {
        // the launch: the open ad never fills, the splash goes on to Home (launchHome checks both)
        MainActivity main = launchHome();
        View root = main.getWindow().getDecorView();
        awaitFloors(root);
        // Home's full-screen promotion: the server has none to place, so none covers Home
        assertNull(FotorAdManager.getInstance().pickFullAd(false));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("fullad"));

        // the AI image generator asks for its full-screen ad on opening; none comes and the page is there
        FragmentActivity host = start(FragmentActivity.class, null);
        assertTrue(JumpHelper.jump(host, "fotor://AI_Image_Generator"));
        AiGeneratorToolActivity generator = start(AiGeneratorToolActivity.class, next(host));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(generator.getSupportFragmentManager().findFragmentByTag("fullad"));
        assertFalse(generator.isFinishing());
    }
}

