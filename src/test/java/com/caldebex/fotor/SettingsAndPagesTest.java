/*
 * Runs end-to-end Robolectric tests of the settings lists, account edits, support pages,
 * subscription pages and in-app web pages. Each test drives them by taps as a user would, then
 * checks both the screen and what the server held by the api rule recorded. Tests sign up through
 * SignedInUser where an account is needed and start screens through the shared StartedScreens so
 * the @After method can destroy them. They follow each screen's next started intent with next().
 * Answers that arrive off the main thread are waited for with await, which keeps idling the main
 * looper until a condition holds. Helpers find preference rows, dialog buttons, web views and
 * toast text, and FastClickUtils.reset precedes taps that would otherwise fall inside the screens'
 * fast-tap window.
 */
package com.caldebex.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.net.Uri;
import android.webkit.WebView;
import com.caldebex.fotor.main.FeedBackActivity;
import com.caldebex.fotor.main.FeedBackImageSelectorAct;
import com.caldebex.fotor.settings.EditPreferenceActivity;
import com.caldebex.fotor.settings.HelpActivity;
import com.caldebex.fotor.settings.PxBeeDomainActivity;
import com.caldebex.fotor.settings.redeem.RedeemActivity;
import com.caldebex.fotor.subscribe.OriginalProSubscribeActivity;
import com.caldebex.fotorsdk.store.v2.DisCountActivityB;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.fotorsdk.paid.subscribe.ServerWebActivity;
import com.caldebex.fotorsdk.likeus.RateUsActivity;
import com.caldebex.fotorsdk.share.ShareActivity;
import com.caldebex.fotorsdk.share.executor.ShareParams;
import android.graphics.Color;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.caldebex.fotor.account.AccountEntranceActivity;
import com.caldebex.fotor.account.AccountPortraitCropActivity;
import com.caldebex.fotor.main.discover.PersonalProfileActivity;
import com.caldebex.fotor.main.discover.view.SimpleTipDialog;
import com.caldebex.fotor.settings.SettingPasswordActivity;
import com.caldebex.fotorsdk.dialog.InteractDialog;
import com.caldebex.fotorsdk.imagepicker.TestMediaStore;
import com.caldebex.fotorsdk.imagepicker.entity.Picture;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreferenceCompat;
import com.caldebex.fotor.settings.message.MsgMainSettingActivity;
import com.blankj.utilcode.util.Utils;
import com.caldebex.fotor.camera.CameraActivity;
import com.caldebex.fotor.account.wallet.AccountVerificationCodeAct;
import com.caldebex.fotor.settings.AccountManagementAct;
import com.caldebex.fotor.settings.AppSettings;
import com.caldebex.fotor.settings.ChangeEmailAct;
import com.caldebex.fotor.settings.SettingActivity;
import com.caldebex.fotor.settings.SubSettingActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import com.google.gson.JsonObject;
import com.tradplus.ads.AppPrefs;
import java.io.File;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The settings kept and read back, the support pages (redeem, feedback, rate, help) and the web pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class SettingsAndPagesTest {
    /**
     * The server the app talks to during each test; tests read its accounts, uploads, feedback and
     * app records to confirm what a tap actually sent.
     */
    @Rule public StandInServerRule api = new StandInServerRule();
    private App app;
    /**
     * Records every activity started through start(), so destroyAll can tear them down after each
     * test and one test's screens do not linger into the next.
     */
    private final StartedScreens screens = new StartedScreens();

    @Before
    public void finishAppInit() {
        // Robolectric builds the application for each test; the cast requires it to be the app's
        // App class, and Utils.init plus initIfNeeded finish the setup before any screen starts.
        app = (App) RuntimeEnvironment.getApplication();
        Utils.init(app);
        app.initIfNeeded();
        // Every test runs as a user who is not new.
        AppPrefs.setNewUser(app, false);
    }

    @After
    public void destroyActivities() {
        screens.destroyAll();
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent is passed for hosts such as the bare FragmentActivity, which need no
        // extras.
        return screens.start(cls, intent);
    }

    /** The screen the activity started next, past permission requests. */
    private static Intent next(Activity activity) {
        Intent next = StartedScreens.next(activity);
        // Failing here turns a tap that opened nothing into an assertion at the call, rather than
        // a NullPointerException further on.
        assertNotNull("no screen opened", next);
        return next;
    }

    /** Attaches a new gallery picture to the feedback through the page's own picker. */
    private Picture attachAGalleryPicture(FeedBackActivity page) throws java.io.IOException {
        TestMediaStore.install();
        Picture picture = TestMediaStore.addPicture(300, 200, Color.BLUE);
        RecyclerView images = page.findViewById(R.id.recyclerImages);
        // On a page with no attached picture yet, the first child of the image list is the one
        // whose tap starts the picker, whose intent is taken next.
        UserTap.tap(images.getChildAt(0));
        Intent pick = next(page);
        FeedBackImageSelectorAct picker = start(FeedBackImageSelectorAct.class, pick);
        TestMediaStore.pick(picker, R.id.choiceAvatar, picture);
        // Robolectric does not route results between activities, so the picker's result code is
        // handed to the page by hand against the same pick intent, with null data.
        shadowOf(page).receiveResult(pick, shadowOf(picker).getResultCode(), null);
        // Idling runs the work the page posts to the main looper after taking the result, so the
        // attachment is in place when this method returns.
        shadowOf(Looper.getMainLooper()).idle();
        return picture;
    }

    private static void await(String what, BooleanSupplier done) {
        // The limit is wall-clock time, 20 seconds from now, because the server answers on real
        // threads that Robolectric's clock does not drive.
        long end = System.currentTimeMillis() + 20_000;
        // Each round idles the main looper so posted callbacks run, then sleeps 20 ms to let
        // background network calls progress; a condition that turns true after 150 ms passes after
        // about 8 rounds.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        // The condition is read once more after the loop, so a timeout fails with the given
        // description and a late success still passes.
        assertTrue(what, done.getAsBoolean());
    }

    /** The text of the latest toast, the platform's or one with the app's own view. */
    private static String toast() {
        if (ShadowToast.getLatestToast() == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        // getTextOfLatestToast is null for a toast built with its own view; the text is then read
        // from the TextView with android.R.id.message inside that view, and stays null if there is
        // none, so comparisons fail instead of throwing.
        if (text == null && ShadowToast.getLatestToast().getView() != null) {
            TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }

    private static Preference pref(PreferenceFragmentCompat fragment, int key) {
        // Keys are string resources, so the key is resolved through the fragment's getString
        // first; the assertion turns a missing or renamed key into a failure at the lookup.
        Preference preference = fragment.findPreference(fragment.getString(key));
        assertNotNull(preference);
        return preference;
    }

    /** Taps a preference's row in its list, as a user does. */
    private static void tap(PreferenceFragmentCompat fragment, int key) {
        Preference preference = pref(fragment, key);
        // Only rows that are laid out have a ViewHolder, so the list is scrolled to the preference
        // and the looper idled before the row is looked up; without this, a row below the fold
        // would come back null.
        fragment.scrollToPreference(preference);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = fragment.getListView();
        // The preference list's adapter implements PreferencePositionCallback, which maps a
        // preference to its adapter position.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(preference);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("the row of " + preference.getKey(), row);
        // Tapping the row's itemView runs the preference's own click handling, as a user's tap
        // does.
        UserTap.tap(row.itemView);
    }

    private static void click(Dialog dialog, int which) {
        // Dialogs here come from either AppCompat's AlertDialog or the platform's, so the button
        // is fetched through whichever class the dialog is; which is a DialogInterface.BUTTON_*
        // constant, and any other dialog class fails the cast.
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        UserTap.tap(button);
        // Idling lets the button's listener and anything it posts finish before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PreferenceFragmentCompat mainFragment(SettingActivity settings) {
        // The settings screen's first fragment is taken to be its main preference list; the cast
        // fails if another fragment comes first.
        return (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void theAccountItemsChangeNicknameAvatarAndPasswordOnTheServerAndSignOut() throws Exception {
        // nanoTime makes the address unique, so signing up never collides with an account left on
        // the server by an earlier test.
        String email = "settings" + System.nanoTime() + "@mail.example";
        // The uid is kept to look up the account's record on the server after each edit.
        String uid = SignedInUser.signUpAndIn(api.server, email, "first-pass1").getUID();
        SettingActivity settings = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        PreferenceFragmentCompat main = mainFragment(settings);
        // signed in, the list has no sign-in row
        assertFalse(pref(main, R.string.setting_key_login_entrance_item).isVisible());

        // the personal page: a new nickname, kept by the server
        tap(main, R.string.setting_key_personal_page);
        PersonalProfileActivity profile = start(PersonalProfileActivity.class, next(settings));
        String nickname = email.substring(0, email.indexOf('@'));
        // contentEquals compares the shown CharSequence directly, which may be a Spannable rather
        // than a String.
        await("the page shows the profile", () -> nickname.contentEquals(((TextView) profile.findViewById(R.id.tv_username)).getText()));
        CommunityScreens.save(profile, "personal-profile");
        // Clearing the last-tap time keeps the next tap from being dropped as following the
        // previous one too quickly.
        FastClickUtils.reset();
        UserTap.tap(profile.findViewById(R.id.cl_username));
        ((EditText) profile.findViewById(R.id.et_setting_username)).setText("Night Owl");
        CommunityScreens.save(profile, "personal-profile-username");
        FastClickUtils.reset();
        UserTap.tap(profile.findViewById(R.id.tv_setting_done));
        // The save goes over the network, so the check waits on the server's account record rather
        // than reading it once.
        await("the server keeps the nickname", () -> "Night Owl".equals(api.server.accounts.byId(uid).get("nickname").getAsString()));
        // read back where the app reads it: the signed-in user's profile, and the page's name row
        await("the app keeps the nickname", () -> "Night Owl".equals(Session.getActiveSession().getUserInfo().getProfile().getNickname()));
        assertEquals("Night Owl", ((TextView) profile.findViewById(R.id.tv_username)).getText().toString());
        // the page's "updated" tip shows for 0.8 s, then the page is the user's again
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        UserTap.assertShown(profile.findViewById(R.id.tv_username));

        // the avatar: a picture from the gallery, cropped and uploaded
        TestMediaStore.install();
        Picture picture = TestMediaStore.addPicture(400, 400, Color.GREEN);
        FastClickUtils.reset();
        UserTap.tap(profile.findViewById(R.id.cl_avatar));
        Intent chooser = next(profile);
        // The avatar row opens a system chooser; answering it with RESULT_OK and the gallery
        // picture's URI acts as the user's pick.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture.getImageUri()));
        // Once the pick comes back, the profile page starts the crop screen, whose intent is the
        // next one started.
        AccountPortraitCropActivity crop = start(AccountPortraitCropActivity.class, next(profile));
        CommunityScreens.save(crop, "avatar-crop");
        UserTap.tap(crop.findViewById(R.id.portrait_crop_apply));
        // A new account's headerUrl is no_avatar.jpg, so a different value means the cropped
        // upload has finished.
        await("the uploaded avatar", () -> !"no_avatar.jpg".equals(api.server.accounts.byId(uid).get("headerUrl").getAsString()));
        String avatar = api.server.accounts.byId(uid).get("headerUrl").getAsString();
        // The stored bytes are looked up by the new address, which shows the file itself reached
        // the server and not just the account field.
        assertNotNull(api.server.uploads.bytes(avatar));
        await("the app keeps the avatar", () -> avatar.equals(Session.getActiveSession().getUserInfo().getProfile().getHeaderUrl()));

        // the password: a wrong old one is refused, then the new one is the one that signs in
        tap(main, R.string.setting_key_password);
        // The intent is kept because receiveResult must be given the same intent the result
        // answers.
        Intent passwordIntent = next(settings);
        SettingPasswordActivity password = start(SettingPasswordActivity.class, passwordIntent);
        ((EditText) password.findViewById(R.id.accounts_change_pwd_old)).setText("wrong-pass1");
        ((EditText) password.findViewById(R.id.accounts_change_pwd_new)).setText("second-pass2");
        ((EditText) password.findViewById(R.id.accounts_change_pwd_new_confirm)).setText("second-pass2");
        FastClickUtils.reset();
        UserTap.tap(password.findViewById(R.id.done));
        // A refused old password is reported as a toast, and the page stays open for another try.
        await("the old password refused", () -> password.getString(R.string.passwordOldError).equals(toast()));
        ((EditText) password.findViewById(R.id.accounts_change_pwd_old)).setText("first-pass1");
        FastClickUtils.reset();
        UserTap.tap(password.findViewById(R.id.done));
        // The page finishes only once the server has accepted the change.
        await("the password changed", password::isFinishing);
        // Handing the password page's result code to the settings screen makes it react as on a
        // real return, which here shows the AccountChangePwdDlg dialog.
        shadowOf(settings).receiveResult(passwordIntent, shadowOf(password).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // the settings ask to sign in again: OK drops the session and opens the sign-in screen
        DialogFragment changed = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("AccountChangePwdDlg");
        click(changed.getDialog(), DialogInterface.BUTTON_POSITIVE);
        // click() idles the looper, so the session is already cleared when OK has been handled.
        assertNull(Session.getActiveSession());
        // Resolving the started intent, rather than reading a component, also accepts an
        // action-based intent, provided it leads to AccountEntranceActivity.
        assertEquals(AccountEntranceActivity.class.getName(),
                app.getPackageManager().resolveActivity(next(settings), 0).activityInfo.name);
        // Signing in with the new password proves the server kept it, and gives the sign-out part
        // a live session.
        SignedInUser.signIn(email, "second-pass2");

        // sign out: the sign-out item asks, then the server checks the token and the session goes
        SettingActivity again = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        PreferenceFragmentCompat mainAgain = mainFragment(again);
        mainAgain.scrollToPreference(pref(mainAgain, R.string.setting_key_log_out));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = mainAgain.getListView();
        View signOut = null;
        // The sign-out control is a container view inside its row, so the laid-out rows are
        // scanned for that view and it is tapped in place of the row.
        for (int i = 0; i < list.getChildCount() && signOut == null; i++) {
            signOut = list.getChildAt(i).findViewById(R.id.sign_out_container);
        }
        assertNotNull("the sign-out item", signOut);
        UserTap.tap(signOut);
        shadowOf(Looper.getMainLooper()).idle();
        InteractDialog confirm = null;
        // The loop keeps the last InteractDialog in the fragment list, taken as the sign-out
        // question just shown.
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof InteractDialog) confirm = (InteractDialog) f;
        }
        assertNotNull("the sign-out question", confirm);
        UserTap.tap(confirm.requireView().findViewById(R.id.tv_interact_active_btn));
        // The session is dropped only after the server answers, so the check waits for it.
        await("signed out", () -> Session.getActiveSession() == null);
        // the wait is over and the list has no sign-out item any more
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog the app showed must be gone once sign-out has finished.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The log-out preference is removed from the list, not just hidden, so findPreference
        // returns null.
        assertNull(mainAgain.findPreference(mainAgain.getString(R.string.setting_key_log_out)));
    }

    /** A user's tap a moment after the last one (the screens drop taps that follow too fast). */
    private static void tapAfterAPause(View view) {
        FastClickUtils.reset();
        UserTap.tap(view);
    }

    @Test
    public void accountManagementShowsTheBoundEmailAndChangesItWithTheMailedCode() {
        String email = "ivy" + System.nanoTime() + "@mail.example";
        String uid = SignedInUser.signUpAndIn(api.server, email, "first-pass1").getUID();
        SettingActivity settings = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        tap(mainFragment(settings), R.string.setting_key_account_management_setting);
        AccountManagementAct accounts = start(AccountManagementAct.class, next(settings));
        // The bound address arrives from the server, so the test waits until some view on the
        // screen shows it.
        await("the bound e-mail", () -> CommunityScreens.shownText(accounts.getWindow().getDecorView(), email) != null);
        CommunityScreens.save(accounts, "account-management");
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) accounts.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(list, R.string.setting_key_manage_email);

        // the password asked first, then the new address, then the code mailed to it
        DialogFragment auth = (DialogFragment) list.getChildFragmentManager().findFragmentByTag("ChangeEmailAuthFragment");
        ((com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView) auth.requireDialog().findViewById(R.id.delete_account_edit)).getEditText().setText("first-pass1");
        // The next page starts only after the server accepts the password, so the test polls
        // peekNextStartedActivity, which leaves the intent in place for next() to take.
        click(auth.requireDialog(), DialogInterface.BUTTON_POSITIVE);
        await("the new address page", () -> shadowOf(accounts).peekNextStartedActivity() != null);
        ChangeEmailAct change = start(ChangeEmailAct.class, next(accounts));
        String newEmail = "ivy.new" + System.nanoTime() + "@mail.example";
        ((EditText) change.findViewById(R.id.change_email_edit)).setText(newEmail);
        CommunityScreens.save(change, "change-email");
        UserTap.tap(change.findViewById(R.id.change_email_button));
        await("the code page", () -> shadowOf(change).peekNextStartedActivity() != null);
        AccountVerificationCodeAct code = start(AccountVerificationCodeAct.class, next(change));
        ((EditText) code.findViewById(R.id.et_code)).setText("000000");
        UserTap.tap(code.findViewById(R.id.submit_button));
        await("the wrong code refused", () -> code.getString(R.string.response_error_code_100).equals(toast()));
        ((EditText) code.findViewById(R.id.et_code)).setText(api.server.accounts.codeSentTo(newEmail));
        // The pause is needed because the previous submit was only a moment ago.
        tapAfterAPause(code.findViewById(R.id.submit_button));
        await("back to account management", () -> shadowOf(code).peekNextStartedActivity() != null);
        // The server holds the new address by the time the code page has started its next screen.
        assertEquals(newEmail, api.server.accounts.byId(uid).get("email").getAsString());
        AccountManagementAct again = start(AccountManagementAct.class, next(code));
        await("the new e-mail shown", () -> CommunityScreens.shownText(again.getWindow().getDecorView(), newEmail) != null);
        UserTap.assertShown(CommunityScreens.shownText(again.getWindow().getDecorView(), newEmail));
    }

    @Test
    public void theProfilePageKeepsABioASocialLinkAndACustomLinkAfterReopeningAndDeletesTheSocialLink() {
        SignedInUser.signUpAndIn(api.server, "bio" + System.nanoTime() + "@mail.example", "first-pass1");
        SettingActivity settings = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        tap(mainFragment(settings), R.string.setting_key_personal_page);
        Intent profileIntent = next(settings);
        PersonalProfileActivity profile = start(PersonalProfileActivity.class, profileIntent);
        // The bio row shows only once the profile has loaded from the server.
        await("the page shows the profile", () -> profile.findViewById(R.id.cl_bio).isShown());
        tapAfterAPause(profile.findViewById(R.id.cl_bio));
        ((EditText) profile.findViewById(R.id.et_setting_bio)).setText("I draw cats");
        tapAfterAPause(profile.findViewById(R.id.tv_setting_done));
        await("the bio saved", () -> "I draw cats".contentEquals(((TextView) profile.findViewById(R.id.tv_bio)).getText()));
        // the page's tip over it, readable on its own ground
        Fragment tip = profile.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SimpleTipDialog).findFirst().get();
        UserTap.assertShown(tip.requireView().findViewById(R.id.contentTv));
        CommunityScreens.save(profile, "profile-tip");
        // One second of Robolectric time lets the tip close before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        tapAfterAPause(profile.findViewById(R.id.iv_social_url_add));
        ((EditText) profile.findViewById(R.id.et_setting_social)).setText("instagram.com/drawscats");
        CommunityScreens.save(profile, "profile-social-link");
        tapAfterAPause(profile.findViewById(R.id.tv_setting_done));
        // The link list gains one child per saved link.
        await("the link added", () -> ((android.view.ViewGroup) profile.findViewById(R.id.ll_social_urls)).getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // the custom link: a name typed after the page's address
        tapAfterAPause(profile.findViewById(R.id.layoutLink));
        // The field starts with the page's address, and everything after the last '/' is replaced,
        // so a text ending in /p/abc becomes one ending in /p/catdrawer, shown after saving with a
        // trailing slash.
        android.text.Editable link = ((EditText) profile.findViewById(R.id.etLink)).getText();
        link.replace(link.toString().lastIndexOf('/') + 1, link.length(), "catdrawer");
        tapAfterAPause(profile.findViewById(R.id.tv_setting_done));
        await("the custom link saved", () -> ((TextView) profile.findViewById(R.id.tvLink)).getText().toString().endsWith("/p/catdrawer/"));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

        // reopened, the page shows them from the server; the link deleted
        PersonalProfileActivity again = start(PersonalProfileActivity.class, profileIntent);
        android.view.ViewGroup links = again.findViewById(R.id.ll_social_urls);
        await("the kept profile", () -> links.getChildCount() == 1 && "I draw cats".contentEquals(((TextView) again.findViewById(R.id.tv_bio)).getText()));
        assertTrue(((TextView) again.findViewById(R.id.tvLink)).getText().toString().endsWith("/p/catdrawer/"));
        assertEquals("https://instagram.com/drawscats", ((TextView) links.getChildAt(0).findViewById(R.id.iv_social_item_url)).getText().toString());
        CommunityScreens.save(again, "profile-kept");
        UserTap.assertShown(again.findViewById(R.id.tv_bio));
        // Tapping the link's row opens its editor, which holds the delete icon.
        tapAfterAPause(links.getChildAt(0));
        tapAfterAPause(again.findViewById(R.id.iv_setting_social_delete));
        InteractDialog confirm = null;
        for (Fragment f : again.getSupportFragmentManager().getFragments()) {
            if (f instanceof InteractDialog) confirm = (InteractDialog) f;
        }
        UserTap.assertShown(confirm.requireView().findViewById(R.id.tv_interact_title));
        CommunityScreens.save(again, "profile-link-delete");
        tapAfterAPause(confirm.requireView().findViewById(R.id.tv_interact_active_btn));
        await("the link deleted", () -> links.getChildCount() == 0);
    }

    /** The auto-clear row's switch in the settings list. */
    private static android.widget.Switch autoClearSwitch(SettingActivity settings) {
        // The switch sits inside the auto-clear row's own layout, so the list is scrolled to that
        // row, the looper idled, and the laid-out rows scanned for the switch view.
        PreferenceFragmentCompat main = mainFragment(settings);
        main.scrollToPreference(pref(main, R.string.setting_key_user_clear));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(R.id.sync_switch_image);
            if (found != null) return (android.widget.Switch) found;
        }
        // No laid-out row held the switch.
        throw new AssertionError("no auto-clear switch");
    }

    @Test
    public void theAutoClearSwitchTurnedOnIsKept() {
        String uid = SignedInUser.signUpAndIn(api.server, "clear" + System.nanoTime() + "@mail.example", "first-pass1").getUID();
        SettingActivity settings = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        android.widget.Switch auto = autoClearSwitch(settings);
        // A new account starts with auto-clear off.
        assertFalse(auto.isChecked());
        tapAfterAPause(auto);
        // Tapping the switch asks first through the OpenClearDataDialog fragment; the switch turns
        // on only after the user agrees.
        com.caldebex.fotorsdk.widget.CommonFotorAlertDialog ask = (com.caldebex.fotorsdk.widget.CommonFotorAlertDialog)
                settings.getSupportFragmentManager().findFragmentByTag("OpenClearDataDialog");
        CommunityScreens.save(settings, "auto-clear-ask");
        tapAfterAPause(ask.binding.agree);
        await("the switch on", auto::isChecked);
        // The server keeps the choice per account.
        assertTrue(api.server.app.autoClear(uid));
        // A new settings screen must read the choice back as on.
        SettingActivity again = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        CommunityScreens.save(again, "auto-clear-kept");
        assertTrue(autoClearSwitch(again).isChecked());
        UserTap.assertShown(autoClearSwitch(again));
    }

    @Test
    public void theDomainPageLeftWhileItsFetchRunsShowsTheAnswerOnReturn() {
        SignedInUser.signUpAndIn(api.server, "domain" + System.nanoTime() + "@mail.example", "first-pass1");
        // the user switches apps before the fetch answers, and comes back after it did
        ActivityController<PxBeeDomainActivity> page = Robolectric.buildActivity(PxBeeDomainActivity.class)
                .create().start().resume().pause().stop();
        View loading = page.get().findViewById(R.id.pxbee_domain_loading_view);
        // The loading view leaves VISIBLE while the page is stopped, which shows the answer was
        // taken while the page was away.
        await("the answer taken while away", () -> loading.getVisibility() != View.VISIBLE);
        page.start().resume().visible();
        // The page must show the answer with the loading view GONE after it returns, not INVISIBLE
        // or back in view.
        assertEquals(View.GONE, loading.getVisibility());
        page.pause().stop().destroy();
    }

    @Test
    public void aRedeemCodeForAMonthOfProIsRefusedInWordsAndTheUserStaysUnpaid() {
        SignedInUser.signUpAndIn(api.server, "gift" + System.nanoTime() + "@mail.example", "first-pass1");
        RedeemActivity redeem = start(RedeemActivity.class, new Intent(app, RedeemActivity.class));
        ((EditText) redeem.findViewById(R.id.inputView)).setText("GIFTMONTH");
        tapAfterAPause(redeem.findViewById(R.id.redeemBtn));
        // The server refuses this code and the page reports it as an invalid code.
        await("the wrong-code message", () -> redeem.getString(R.string.redeem_error_invalid).equals(toast()));
        // The refusal must not leave the user marked as Pro.
        assertFalse(com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager.getInstance().isProUser());
    }

    @Test
    public void theUninstallShortcutsGiftHasNothingToClaim() {
        FragmentActivity host = start(FragmentActivity.class, null);
        // jump returns true when the link is handled, here by starting the uninstall screen.
        assertTrue(JumpHelper.jump(host, "fotor://uninstall"));
        Activity uninstall = start(com.caldebex.fotor.uninstall.UninstallActivity.class, next(host));
        CommunityScreens.save(uninstall, "uninstall");
        // The first menu item is the gift claim, which the server refuses with a toast.
        tapAfterAPause(((RecyclerView) uninstall.findViewById(R.id.rv_menus)).getChildAt(0));
        await("the claim refused", () -> uninstall.getString(R.string.uninstall_redeem_vip_failed).equals(toast()));
    }

    @Test
    public void theStartupScreenChosenInSettingsIsTheOneTheNextLaunchOpensAndTheAccountsPageListsItsAccounts() {
        SettingActivity settings = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        PreferenceFragmentCompat main = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        tap(main, R.string.setting_key_general_item);
        SubSettingActivity page = start(SubSettingActivity.class, next(settings));
        // The general page's preferences live in the fragment tagged TAG_GENERAL.
        PreferenceFragmentCompat general = (PreferenceFragmentCompat) page.getSupportFragmentManager().findFragmentByTag("TAG_GENERAL");
        tap(general, R.string.setting_key_startup_screen);
        shadowOf(Looper.getMainLooper()).idle();
        // The startup-screen chooser is a dialog fragment tagged with the preference's key string.
        DialogFragment chooser = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag(
                page.getString(R.string.setting_key_startup_screen));
        UserTap.tap(chooser.getDialog().findViewById(R.id.checkboxCamera));
        click(chooser.getDialog(), DialogInterface.BUTTON_POSITIVE);
        // After choosing the camera and confirming, the stored launch type is 1, which the launch
        // check below reads back as the camera.
        assertEquals(1, AppSettings.getInstance().getLaunchType());

        // the general page's network accounts: the edit page lists each account the app links
        tap(general, R.string.setting_key_network_account);
        Intent accountsIntent = next(page);
        EditPreferenceActivity accounts = start(EditPreferenceActivity.class, accountsIntent);
        // The account list sits two levels down: a child fragment of the fragment in the screen's
        // container.
        PreferenceFragmentCompat accountList = (PreferenceFragmentCompat) accounts.getSupportFragmentManager()
                .findFragmentById(R.id.container).getChildFragmentManager().findFragmentById(R.id.container);
        // pref() asserts each account entry exists; the returned preference is not needed.
        pref(accountList, R.string.setting_key_network_account_facebook);
        pref(accountList, R.string.setting_key_network_account_instagram);

        // read back where the app reads it: the next launch opens the camera instead of Home
        start(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class));
        // The splash screen's next intent is read through the application's shadow.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), opened.getComponent().getClassName());
        // The extra tells the camera screen to start the camera, not just to open.
        assertTrue(opened.getBooleanExtra(CameraActivity.EXTRA_START_CAMERA, false));
    }

    @Test
    public void settingsAboutPageShowsItsTitleInTheBarAndItsBackReturns() {
        SettingActivity settings = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        tap(mainFragment(settings), R.string.setting_key_about);
        EditPreferenceActivity about = start(EditPreferenceActivity.class, next(settings));
        CommunityScreens.save(about, "settings-about");
        TextView title = about.findViewById(R.id.fotor_actionbar_title);
        UserTap.assertShown(title);
        // The title is compared with the English text the bar shows.
        assertEquals("About", title.getText().toString());
        // the privacy policy link shows its words over the page, and their close hides them
        UserTap.tap(about.findViewById(R.id.setting_about_privacy));
        UserTap.assertShown(about.findViewById(R.id.setting_about_privacy_text));
        CommunityScreens.save(about, "settings-about-privacy");
        UserTap.tap(about.findViewById(R.id.setting_about_privacy_policy_close));
        assertEquals(View.GONE, about.findViewById(R.id.setting_about_privacy_layout).getVisibility());
        UserTap.tap(about.findViewById(R.id.fotor_actionbar_back));
        // The bar's back finishes the page.
        assertTrue(about.isFinishing());
    }

    @Test
    public void anEmptyFeedbackIsRefusedAndAFilledOneReachesTheServerWithItsPicture() throws Exception {
        FragmentActivity host = start(FragmentActivity.class, null);
        // The feedback page opens from its deep link; extra_position names where it was opened
        // from.
        assertTrue(JumpHelper.jump(host, "fotor://localFeedBack?extra_position=settings"));
        FeedBackActivity page = start(FeedBackActivity.class, next(host));
        View submit = page.findViewById(R.id.submit);
        // a category and an email, but nothing written (or only spaces): the page does not let it be sent
        assertFalse(submit.isEnabled());
        UserTap.tap(page.findViewById(R.id.checkLayout5));
        ((EditText) page.findViewById(R.id.emailEdit)).setText("user@mail.example");
        ((EditText) page.findViewById(R.id.editContent)).setText("   ");
        assertFalse(submit.isEnabled());
        ((EditText) page.findViewById(R.id.editContent)).setText("The crop tool could keep its ratio");
        assertTrue(submit.isEnabled());
        // the chosen category reads white on the dark page
        TextView chosen = page.findViewById(R.id.checkLayout5).findViewById(R.id.checkText);
        UserTap.assertShown(chosen);
        // The chosen category's text must be white to read on the dark page.
        assertEquals(android.graphics.Color.WHITE, chosen.getCurrentTextColor());
        CommunityScreens.save(page, "feedback");

        // a picture from the gallery through the page's own picker
        attachAGalleryPicture(page);

        // The count is taken first, so the check holds whatever feedback earlier tests left on the
        // server.
        int before = api.server.app.feedback().size();
        // an address the page does not take is refused there, with its message
        UserTap.tap(submit);
        // The page refuses the first address itself, showing errorEmail without sending; the
        // second address passes.
        assertEquals(View.VISIBLE, page.findViewById(R.id.errorEmail).getVisibility());
        ((EditText) page.findViewById(R.id.emailEdit)).setText("user@example.org");
        UserTap.tap(submit);
        // The dialog tagged feedBack appears once the server has accepted the feedback.
        await("the sent dialog", () -> page.getSupportFragmentManager().findFragmentByTag("feedBack") != null);
        List<JsonObject> sent = api.server.app.feedback();
        assertEquals(before + 1, sent.size());
        // The new entry is appended, so it sits at index before.
        JsonObject feedback = sent.get(before);
        assertEquals("The crop tool could keep its ratio", feedback.get("feedback").getAsString());
        assertEquals("user@example.org", feedback.get("email").getAsString());
        // The fifth category, checkLayout5, is sent as Suggestions.
        assertEquals("Suggestions", feedback.get("type").getAsString());
        // the picture went up as one zip, at the address the feedback names
        byte[] zip = api.server.uploads.bytes(feedback.get("fileUrl").getAsString());
        assertNotNull(zip);
        // P and K are the first two bytes of a ZIP file's signature, which shows the upload is an
        // archive.
        assertEquals('P', zip[0]);
        assertEquals('K', zip[1]);
    }

    @Test
    public void aFeedbackWhosePictureCannotBeReadStillReachesTheServer() throws Exception {
        FragmentActivity host = start(FragmentActivity.class, null);
        assertTrue(JumpHelper.jump(host, "fotor://localFeedBack?extra_position=settings"));
        FeedBackActivity page = start(FeedBackActivity.class, next(host));
        UserTap.tap(page.findViewById(R.id.checkLayout5));
        ((EditText) page.findViewById(R.id.emailEdit)).setText("user@example.org");
        ((EditText) page.findViewById(R.id.editContent)).setText("The picture went missing");
        Picture picture = attachAGalleryPicture(page);
        // the picture leaves the gallery before the feedback is sent: the text goes without it
        assertTrue(new File(picture.getImagePath()).delete());
        int before = api.server.app.feedback().size();
        UserTap.tap(page.findViewById(R.id.submit));
        await("the sent dialog", () -> page.getSupportFragmentManager().findFragmentByTag("feedBack") != null);
        List<JsonObject> sent = api.server.app.feedback();
        // The text still arrives as one new entry, even though the picture could not be read.
        assertEquals(before + 1, sent.size());
        assertEquals("The picture went missing", sent.get(before).get("feedback").getAsString());
    }

    @Test
    public void redeemHelpAndInviteReachTheServerOrTheirScreen() throws Exception {
        SignedInUser.signUpAndIn(api.server, "redeem" + System.nanoTime() + "@mail.example", "first-pass1");
        SettingActivity settings = start(SettingActivity.class, SettingActivity.createSettingIntent(app));
        PreferenceFragmentCompat main = mainFragment(settings);
        // the redeem item is hidden in this version: the page opens from its intent
        RedeemActivity redeem = start(RedeemActivity.class, new Intent(app, RedeemActivity.class));
        EditText input = redeem.findViewById(R.id.inputView);
        View button = redeem.findViewById(R.id.redeemBtn);
        // The three codes get three server answers in turn: invalid, already used, and a discount
        // offer.
        input.setText("NOSUCHCODE");
        UserTap.tap(button);
        await("the invalid-code message", () -> redeem.getString(R.string.redeem_error_invalid).equals(toast()));
        input.setText("USED2024");
        UserTap.tap(button);
        await("the used-code message", () -> redeem.getString(R.string.redeem_error_used).equals(toast()));
        // a discount code shows its offer in place of the code field
        input.setText("SPRING30");
        UserTap.tap(button);
        // A discount code swaps the code field for the offer's layouts.
        await("the offer", () -> redeem.findViewById(R.id.redeemLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.subscribeLayout).getVisibility());
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.oneProductLayout).getVisibility());
        assertEquals("70% OFF", ((TextView) redeem.findViewById(R.id.disCountText)).getText().toString());

        // help: the link opens the bundled help page under its title
        FragmentActivity host = start(FragmentActivity.class, null);
        assertTrue(JumpHelper.jump(host, "fotor://helpcenter"));
        HelpActivity help = start(HelpActivity.class, next(host));
        // The web view is found by walking the screen's view tree.
        WebView web = findWebView(help.getWindow().getDecorView());
        // Robolectric's web view loads nothing, but its shadow records the last URL; startsWith
        // allows a query after the file name, and the URL is the failure message.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("file:///android_asset/help/ios_fotor_tips_en.html"));
        // Opening the asset proves the help page is bundled; a missing file throws IOException.
        help.getAssets().open("help/ios_fotor_tips_en.html").close();
        assertEquals(help.getString(R.string.help_center_title), ((TextView) help.findViewById(R.id.title)).getText().toString());

        // invite: the other settings' invite item shares the app's download address
        SubSettingActivity.start(settings, 0);
        SubSettingActivity other = start(SubSettingActivity.class, next(settings));
        PreferenceFragmentCompat otherFragment = (PreferenceFragmentCompat) other.getSupportFragmentManager().findFragmentByTag("TAG_OTHER");
        tap(otherFragment, R.string.setting_key_invite_friends);
        Intent share = next(other);
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share page receives its parameters as a parcelable under extra_params, and the
        // invite's URL must be the market's download address.
        ShareParams params = share.getParcelableExtra("extra_params");
        assertEquals(App.marketType.getDownloadURL(), params.getUrl());
    }

    @Test
    public void theMessageSettingsShowTheServersSwitchesAndKeepAChange() {
        SignedInUser.signUpAndIn(api.server, "switches" + System.nanoTime() + "@mail.example", "first-pass1");
        // the message settings, started as their intent starts them (Settings keeps its item hidden, and no
        // screen of this version holds PersonalMoreFragment), read the switches from the server
        MsgMainSettingActivity page = start(MsgMainSettingActivity.class, null);
        // The switches fragment is added only after the server answers, so the test waits for its
        // tag.
        await("the switches", () -> page.getSupportFragmentManager().findFragmentByTag("msg_push_switch_tag") != null);
        PreferenceFragmentCompat switches = (PreferenceFragmentCompat) page.getSupportFragmentManager().findFragmentByTag("msg_push_switch_tag");
        SwitchPreferenceCompat community = (SwitchPreferenceCompat) pref(switches, R.string.msg_setting_key_community_notification);
        // A new account has community notifications on.
        assertTrue(community.isChecked());
        CommunityScreens.save(page, "message-settings");
        // turned off, the switch waits for the server's answer
        tap(switches, R.string.msg_setting_key_community_notification);
        // The switch stays disabled until the server answers the change, so isEnabled marks the
        // end of the round trip.
        await("the server's answer", community::isEnabled);
        assertFalse(community.isChecked());
        FastClickUtils.reset();
        UserTap.tap(page.findViewById(R.id.back));
        // The page's back button finishes it.
        assertTrue(page.isFinishing());

        // opened again, the page shows the switch as the server keeps it
        MsgMainSettingActivity again = start(MsgMainSettingActivity.class, null);
        await("the switches again", () -> again.getSupportFragmentManager().findFragmentByTag("msg_push_switch_tag") != null);
        PreferenceFragmentCompat reread = (PreferenceFragmentCompat) again.getSupportFragmentManager().findFragmentByTag("msg_push_switch_tag");
        // A new page reads back the changed switch as off, while an untouched one stays on, so
        // only the tapped switch changed.
        assertFalse(((SwitchPreferenceCompat) pref(reread, R.string.msg_setting_key_community_notification)).isChecked());
        assertTrue(((SwitchPreferenceCompat) pref(reread, R.string.msg_setting_key_new_follows)).isChecked());
        CommunityScreens.save(again, "message-settings-kept");
    }

    @Test
    public void theThirdSavesSharePageAsksForARatingAndRateOpensTheMarketsRatePage() throws Exception {
        // each save opens the share page as the editor opens it; the third asks for a rating (the
        // system review flow fails here, so the app's own rate screen opens), the fourth does not
        TestMediaStore.install();
        FragmentActivity editor = start(FragmentActivity.class, null);
        ShareActivity share = null;
        for (int save = 1; save <= 4; save++) {
            Uri saved = TestMediaStore.addPicture(300, 200, Color.BLUE).getImageUri();
            ShareActivity.launchEditSaved(editor, new ShareParams(saved, saved), saved, false, true, true, 0, 50004);
            share = start(ShareActivity.class, next(editor));
            // Null means the share page started nothing.
            Intent rate = shadowOf(share).getNextStartedActivity();
            // The rate screen must open exactly when save is 3; any other save that opens it, or a
            // third that does not, fails.
            assertEquals("rate screen after save " + save, save == 3, rate != null && RateUsActivity.class.getName().equals(rate.getComponent().getClassName()));
            if (save != 3) continue;
            RateUsActivity rateUs = start(RateUsActivity.class, rate);
            UserTap.tap(rateUs.findViewById(R.id.confirmBtn));
            // Confirming on the rate screen starts an intent that opens the market.
            Intent market = next(rateUs);
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            // The market intent is a VIEW of the market's rate URL.
            assertEquals(App.marketType.getMarketRateURL(), market.getDataString());
        }
    }

    @Test
    public void aWebPageOpensAtItsAddressOnTheServerAndShowsItsTitle() throws Exception {
        // the feedback page's FAQ: the web page screen loads the FAQ address, which follows the setting
        FeedBackActivity feedback = start(FeedBackActivity.class, new Intent(app, FeedBackActivity.class));
        UserTap.tap(feedback.findViewById(R.id.right_icon));
        Intent faqIntent = next(feedback);
        WebViewActivity faq = start(WebViewActivity.class, faqIntent);
        WebView web = findWebView(faq.getWindow().getDecorView());
        String address = shadowOf(web).getLastLoadedUrl();
        // The FAQ address is built from the server's base URL, so it points at the server the test
        // runs.
        assertTrue(address, address.startsWith(api.server.baseUrl() + "mobile/aigc_faq"));
        // the host's part, which Robolectric's web view does not do: fetch the page and hand over its title
        String title = titleOf(address);
        assertEquals("FAQ", title);

        // the redeem page's terms: the server web page screen, under the title it is given
        SignedInUser.signUpAndIn(api.server, "pages" + System.nanoTime() + "@mail.example", "first-pass1");
        RedeemActivity redeem = start(RedeemActivity.class, new Intent(app, RedeemActivity.class));
        UserTap.tap(redeem.findViewById(R.id.store2_user_service));
        ServerWebActivity terms = start(ServerWebActivity.class, next(redeem));
        WebView termsView = findWebView(terms.getWindow().getDecorView());
        // The terms address must match exactly, with nothing appended.
        assertEquals(api.server.baseUrl() + "termofservice.html", shadowOf(termsView).getLastLoadedUrl());
        assertEquals("Terms of service", titleOf(shadowOf(termsView).getLastLoadedUrl()));
    }

    @Test
    public void aWebPagesLinkCallOpensTheLinkedScreen() throws Exception {
        // the FAQ page calls the app's handler with a link, as a page's script does: the link's screen opens
        FeedBackActivity feedback = start(FeedBackActivity.class, new Intent(app, FeedBackActivity.class));
        UserTap.tap(feedback.findViewById(R.id.right_icon));
        WebViewActivity faq = start(WebViewActivity.class, next(feedback));
        // The shadow returns the object the screen registered under fotorJSHandler; its method is
        // called by reflection, by the name a page's script would use.
        Object handler = shadowOf(findWebView(faq.getWindow().getDecorView())).getJavascriptInterface("fotorJSHandler");
        handler.getClass().getMethod("fotorNativeCall", String.class).invoke(handler, "fotor://homeMore");
        // Idling runs the jump the handler posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The tools screen is matched by class name as a string.
        assertEquals("com.caldebex.fotor.tools.FoAllToolsActivity", next(faq).getComponent().getClassName());
    }

    @Test
    public void aLinkCallFromAPageElsewhereOpensNothing() throws Exception {
        // a page on another site, shown in the web page screen, calls the app's handler with a link: nothing opens
        Intent elsewhere = new Intent(app, WebViewActivity.class).putExtra("extra_web_url", "https://www.elsewhere.example/page");
        // The page's address comes from the extra_web_url extra.
        WebViewActivity page = start(WebViewActivity.class, elsewhere);
        Object handler = shadowOf(findWebView(page.getWindow().getDecorView())).getJavascriptInterface("fotorJSHandler");
        handler.getClass().getMethod("fotorNativeCall", String.class).invoke(handler, "fotor://homeMore");
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the call from another host started no screen.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void theLoginCookieGoesToTheAppsOwnPagesOnly() {
        SignedInUser.signUpAndIn(api.server, "cookie" + System.nanoTime() + "@mail.example", "first-pass1");
        // the app's own page, on the server the setting names, gets the user's credential
        String own = com.caldebex.fotorsdk.api.WebUrls.getFaqUrl("feedback");
        start(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("extra_web_url", own));
        // getCookie returns null when a URL has no cookies; String.valueOf turns that into the
        // text null, so contains answers false instead of throwing.
        assertTrue(String.valueOf(android.webkit.CookieManager.getInstance().getCookie(own)).contains("credential="));
        // a page elsewhere, opened the same way, does not
        String elsewhere = "https://www.elsewhere.example/page";
        start(WebViewActivity.class, new Intent(app, WebViewActivity.class).putExtra("extra_web_url", elsewhere));
        assertFalse(String.valueOf(android.webkit.CookieManager.getInstance().getCookie(elsewhere)).contains("credential="));
    }

    @Test
    public void theDiscountPageShowsItsOfferAPurchaseLeavesTheUserUnpaidAndMorePlansOpensTheFullPricePage() {
        // the page's countdown plans its reminder with WorkManager, which the host starts
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app);
        // the intent FOSubscribeHelper.genIntent builds for a user in the server's promotion group 12
        Intent intent = new Intent().setComponent(new android.content.ComponentName(app, DisCountActivityB.class.getName()))
                .putExtra("discount_value_local_user_groupId", "12").putExtra("value_discount_position", "home_pro")
                .putExtra("discount_is_festival", false).putExtra("discount_value_user_groupId", "12");
        DisCountActivityB page = start(DisCountActivityB.class, intent);
        com.caldebex.fotorsdk.widget.CountDownBuyLayout buy = page.findViewById(R.id.layoutSubscribe);
        // The buy text fills only once the offer has loaded.
        await("the offer", () -> buy.getBinding().buyText.getText().length() > 0);
        View close = page.findViewById(R.id.close);
        // The close button is awaited separately from the offer text.
        await("the close button", () -> close.getVisibility() == View.VISIBLE);
        CommunityScreens.save(page, "subscribe-discount");
        UserTap.assertShown(buy.getBinding().buyText);
        UserTap.assertShown(close);
        UserTap.assertShown(page.findViewById(R.id.tv_restore));

        // the purchase: billing answers unpaid, and the page stays
        FastClickUtils.reset();
        UserTap.tap(buy.getBinding().layoutSubscribe);
        shadowOf(Looper.getMainLooper()).idle();
        // Billing answers unpaid here, so the purchase ends in the buy-failed toast.
        assertEquals(app.getString(R.string.toast_subscribe_buy_fail), toast());
        assertFalse(com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager.getInstance().isProUser());
        // A failed purchase must leave the page open.
        assertFalse(page.isFinishing());
        FastClickUtils.reset();
        UserTap.tap(page.findViewById(R.id.tv_restore));
        shadowOf(Looper.getMainLooper()).idle();
        // Restoring finds no purchase and leaves the user unpaid.
        assertFalse(com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager.getInstance().isProUser());

        // More plans: the full-price Pro and Pro+ page
        UserTap.tap(page.findViewById(R.id.moreSubscription));
        // More plans opens the full-price page, whose intent is checked by class name.
        assertEquals(OriginalProSubscribeActivity.class.getName(), next(page).getComponent().getClassName());
    }

    @Test
    public void theFullPricePageShowsTheProAndProPlusPlansAndAPurchaseLeavesTheUserUnpaid() {
        FragmentActivity host = start(FragmentActivity.class, null);
        // The page opens from its deep link, with sendShowEvent=false in the query.
        assertTrue(JumpHelper.jump(host, "fotor://moreSubscriptionLocal?sendShowEvent=false"));
        OriginalProSubscribeActivity page = start(OriginalProSubscribeActivity.class, next(host));
        shadowOf(Looper.getMainLooper()).idle();
        CommunityScreens.save(page, "subscribe-full-price");
        // The Pro tab is the one shown first, so its view is the visible fragment's view.
        View pro = visibleFragmentView(page);
        RecyclerView features = pro.findViewById(R.id.rv_feature_list);
        await("the Pro features", () -> features.getChildCount() > 0);
        UserTap.assertShown(features.getChildAt(0));
        UserTap.assertShown(pro.findViewById(R.id.subscribeBtnMonth));
        UserTap.assertShown(pro.findViewById(R.id.tv_restore));
        UserTap.assertShown(page.findViewById(R.id.closeBtn));

        // the yearly plan's purchase: billing answers unpaid, and the page stays
        FastClickUtils.reset();
        UserTap.tap(pro.findViewById(R.id.subscribeBtnYear));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_subscribe_buy_fail), toast());
        assertFalse(com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager.getInstance().isProUser());
        assertFalse(page.isFinishing());

        // the Pro+ tab shows the Pro+ plans
        UserTap.tap(page.findViewById(R.id.tvProPlus));
        shadowOf(Looper.getMainLooper()).idle();
        CommunityScreens.save(page, "subscribe-full-price-plus");
        View plus = visibleFragmentView(page);
        assertEquals("Pro+", ((TextView) plus.findViewById(R.id.tv_pro)).getText().toString());
        UserTap.assertShown(plus.findViewById(R.id.subscribeBtnYear));
        FastClickUtils.reset();
        UserTap.tap(plus.findViewById(R.id.tv_restore));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager.getInstance().isProUser());

        UserTap.tap(page.findViewById(R.id.closeBtn));
        // Close finishes the page.
        assertTrue(page.isFinishing());
    }

    /** The root of the page's shown tab. */
    private static View visibleFragmentView(FragmentActivity page) {
        // Fragments are checked in the fragment manager's order, and the first one that is not
        // hidden and has a view wins.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null) return fragment.getView();
        }
        throw new AssertionError("no tab shown");
    }

    /** The title of the page at an address, as a web view reads it. */
    private static String titleOf(String address) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(address).openStream()) {
            String html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
            // The title is the text between the first <title> and the first </title>, where 7 is
            // the length of <title>: for <html><title>FAQ</title>, that runs from index 13 to 16
            // and gives FAQ; a page with no title throws StringIndexOutOfBoundsException.
            return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        }
    }

    private static WebView findWebView(View view) {
        // A depth-first search returns the first WebView in child order, or null when the tree has
        // none.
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
}
