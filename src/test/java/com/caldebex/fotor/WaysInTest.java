/*
 * Drives the app's entry points other than the launcher under Robolectric and checks which
 * manifest activity each one reaches. A table pairs a sample link with each JumpType and the
 * activity it should open. Links are fired four ways: through JumpHelper from a bare host, from
 * outside through SplashActivity and then MainActivity, from the clipboard, and as a first-run
 * pending link. Launcher shortcuts are read from the launcher activity's shortcut XML, pushes go
 * through the FCM listener and the push receiver, and local reminders run on a synchronous test
 * WorkManager. Screens are started through one StartedScreens per test instance; the @After method
 * destroys them, and the @Before method re-binds the app to the current test's application.
 */
package com.caldebex.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.XmlResourceParser;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import androidx.fragment.app.FragmentActivity;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.caldebex.fotor.jump.JumpType;
import com.caldebex.fotor.push.GCMMessageListener;
import com.caldebex.fotor.receiver.PushJumpReceiver;
import com.caldebex.fotor.tools.FoAllToolsActivity;
import com.caldebex.fotor.trail.TrialHelper;
import com.caldebex.fotor.utils.NotificationPM5Worker;
import com.caldebex.fotor.utils.NotificationPM9Worker;
import com.caldebex.fotor.utils.NotificationWorker;
import com.caldebex.fotor.utils.helper.DiscountPushWork;
import com.caldebex.fotor.utils.helper.InstallAppWorkHelper;
import com.caldebex.fotor.utils.helper.InstallFeatureLocalPushWork;
import com.caldebex.fotorsdk.entity.SubscribeStateResp;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.utils.helper.DeepLinkHelper;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.blankj.utilcode.util.Utils;
import com.google.firebase.messaging.RemoteMessage;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.AppPrefs;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.xmlpull.v1.XmlPullParser;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The app's ways in besides the launcher: fotor:// links, launcher shortcuts, pushes and local reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WaysInTest {
    /**
     * The current test's application, cast to App and set again before every test, since
     * Robolectric gives each test a fresh application.
     */
    private App app;
    /**
     * Records every controller that start() builds, so destroyActivities can pause, stop and
     * destroy them all once the test ends.
     */
    private final StartedScreens screens = new StartedScreens();

    /** A link of each JumpType and the manifest screen it opens (the link's parameters are the ones its jumper reads). */
    private static final Object[][] LINKS = {
        {JumpType.HTTP_JUMP_IN_FOTOR, "https://jump.app.example/x?furl=fotor%3A%2F%2FhomeMore", "com.caldebex.fotor.tools.FoAllToolsActivity"},
        {JumpType.FEEDS, "fotor://feeds", "com.caldebex.fotor.MainActivity"},
        {JumpType.CONTEST_DETAIL, "fotor://contest.detail/12/2", "com.caldebex.fotor.contest.detail.ContestDetailActivity"},
        {JumpType.CONTEST_LIST, "fotor://contest.list", "com.caldebex.fotor.MainActivity"},
        {JumpType.PHOTO_DETAIL, "fotor://photodetail?ids=1,2&selectedid=1", "com.caldebex.fotor.contest.photo.ConPhotoDetailActivity"},
        {JumpType.USER_PAGE, "fotor://userpage/123", "com.caldebex.fotor.account.GuestHomePageActivity"},
        {JumpType.WEBVIEW, "fotor://webview?url=https%3A%2F%2Fwww.example.com%2Fa", "com.caldebex.fotor.webview.ShareableWebViewActivity"},
        {JumpType.STORE, "fotor://resource.detail", "com.caldebex.fotorsdk.store.v2.Store2SubscribeAct"},
        {JumpType.HOME, "fotor://homePageMain", "com.caldebex.fotor.MainActivity"},
        {JumpType.PERSONAL_MSG_DETAIL, "fotor://personalmsg", "com.caldebex.fotor.message.PersonalMsgEntranceActivity"},
        {JumpType.CONTEST_QUICK_UPLOAD, "fotor://quickupload", "com.caldebex.fotor.contest.quickupload.QuickUploadActivity"},
        {JumpType.FEATURE, "fotor://feature/effect/123", "com.caldebex.fotorsdk.editor.trail.SelectPhotoTranslucentActivity"},
        {JumpType.PIC_MARKET, "fotor://portrait", "com.caldebex.fotor.picturemarket.PicMarketJumpActivity"},
        {JumpType.PORTRAIT_DETAIL, "fotor://portraitDetail?id=5", "com.caldebex.fotor.picturemarket.portraiture_right.PortraitRightDetailActivity"},
        {JumpType.PORTRAIT_ASSOCIATE, "fotor://portraitAssociate?photoId=5", "com.caldebex.fotor.picturemarket.portraiture_right.AssociatePortraitRightWebActivity"},
        {JumpType.PORTRAIT_CHECK, "fotor://portraitCheck?status=0", "com.caldebex.fotor.picturemarket.PicMarketJumpActivity"},
        {JumpType.INSPIRE_LIST, "fotor://inspire.list?sectionId=5", "com.caldebex.fotor.inspire.InspirationActivity"},
        {JumpType.PHOTO_SALE_DETAIL, "fotor://photo.sale.detail?photoId=5", "com.caldebex.fotor.contest.photo.PhotoStatusDetailActivity"},
        {JumpType.MY_INCOME, "fotor://my.earning.detail", "com.caldebex.fotor.account.wallet.AccountIncomeActivity"},
        {JumpType.MY_INCOME_DETAIL, "fotor://my.earning.history.detail?id=1&incomeType=1", "com.caldebex.fotor.account.wallet.record.AccountRecordDetailActivity"},
        {JumpType.WITH_DRAW_DETAIL, "fotor://my.earning.cashout.detail?id=1", "com.caldebex.fotor.account.wallet.record.AccountRecordDetailActivity"},
        {JumpType.PHOTO_COMMENT, "fotor://photo.comment?photoId=42", "com.caldebex.fotor.comment.CommentActivity"},
        {JumpType.COMMENT_REPLY, "fotor://comment.reply?photoId=12&parentId=3", "com.caldebex.fotor.comment.CommentReplyActivity"},
        {JumpType.SUBSCRIBE, "fotor://subscribe", "com.caldebex.fotorsdk.store.v2.StoreDesignProActivity"},
        {JumpType.MORE_SUBSCRIPTION, "fotor://moreSubscriptionLocal?sendShowEvent=false", "com.caldebex.fotor.subscribe.OriginalProSubscribeActivity"},
        {JumpType.LOGIN, "fotor://login", "com.caldebex.fotor.account.AccountEntranceActivity"},
        {JumpType.STORE_SUBSCRIBE, "fotor://Store2SubscribeAct", "com.caldebex.fotorsdk.store.v2.StoreDesignProActivity"},
        // signed out, a design link opens the sign-in screen first
        {JumpType.DESIGN_COMMON, "fotor://design/home", "com.caldebex.fotor.account.AccountEntranceActivity"},
        {JumpType.AVATAR, "fotor://headPortrait", "com.caldebex.fotor.avatar.MainAllAvatarActivity"},
        {JumpType.CREDITS, "fotor://credits", "com.caldebex.fotor.aigc.view.CreditsActivity"},
        {JumpType.LOCALFEEDBACK, "fotor://localFeedBack?extra_position=home", "com.caldebex.fotor.main.FeedBackActivity"},
        {JumpType.AiGALLERY, "fotor://gallery", "com.caldebex.fotor.aigc.gallery.AiGalleryActivity"},
        {JumpType.AI_GALLERY_AVATAR, "fotor://AIAvatar", "com.caldebex.fotor.aigc.gallery.AiAvatarListPageActivity"},
        {JumpType.AI_PREVIEW_DETAIL, "fotor://AICreateDetail", "com.caldebex.goart.gallery.AiGalleryPreviewActivity"},
        {JumpType.PICTURETOOLS, "fotor://pictureTools?type=editor&subType=Crop", "com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity"},
        {JumpType.SPLICING, "fotor://splicing", "com.caldebex.fotorlongpicturesplicing.activity.SplicingImagePickerAct"},
        {JumpType.SEGMENT, "fotor://segmentation", "com.caldebex.imagesegmentation.ui.ISegmentationPickerAct"},
        {JumpType.GO_ART_FX, "fotor://goArtFx", "com.caldebex.goart.GoArtFxPickerAct"},
        {JumpType.ART_GUIDE, "fotor://mattingFunction?type=1", "com.caldebex.fotorsdk.editor.art.ArtGuideActivity"},
        {JumpType.ALL_TOOLS, "fotor://homeMore", "com.caldebex.fotor.tools.FoAllToolsActivity"},
        {JumpType.FUNTION_EXPERIENCE_HOME, "fotor://funtionExperience/home", "com.caldebex.fotor.main.ProExperienceActivity"},
        {JumpType.FUNTION_EXPERIENCE_TO, "fotor://funtionExperience/tool", "com.caldebex.fotor.main.ProExperienceActivity"},
        {JumpType.BEAUTY, "fotor://beauty?type=BEAUTY_AI", "com.caldebex.fotorsdk.editor.album.BeauTyImagePickerAct"},
        {JumpType.DESIGN_GO_EDIT, "fotor://openSchemeAndImg?filePath=file%3A%2F%2F%2Fsdcard%2Fa.jpg&projectId=1", "com.caldebex.fotorsdk.editor.FotorEditorActivity"},
        {JumpType.AI_IMAGE_GENERATOR, "fotor://AI_Image_Generator", "com.caldebex.fotor.aigc.view.AiGeneratorToolActivity"},
        {JumpType.AI_TOOLS_AVATAR, "fotor://AIAvatars", "com.caldebex.fotor.main.RecommendFunActivity"},
        {JumpType.AI_SKETCH, "fotor://AISketch", "com.caldebex.fotor.tools.aisketch.AiSketchToolActivity"},
        {JumpType.FACE_SWAP, "fotor://AIFaceSwap", "com.caldebex.fotor.faceswap.view.FaceSwapActivity"},
        {JumpType.AI_IMAGE2IMAGE_GENERATOR, "fotor://AI_Image_From_Image?templateId=3", "com.caldebex.fotor.aigc.view.AiGeneratorImg2ImgActivity"},
        {JumpType.HELP_CENTER, "fotor://helpcenter", "com.caldebex.fotor.settings.HelpActivity"},
        {JumpType.TASK_CENTER, "fotor://taskCenter", "com.caldebex.fotor.activity.task.TaskCenterActivity"},
        {JumpType.AI_IMAGE2VIDEO_GENERATOR, "fotor://imageToVideo", "com.caldebex.fotor.aigc.view.AiGeneratorImg2VideoActivity"},
        {JumpType.AI_TEXT2VIDEO_GENERATOR, "fotor://textToVideo", "com.caldebex.fotor.aigc.view.AiText2VideoGeneratorActivity"},
        {JumpType.AI_VIDEO_REMOVE, "fotor://videoRemover", "com.caldebex.fotor.aigc.videoremove.AiVideoRemoveActivity"},
        {JumpType.AI_FACE_DANCE, "fotor://faceMimic", "com.caldebex.fotor.facedance.AiFaceDanceActivity"},
        {JumpType.AI_BABY, "fotor://AIBaby", "com.caldebex.fotor.aibaby.view.AiBabyActivity"},
        {JumpType.VIDEO_ENHANCER, "fotor://videoEnhancer", "com.caldebex.fotor.aigc.videoenhancer.VideoEnhancerActivity"},
        {JumpType.BATCH_UPSCALER, "fotor://batchSuperResolution", "com.caldebex.fotor.upscaler.BatchUpscalerActivity"},
        {JumpType.BATCH_BG_REMOVER, "fotor://batchBackgroundRemover", "com.caldebex.fotor.bgremoval.BatchBgRemovalActivity"},
        {JumpType.UNINSTALL, "fotor://uninstall", "com.caldebex.fotor.uninstall.UninstallActivity"},
        {JumpType.WORK_DETAIL, "fotor://workDetail?workId=1", "com.caldebex.fotor.main.discover.WorksDetailActivity"},
    };

    /**
     * The types that open no screen of the app: another app or the browser (BROWSER, MARKET, INSTAGRAM),
     * an analytics event (ANALYTICS), a recipe fetched by code from the server (RECIPE_JUMPER), a floor
     * that must first come from the server (homeFloorMore, see the recommended lists), and the jumpers
     * whose generateIntent is null as written (AI_TOOLS, WALLPAPER_TOOL).
     */
    private static final Set<JumpType> NO_SCREEN = EnumSet.of(JumpType.BROWSER, JumpType.MARKET, JumpType.INSTAGRAM,
            JumpType.ANALYTICS, JumpType.RECIPE_JUMPER, JumpType.homeFloorMore, JumpType.AI_TOOLS, JumpType.WALLPAPER_TOOL);

    /**
     * Runs before every test and binds utilcode to the new application before initIfNeeded is
     * called.
     */
    @Before
    public void finishAppInit() {
        // The cast throws ClassCastException if the manifest's application class is not App, which
        // fails every test at once.
        app = (App) RuntimeEnvironment.getApplication();
        // what utilcode's own provider does at each process start (the manifest has no AAR providers):
        // its activity list follows this test's application, not the first test's
        Utils.init(app);
        app.initIfNeeded();
    }

    /** Destroys what was started: the app's activity list (ActivityUtils) outlives the test. */
    @After
    public void destroyActivities() {
        // Pauses, stops and destroys every activity this test started, then empties the list, so
        // ActivityUtils does not carry them into the next test.
        screens.destroyAll();
    }

    /**
     * Builds and sets up the activity, idles the main looper and returns the instance; the
     * controller is kept for teardown.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        return screens.start(cls, intent);
    }

    /**
     * Returns the next intent the activity started, skipping the permission-request intents
     * MainActivity sends first; returns null when only those, or nothing, remain.
     */
    private static Intent next(Activity activity) {
        return StartedScreens.next(activity);
    }

    /** The manifest activity that the intent opens. */
    private static String screenOf(Context context, Intent intent) {
        // Fails with a readable message when nothing was started, before resolveActivity would be
        // handed a null intent.
        assertNotNull("a screen was started", intent);
        // MATCH_DEFAULT_ONLY matches an implicit intent only against filters that carry
        // CATEGORY_DEFAULT, which is how the platform resolves startActivity; an explicit
        // component resolves directly.
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("nothing in the manifest opens " + intent, info);
        // Returns the fully qualified class name as the manifest declares it, which is the form
        // the LINKS table and the expectations use.
        return info.activityInfo.name;
    }

    @Test
    public void eachLinkOpensItsScreenAndAnUnknownOneOpensNothing() {
        // A plain FragmentActivity with no intent acts as the host for every jump, so its shadow
        // records only what the jumps start.
        FragmentActivity host = start(FragmentActivity.class, null);
        // Starts from the types that open no screen; each table row adds its own type, and the
        // equality check below then requires that every JumpType value is either in the table or
        // in NO_SCREEN.
        Set<JumpType> covered = EnumSet.copyOf(NO_SCREEN);
        for (Object[] row : LINKS) {
            JumpType type = (JumpType) row[0];
            String link = (String) row[1];
            // The link must parse to its row's type first, so a mislabelled row fails here rather
            // than at the screen check.
            assertEquals(link, type, JumpType.parseFromAction(link));
            // JumpHelper.jump must report the link as handled.
            assertTrue(link, JumpHelper.jump(host, link));
            // Runs any work the jump posted to the main looper before the started intent is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Pops exactly one started intent per row, so a jump that started two activities would
            // shift every later row's comparison.
            assertEquals(link, row[2], screenOf(host, shadowOf(host).getNextStartedActivity()));
            covered.add(type);
        }
        // A JumpType added later with no table row and no NO_SCREEN entry makes this fail.
        assertEquals("every JumpType is in the table", EnumSet.allOf(JumpType.class), covered);

        // an unknown link: no JumpType, no jump, no screen
        assertNull(JumpType.parseFromAction("fotor://nosuchplace"));
        // An unknown link is refused outright.
        assertFalse(JumpHelper.jump(host, "fotor://nosuchplace"));
        // Nothing was queued by the refused jump.
        assertNull(shadowOf(host).getNextStartedActivity());

        // a link from outside (ACTION_VIEW) reaches the splash, which hands it to MainActivity, which opens its screen
        AppPrefs.setNewUser(app, false);
        // An implicit VIEW intent carrying the link, as another app would send it.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("fotor://homeMore"));
        // The manifest's intent filter must route this intent to SplashActivity.
        assertEquals(SplashActivity.class.getName(), screenOf(app, view));
        // setClass makes the intent explicit so Robolectric can build SplashActivity; the link
        // stays in the intent's data.
        start(SplashActivity.class, view.setClass(app, SplashActivity.class));
        Intent main = shadowOf(app).getNextStartedActivity();
        // The splash's next started intent is MainActivity.
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The splash passes the link on as the extra "extra_push_jump_action", the same key the
        // push path uses.
        assertEquals("fotor://homeMore", main.getStringExtra("extra_push_jump_action"));
        MainActivity home = start(MainActivity.class, main);
        // next() skips MainActivity's permission requests to reach the screen that the link opens.
        assertEquals(FoAllToolsActivity.class.getName(), screenOf(app, next(home)));

        // an unknown link from outside: MainActivity takes it, finds no type and stays on its home tab
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("fotor://nosuchplace")).setClass(app, SplashActivity.class));
        // An unknown external link still reaches MainActivity through the splash.
        Intent unknown = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), unknown.getComponent().getClassName());
        MainActivity stays = start(MainActivity.class, unknown);
        // MainActivity opens nothing for it and is not finishing.
        assertNull(next(stays));
        assertFalse(stays.isFinishing());

        // a fotor:// link on the clipboard is opened when MainActivity gets the focus (and is on top), then cleared
        destroyActivities();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A plain-text clip with no label that holds one of the app's links.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "fotor://helpcenter"));
        // A bare MainActivity intent, so any screen it opens must come from the clipboard.
        MainActivity focused = start(MainActivity.class, new Intent(app, MainActivity.class));
        // Discards what MainActivity started while being created, so the next read sees only what
        // the focus change started.
        next(focused);
        // Hands the window focus to the activity directly, as the window manager would.
        focused.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The focus change opened the clipboard link's screen.
        assertEquals("com.caldebex.fotor.settings.HelpActivity", screenOf(app, next(focused)));
        // The clipboard has been cleared: its first item now carries no text.
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());

        // on a first run the link waits (DeepLinkHelper's pending link) until MainActivity comes up after the guide
        AppPrefs.setNewUser(app, true);
        // With the user marked as new, the splash holds the link instead of passing it on.
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("fotor://taskCenter")).setClass(app, SplashActivity.class));
        assertEquals("fotor://taskCenter?&fromDeepLink=true", String.valueOf(DeepLinkHelper.getInstance().getPendingScheme()));
        // A plain MainActivity intent; the link comes only from DeepLinkHelper's pending scheme.
        MainActivity afterGuide = start(MainActivity.class, new Intent(app, MainActivity.class));
        assertEquals("com.caldebex.fotor.activity.task.TaskCenterActivity", screenOf(app, next(afterGuide)));
        // Opening the link clears the pending scheme.
        assertNull(DeepLinkHelper.getInstance().getPendingScheme());
    }

    @Test
    public void aLinkOpenedOnAFirstRunIsReportedAsALinkClick() {
        // Collects the parameters of every deeplink click event.
        List<Map<String, Object>> clicks = new ArrayList<>();
        // The listener handles only onEvent; the other callbacks are left empty.
        AnalyticsHub.addListener(new AnalyticsHub.AnalyticsListener() {
            @Override public void onEvent(String event, Map<String, Object> params) {
                // Only the deeplink click event is recorded; all other events are ignored.
                if ("fotor_mobile$click_up$deeplink".equals(event)) clicks.add(params);
            }
            @Override public void onDispatch(String event, Map<String, String> params) {}
            @Override public void onReport(String event, Map<String, String> params) {}
            @Override public void onAdvertise(String position) {}
        });
        // A first run, so the splash holds the link and MainActivity opens it later, the same path
        // as in the test above.
        AppPrefs.setNewUser(app, true);
        start(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("fotor://taskCenter")).setClass(app, SplashActivity.class));
        start(MainActivity.class, new Intent(app, MainActivity.class));
        // Opening the pending link reports the click exactly once.
        assertEquals(1, clicks.size());
        assertEquals("click", clicks.get(0).get("action_type"));
        // The reported scheme is the held form, including the "?&fromDeepLink=true" suffix.
        assertEquals("fotor://taskCenter?&fromDeepLink=true", clicks.get(0).get("scheme"));
    }

    /** The launcher's shortcuts, as the launcher reads them: the launcher activity's android.app.shortcuts meta-data. */
    private List<Intent> shortcuts() throws Exception {
        // GET_META_DATA is needed for ActivityInfo.metaData to be filled in.
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, SplashActivity.class), PackageManager.GET_META_DATA);
        List<Intent> intents = new ArrayList<>();
        // The meta-data value is the XML resource id of the shortcuts file; try-with-resources
        // closes the parser.
        try (XmlResourceParser xml = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"))) {
            // Holds the last intent element read, and each extra element that follows is added to
            // it, so extras must come after their intent in the file.
            Intent intent = null;
            // Steps through the parser's events until the end of the document and handles only
            // start tags.
            for (int e = xml.next(); e != XmlPullParser.END_DOCUMENT; e = xml.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                // The android namespace URI, which the attribute lookups need.
                String ns = "http://schemas.android.com/apk/res/android";
                if (xml.getName().equals("intent")) {
                    // Builds an explicit intent from the shortcut's action, target package and
                    // target class.
                    intent = new Intent(xml.getAttributeValue(ns, "action")).setClassName(
                            xml.getAttributeValue(ns, "targetPackage"), xml.getAttributeValue(ns, "targetClass"));
                    intents.add(intent);
                } else if (xml.getName().equals("extra")) {
                    intent.putExtra(xml.getAttributeValue(ns, "name"), xml.getAttributeValue(ns, "value"));
                }
            }
        }
        // The intents follow document order, which the test compares index by index.
        return intents;
    }

    @Test
    public void eachLauncherShortcutOpensItsScreen() throws Exception {
        // Every shortcut is tried with the user marked as not new.
        AppPrefs.setNewUser(app, false);
        // One row per shortcut, in file order: the extra_shortcut_type value, the screen it opens,
        // and the expected subType extra (null where there is none).
        String[][] expected = {
            {"com.caldebex.fotor.home.editor", "com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity", null},
            {"com.caldebex.fotor.home.collage", "com.caldebex.fotorsdk.collage.FotorCollageActivity", null},
            {"com.caldebex.fotor.home.design", "com.caldebex.fotor.MyRNActivity", null},
            {"com.caldebex.fotor.home.tony_enhance", "com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity", "tonyenhance"},
            {"com.caldebex.fotor.home.magic.remove", "com.caldebex.fotorsdk.editor.album.EditorImagePickerActivity", "ObjectRemover"},
            {"com.caldebex.fotor.home.ai.avatar", "com.caldebex.fotor.main.RecommendFunActivity", null},
            {"com.caldebex.fotor.uninstall", "com.caldebex.fotor.uninstall.UninstallActivity", null},
        };
        List<Intent> shortcuts = shortcuts();
        // The file must hold exactly as many shortcuts as the table.
        assertEquals(expected.length, shortcuts.size());
        for (int i = 0; i < expected.length; i++) {
            Intent shortcut = shortcuts.get(i);
            // Every shortcut targets MainActivity, which then opens the real screen.
            assertEquals(MainActivity.class.getName(), screenOf(app, shortcut));
            // Each shortcut carries its type in extra_shortcut_type.
            assertEquals(expected[i][0], shortcut.getStringExtra("extra_shortcut_type"));
            MainActivity home;
            // The design shortcut is the one row sent to an already running MainActivity rather
            // than used to start one.
            if (expected[i][0].endsWith("design")) {
                // the design shortcut opens the home tab's design page, so it is taken by a home that is up
                home = start(MainActivity.class, new Intent(app, MainActivity.class));
                // Discards the intents started while the home activity was created, so only what
                // the shortcut opens is read.
                next(home);
                // Delivers the shortcut as a new intent to the running activity and idles the
                // looper so that the screen it opens gets started.
                home.onNewIntent(shortcut);
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                // All other shortcuts start MainActivity themselves.
                home = start(MainActivity.class, shortcut);
            }
            Intent opened = next(home);
            // The row's shortcut type labels the failure message.
            assertEquals(expected[i][0], expected[i][1], screenOf(app, opened));
            // Checks the subType extra, for example "tonyenhance" for the enhance shortcut and
            // null for the collage shortcut.
            assertEquals(expected[i][2], opened.getStringExtra("subType"));
            // the shortcut is taken once: MainActivity drops the extra from its intent
            assertFalse(home.getIntent().hasExtra("extra_shortcut_type"));
        }
    }

    /** The notifications posted so far, waiting (briefly) for the first. */
    private static List<Notification> posted(Context context, boolean wait) {
        // Polls the shadow notification manager; with wait set it tries for up to 10 s of real
        // time, idling the main looper and sleeping 20 ms each round.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With wait false, end equals the current time, so the loop never runs and the list is
        // returned as it stands.
        long end = System.currentTimeMillis() + (wait ? 10_000 : 0);
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        // The list may be empty if nothing was posted in time.
        return shadowOf(manager).getAllNotifications();
    }

    /** The posted notification whose extra (title or text) is the given one. */
    private static Notification find(Context context, String extra, String value) {
        // Reads the posted notifications without waiting and returns the first whose extra equals
        // the value, or null.
        for (Notification n : posted(context, false)) {
            if (value.equals(n.extras.getString(extra))) return n;
        }
        return null;
    }

    /** Taps the notification: Android sends its content intent. */
    private Intent tap(Notification notification) throws Exception {
        // Sends the notification's PendingIntent as a tap would, then idles the looper and returns
        // the activity intent it started.
        notification.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aPushShowsANotificationWhoseTapOpensTheLinkedScreen() throws Exception {
        // The notification tap is followed through the splash as a returning user.
        AppPrefs.setNewUser(app, false);
        // the push service hands the message in, as FCM delivers it: a URL-encoded JSON "message"
        Bundle data = new Bundle();
        // The JSON payload is URL-encoded as UTF-8 under the key "message", which is where the
        // listener reads it.
        data.putString("message", URLEncoder.encode(
                "{\"taskId\":\"t1\",\"title\":\"Try it\",\"newTitle\":\"New tools\",\"content\":\"Open all the tools\",\"url\":\"fotor://homeMore\"}", "utf-8"));
        // Creates the messaging service through its lifecycle so it has a context when the message
        // arrives.
        GCMMessageListener listener = Robolectric.setupService(GCMMessageListener.class);
        listener.onMessageReceived(new RemoteMessage(data));
        // Waits up to 10 s for the notification to appear.
        List<Notification> notifications = posted(app, true);
        // One message gives exactly one notification.
        assertEquals(1, notifications.size());
        Notification notification = notifications.get(0);
        // The notification's title is the payload's newTitle ("New tools"), not its title ("Try
        // it").
        assertEquals("New tools", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open all the tools", notification.extras.getString(Notification.EXTRA_TEXT));

        // Tapping the notification starts the splash with the payload's url as its link extra.
        Intent splash = tap(notification);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("fotor://homeMore", splash.getStringExtra("extra_push_jump_action"));
        // From there the path is the same as for an external link: splash, then MainActivity, then
        // the linked screen.
        start(SplashActivity.class, splash);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity home = start(MainActivity.class, main);
        assertEquals(FoAllToolsActivity.class.getName(), screenOf(app, next(home)));

        // a message without its payload shows nothing
        listener.onMessageReceived(new RemoteMessage(new Bundle()));
        // An empty RemoteMessage posts nothing, so the count stays at one.
        assertEquals(1, posted(app, false).size());

        // the push receiver hands its link to the splash in the same way
        app.sendBroadcast(new Intent(app, PushJumpReceiver.class).putExtra("extra_push_jump_action", "fotor://helpcenter"));
        // Delivers the broadcast to PushJumpReceiver and runs whatever it starts.
        shadowOf(Looper.getMainLooper()).idle();
        Intent fromReceiver = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), fromReceiver.getComponent().getClassName());
        // The receiver passes its extra through unchanged under the same key.
        assertEquals("fotor://helpcenter", fromReceiver.getStringExtra("extra_push_jump_action"));
    }

    /** Runs the one enqueued work of the given worker class, as WorkManager would once its delay is over. */
    private static WorkInfo runEnqueued(Context context, Class<?> worker) throws Exception {
        // Expects the test WorkManager to be initialised beforehand, as the reminder test does.
        WorkManager workManager = WorkManager.getInstance(context);
        // Looks up work by the worker's class name, the tag WorkManager adds to every request
        // built for that class.
        List<WorkInfo> infos = workManager.getWorkInfosByTag(worker.getName()).get();
        WorkInfo enqueued = null;
        // If several requests are enqueued, the last one in the list is used.
        for (WorkInfo info : infos) {
            if (info.getState() == WorkInfo.State.ENQUEUED) enqueued = info;
        }
        assertNotNull(worker.getSimpleName() + " is enqueued", enqueued);
        // Marks the initial delay as met; with the synchronous executor the work runs before this
        // call returns.
        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(enqueued.getId());
        // Reads the work's info again to get the state the run left.
        return workManager.getWorkInfoById(enqueued.getId()).get();
    }

    @Test
    public void eachReminderPostsItsNotificationWhenItsConditionHoldsAndNothingWhenNot() throws Exception {
        // A SynchronousExecutor makes enqueued work run on the test thread once the test driver
        // releases it.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Grants POST_NOTIFICATIONS so workers can post on API levels that require it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        // a trial that ends within 72 hours: TrialHelper plans the one-hour reminder, which names the first untried feature
        SubscribeStateResp.Subscribe subscribe = new SubscribeStateResp.Subscribe();
        // The trial ends 48 hours from now, inside the 72-hour window the reminder needs.
        subscribe.setExpireDate(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(48));
        SubscribeStateResp.SubscribeStateInfo trial = new SubscribeStateResp.SubscribeStateInfo();
        trial.setCurrentDate(System.currentTimeMillis());
        trial.setSubscribe(subscribe);
        // Handing the trial state to TrialHelper enqueues the one-hour NotificationWorker that
        // runEnqueued then releases.
        TrialHelper.getInstance().onSubscribeStateChangedInContext(trial, app);
        // The worker must succeed and post exactly one notification.
        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueued(app, NotificationWorker.class).getState());
        List<Notification> posted = posted(app, false);
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.trail_push_title), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The reminder names the first entry of unusedList.
        String untried = TrialHelper.unusedList.get(0);
        assertEquals(TrialHelper.getPushText(untried), posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent splash = tap(posted.get(0));
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The tap's link is that feature's intro URL.
        assertEquals(TrialHelper.getIntroUrl(untried), splash.getStringExtra("extra_push_jump_action"));

        // the daily 17:00 and 21:00 reminders each name the next feature not yet pushed
        for (Class<? extends ListenableWorker> daily : List.of(NotificationPM5Worker.class, NotificationPM9Worker.class)) {
            // Works out before the worker runs the first unusedList entry not yet in pushedSet;
            // get() throws if every entry has already been pushed.
            String next = TrialHelper.unusedList.stream().filter(k -> !TrialHelper.pushedSet.contains(k)).findFirst().get();
            // Runs the worker directly with TestListenableWorkerBuilder, bypassing scheduling, and
            // requires Result.Success.
            assertTrue(TestListenableWorkerBuilder.from(app, daily).build().startWork().get() instanceof ListenableWorker.Result.Success);
            assertNotNull(find(app, Notification.EXTRA_TEXT, TrialHelper.getPushText(next)));
        }
        // Three notifications so far: the trial reminder and the two daily ones.
        assertEquals(3, posted(app, false).size());
        // the discount reminder tells of the offer and links to it
        Data twelveHours = new Data.Builder().putBoolean("12Hour", true).putInt("type", 2).putString("userGroupId", "g1").build();
        assertTrue(TestListenableWorkerBuilder.from(app, DiscountPushWork.class).setInputData(twelveHours).build()
                .startWork().get() instanceof ListenableWorker.Result.Success);
        // The discount reminder adds a fourth notification.
        assertEquals(4, posted(app, false).size());
        Notification discount = find(app, Notification.EXTRA_TITLE, app.getString(R.string.discount_local_push_12_hour_title));
        assertEquals("fotor://subscribe?type=2&userGroupId=g1", tap(discount).getStringExtra("extra_push_jump_action"));

        // the next day's install push
        InstallAppWorkHelper.getInstance().scheduleNewInstallPush();
        // Scheduling the install push enqueues InstallFeatureLocalPushWork, which succeeds and
        // posts a fifth notification.
        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueued(app, InstallFeatureLocalPushWork.class).getState());
        // Five notifications in all.
        assertEquals(5, posted(app, false).size());
        // once the user has finished an edit it posts nothing
        PreferenceUtils.markEditFeatureCompleted();
        // Schedules the same push again after an edit has been marked as completed.
        InstallAppWorkHelper.getInstance().scheduleNewInstallPush();
        // This time the work ends FAILED.
        assertEquals(WorkInfo.State.FAILED, runEnqueued(app, InstallFeatureLocalPushWork.class).getState());
        // No notification was added, so the count stays at five.
        assertEquals(5, posted(app, false).size());
    }
}
