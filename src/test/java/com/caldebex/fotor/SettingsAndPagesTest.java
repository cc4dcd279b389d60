package com.caldebex.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import com.blankj.utilcode.util.Utils;
import com.caldebex.fotor.camera.CameraActivity;
import com.caldebex.fotor.main.FeedBackActivity;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotor.settings.SettingActivity;
import com.caldebex.fotor.settings.SubSettingActivity;
import com.caldebex.fotor.settings.redeem.RedeemActivity;
import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.subscribe.SubscribeManager;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.store.v2.PreferentialSubscribeAct;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.StandInServerRule;
import com.google.gson.JsonObject;
import com.tradplus.ads.AppPrefs;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Settings kept and read back, the support pages (feedback, redeem), web pages, and screens that go on when no ad comes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndPagesTest {
    @Rule public StandInServerRule api = new StandInServerRule();
    private App app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void finishAppInit() {
        app = (App) RuntimeEnvironment.getApplication();
        Utils.init(app);
        app.initIfNeeded();
        AppPrefs.setNewUser(app, false);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The text of the latest toast, whether the platform's or one with the app's own view. */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && ShadowToast.getLatestToast().getView() != null) {
            TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }

    private static Preference pref(PreferenceFragmentCompat fragment, int key) {
        Preference preference = fragment.findPreference(fragment.getString(key));
        assertNotNull(preference);
        return preference;
    }

    @Test
    public void theStartupScreenChosenInSettingsIsTheOneTheNextLaunchOpens() {
        SettingActivity settings = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        PreferenceFragmentCompat main = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        pref(main, R.string.setting_key_general_item).performClick();
        Intent general = next(settings);
        assertEquals(SubSettingActivity.class.getName(), general.getComponent().getClassName());

        SubSettingActivity page = start(SubSettingActivity.class, general);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) page.getSupportFragmentManager().findFragmentByTag("TAG_GENERAL");
        pref(fragment, R.string.setting_key_startup_screen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment chooser = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(
                page.getString(R.string.setting_key_startup_screen));
        android.app.Dialog dialog = chooser.getDialog();
        dialog.findViewById(R.id.checkboxCamera).performClick();
        View save = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        save.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AppSettings.getInstance().getLaunchType());

        // read back where the app reads it: the next launch opens the camera instead of the home screen
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(CameraActivity.EXTRA_START_CAMERA, false));
    }

    @Test
    public void feedbackIsRefusedEmptyAndReachesTheServerWhenFilled() {
        FragmentActivity host = start(FragmentActivity.class, null);
        assertTrue(JumpHelper.jump(host, "fotor://localFeedBack?extra_position=settings"));
        FeedBackActivity page = start(FeedBackActivity.class, next(host));
        View submit = page.findViewById(R.id.submit);
        // nothing written yet: the page does not let it be sent
        assertFalse(submit.isEnabled());
        page.findViewById(R.id.checkLayout5).performClick();
        ((EditText) page.findViewById(R.id.emailEdit)).setText("user@mail.example");
        assertFalse(submit.isEnabled());
        ((EditText) page.findViewById(R.id.editContent)).setText("The crop tool could keep its ratio");
        assertTrue(submit.isEnabled());
        submit.performClick();
        await("the sent dialog", () -> page.getSupportFragmentManager().findFragmentByTag("feedBack") != null);
        List<JsonObject> sent = api.server.app.feedback();
        assertEquals(1, sent.size());
        assertEquals("The crop tool could keep its ratio", sent.get(0).get("feedback").getAsString());
        assertEquals("user@mail.example", sent.get(0).get("email").getAsString());
        assertEquals("Suggestions", sent.get(0).get("type").getAsString());
    }

    @Test
    public void aRedeemCodeIsCheckedByTheServer() {
        FragmentActivity host = start(FragmentActivity.class, null);
        RedeemActivity.start(host);
        RedeemActivity page = start(RedeemActivity.class, next(host));
        EditText input = page.findViewById(R.id.inputView);
        View redeem = page.findViewById(R.id.redeemBtn);
        input.setText("NOSUCHCODE");
        redeem.performClick();
        await("the invalid-code toast", () -> page.getString(R.string.redeem_error_invalid).equals(toast()));
        input.setText("USED2024");
        redeem.performClick();
        await("the used-code toast", () -> page.getString(R.string.redeem_error_used).equals(toast()));
        // a discount code shows its offer (the plan to subscribe to) instead of the code field
        input.setText("SPRING30");
        redeem.performClick();
        View offer = page.findViewById(R.id.subscribeLayout);
        await("the offer", () -> offer.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.findViewById(R.id.oneProductLayout).getVisibility());
    }

    @Test
    public void aWebPageLinkLoadsItsAddressAndShowsItsTitle() throws Exception {
        FragmentActivity host = start(FragmentActivity.class, null);
        String address = api.server.baseUrl() + "pages/terms";
        assertTrue(JumpHelper.jump(host, "fotor://webview?url=" + android.net.Uri.encode(address)));
        ShareableWebViewActivity page = start(ShareableWebViewActivity.class, next(host));
        WebView web = findWebView(page.getWindow().getDecorView());
        assertNotNull(web);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith(address));
        // the host's part, which Robolectric's WebView does not do: fetch the page and report its title
        String html;
        try (java.io.InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // (the web view fragment hands the engine's title to its screen)
        page.onTitleChanged(html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>")));
        assertEquals("Terms of use", ((TextView) page.findViewById(R.id.title)).getText().toString());
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void screensGoOnWhenNoAdComes() {
        // the launch: no open ad fills, so after its wait the splash goes on to the home screen
        SplashActivity splash = start(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, splash.findViewById(R.id.splashAdView).getVisibility());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theSubscribeLinkShowsTheServersPromotionAndAPurchaseLeavesTheUserUnpaid() {
        FragmentActivity host = start(FragmentActivity.class, null);
        assertTrue(JumpHelper.jump(host, "fotor://subscribe?type=1&promotionsId=12"));
        Intent opened = next(host);
        assertEquals(PreferentialSubscribeAct.class.getName(), opened.getComponent().getClassName());
        PreferentialSubscribeAct page = start(PreferentialSubscribeAct.class, opened);
        TextView title = page.findViewById(com.caldebex.fotorsdk.store.R.id.title);
        await("the promotion", () -> "Spring offer".equals(title.getText().toString()));
        assertEquals("A year of Pro for less", ((TextView) page.findViewById(com.caldebex.fotorsdk.store.R.id.body)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(com.caldebex.fotorsdk.store.R.id.layout_content).getVisibility());

        // the subscribe button's purchase: billing has no store here and answers unpaid
        SubscriptionManager.getInstance().startPurchase(page, "fotor.pro.year");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(SubscribeManager.getInstance().isVip());
        assertFalse(page.isFinishing());
    }
}
