/*
 * Runs account and home-screen jobs under Robolectric against the HTTP server that
 * StandInServerRule starts, driving screens with UserTap taps, hand-made touches on text links and
 * typed text. Network replies arrive off the main thread, so every check waits with await, which
 * idles the main looper and sleeps in turn until a condition holds. The tests cover signing up
 * with a mailed code and then signing in, resetting a password through the mailed form, refusing a
 * wrong password, showing a paid user's pro end date, and loading Home's and the AI tools tab's
 * floors at launch. Session.removeSessionAndCleanVip clears the session between an account being
 * made and the sign-in under test.
 */
package com.caldebex.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.caldebex.fotor.account.AccountEntranceActivity;
import com.caldebex.fotor.account.AccountForgetPwdActivity;
import com.caldebex.fotor.account.wallet.AccountVerificationCodeAct;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.LiveDataHandOffs;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import com.caldebex.photoeffectstudio.SignedInUser;
import com.caldebex.photoeffectstudio.StandInServerRule;
import com.tradplus.ads.AppPrefs;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The jobs of the web API on the stand-in server: sign up and sign in, a refused password, Home's and the AI tools tab's floors. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class WebApiJobsTest {
    /**
     * Starts the server for each test; the tests read mailed codes and the base URL from
     * api.server.
     */
    @Rule
    public StandInServerRule api = new StandInServerRule();

    /**
     * Polls for up to 20 s of real time, advancing the main looper 100 ms and sleeping 50 ms each
     * round, then asserts the condition once more under the given message.
     */
    private static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt during the sleep fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Pops the next activity intent started anywhere in the application, checks its class and
     * builds that activity from it.
     */
    private static <T extends Activity> T started(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Taps the link in a text as a finger does: down and up on the link's last letter (UserTap taps a view's centre). */
    private static void tapLink(TextView text) {
        // The text must be shown before it can be tapped.
        UserTap.assertShown(text);
        Spanned spanned = (Spanned) text.getText();
        // Uses the first ClickableSpan in the text.
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        // Aims at the span's last character: for a span covering offsets 10 to 16, the offset is
        // 15.
        int offset = spanned.getSpanEnd(link) - 1;
        Layout layout = text.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is that character's leading edge plus the view's left padding and 1 px, so the touch
        // lands inside the letter, less any horizontal scroll.
        float x = layout.getPrimaryHorizontal(offset) + text.getTotalPaddingLeft() + 1 - text.getScrollX();
        // y is the middle of the character's line, shifted by the top padding and any vertical
        // scroll.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + text.getTotalPaddingTop() - text.getScrollY();
        // handed down the window's views from the root, as Android does: a view over the link takes it
        int[] at = new int[2];
        // Converts to window coordinates, since the event is dispatched from the root view.
        text.getLocationInWindow(at);
        x += at[0];
        y += at[1];
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point, which is what a tap is.
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the work the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The sign-in form as a user reaches it: the screen opens on it when an account signed in on
     * this phone before, else on its first page, whose "Log in" link leads to it.
     */
    private static AccountEntranceActivity signIn(String email, String password) {
        // The entrance screen built without an intent.
        AccountEntranceActivity login = Robolectric.buildActivity(AccountEntranceActivity.class).setup().get();
        // If the sign-in button is not shown, the screen opened on its first page, so the "Log in"
        // link is tapped to reach the form.
        if (!login.findViewById(R.id.mLoginTextView).isShown()) {
            tapLink(login.findViewById(R.id.homeTvLogin));
        }
        // Ticks the terms box before the form is submitted.
        UserTap.tap(login.findViewById(R.id.login_terms_check_button));
        ((EditText) login.findViewById(R.id.mLoginEtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.mLoginEtPass)).setText(password);
        CommunityScreens.save(login, "sign-in");
        // Resets FastClickUtils right before the submitting tap, as every submitting tap in this
        // file does.
        FastClickUtils.reset();
        // Returns without waiting; callers await the result.
        UserTap.tap(login.findViewById(R.id.mLoginTextView));
        return login;
    }

    @Test
    public void signUpThenSignInShowsTheNicknameOnTheProfileTab() {
        AccountEntranceActivity entrance = Robolectric.buildActivity(AccountEntranceActivity.class).setup().get();
        // Opens the registration page and ticks its terms box.
        UserTap.tap(entrance.findViewById(R.id.homeRegister));
        UserTap.tap(entrance.findViewById(R.id.create_terms_check_button));
        ((EditText) entrance.findViewById(R.id.mEtCreateAddress)).setText("maya@mail.example");
        ((EditText) entrance.findViewById(R.id.mEtCreatePass)).setText("sunny-days-7");
        CommunityScreens.save(entrance, "sign-up");
        FastClickUtils.reset();
        // Submits the form, which should lead to the verification code screen.
        UserTap.tap(entrance.findViewById(R.id.mCreateTextView));
        // Peeks without consuming, so started() can still pop the same intent.
        await("the code screen opens", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AccountVerificationCodeAct code = started(AccountVerificationCodeAct.class);
        // a wrong code is refused in words (the server's codes are six digits from 100000)
        ((EditText) code.findViewById(R.id.et_code)).setText("000000");
        UserTap.tap(code.findViewById(R.id.submit_button));
        // The refusal shows as a toast with the error-100 message.
        await("the wrong code's message", () -> code.getString(R.string.response_error_code_100).equals(CommunityScreens.lastToast()));
        FastClickUtils.reset();
        // the code the server sent to the mail box
        ((EditText) code.findViewById(R.id.et_code)).setText(api.server.accounts.codeSentTo("maya@mail.example"));
        CommunityScreens.save(code, "sign-up-code");
        UserTap.tap(code.findViewById(R.id.submit_button));
        // The code screen finishing marks the end of registration.
        await("the registration finishes", code::isFinishing);

        // Clears the session that registration opened, so the sign-in below starts signed out.
        Session.removeSessionAndCleanVip(RuntimeEnvironment.getApplication());
        AccountEntranceActivity login = signIn("maya@mail.example", "sunny-days-7");
        // Sign-in is done once a session is open and user info has arrived.
        await("the login finishes", () -> Session.isSessionOpend() && Session.hasUserInfo());

        AppPrefs.setNewUser(RuntimeEnvironment.getApplication(), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the Profile tab.
        UserTap.tap(main.findViewById(R.id.layoutProfile));
        TextView nick = main.findViewById(R.id.nick_name);
        // The nickname shown is the address's local part.
        await("the profile tab shows the nickname", () -> "maya".contentEquals(nick.getText()));
        UserTap.assertShown(nick);
    }

    @Test
    public void aForgottenPasswordIsResetFromTheMailedLinkAndTheNewOneSignsIn() throws Exception {
        // Creates the account and signs it in through SignedInUser, then signs out.
        SignedInUser.signUpAndIn(api.server, "lena@mail.example", "old-pass-1");
        Session.removeSessionAndCleanVip(RuntimeEnvironment.getApplication());
        // the sign-in form, its e-mail typed, "Forgot password"
        AccountEntranceActivity login = Robolectric.buildActivity(AccountEntranceActivity.class).setup().get();
        if (!login.findViewById(R.id.mLoginTextView).isShown()) {
            tapLink(login.findViewById(R.id.homeTvLogin));
        }
        UserTap.tap(login.findViewById(R.id.login_terms_check_button));
        ((EditText) login.findViewById(R.id.mLoginEtEmail)).setText("lena@mail.example");
        // Forgot password opens the reset screen for a result.
        UserTap.tap(login.findViewById(R.id.tv_forget_pass));
        // Holds the intent and request code that login started, so the reset screen can be built
        // from it and its result handed back.
        org.robolectric.shadows.ShadowActivity.IntentForResult forgot = shadowOf(login).getNextStartedActivityForResult();
        AccountForgetPwdActivity reset = Robolectric.buildActivity(AccountForgetPwdActivity.class, forgot.intent).setup().get();
        CommunityScreens.save(reset, "forgot-password");
        UserTap.assertShown(reset.findViewById(R.id.accounts_forget_pwd_title));
        UserTap.tap(reset.findViewById(R.id.accounts_forget_pwd_reset_btn));
        // Waits until the sent page, which holds btn_ok, has been inflated.
        await("the mail sent page", () -> reset.findViewById(R.id.btn_ok) != null);
        CommunityScreens.save(reset, "forgot-password-sent");
        UserTap.assertShown(reset.findViewById(R.id.forget_des));
        UserTap.tap(reset.findViewById(R.id.btn_ok));
        // Returns the reset screen's result code and intent to login, as the platform does when an
        // activity started for a result finishes.
        shadowOf(login).receiveResult(forgot.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());

        // the mailed link's page, as the browser sends its form: the code and a new password
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(api.server.baseUrl() + "user/resetPwd").openConnection();
        page.setDoOutput(true);
        // The address's "@" is percent-encoded as "%40", as form encoding requires.
        page.getOutputStream().write(("email=lena%40mail.example&code=" + api.server.accounts.codeSentTo("lena@mail.example")
                + "&password=new-pass-2").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // The server must accept the reset.
        assertEquals(200, page.getResponseCode());

        // The e-mail typed before the reset is still in the login field.
        assertEquals("lena@mail.example", ((EditText) login.findViewById(R.id.mLoginEtEmail)).getText().toString());
        ((EditText) login.findViewById(R.id.mLoginEtPass)).setText("new-pass-2");
        FastClickUtils.reset();
        UserTap.tap(login.findViewById(R.id.mLoginTextView));
        // Signing in with the new password opens a session.
        await("the new password signs in", () -> Session.isSessionOpend() && Session.hasUserInfo());
    }

    @Test
    public void aWrongPasswordShowsTheLoginScreensError() {
        SignedInUser.signUpAndIn(api.server, "omar@mail.example", "right-pass-3");
        Session.removeSessionAndCleanVip(RuntimeEnvironment.getApplication());
        // Signs in with a password that differs from the one the account was created with.
        AccountEntranceActivity login = signIn("omar@mail.example", "wrong-pass-3");
        // The alert lives in the child fragment manager of the fragment tagged
        // "entrance_page_tag".
        FragmentManager fm = login.getSupportFragmentManager().findFragmentByTag("entrance_page_tag").getChildFragmentManager();
        await("an alert shows", () -> fm.findFragmentByTag("dlg_tag_alert") != null);
        // Reads the platform message view of the alert's dialog.
        TextView message = ((androidx.fragment.app.DialogFragment) fm.findFragmentByTag("dlg_tag_alert")).requireDialog().findViewById(android.R.id.message);
        // The text is the error-051 string.
        assertEquals(login.getString(R.string.response_error_code_051), message.getText().toString());
        UserTap.assertShown(message);
        CommunityScreens.save(login, "sign-in-wrong-password");
    }

    @Test
    public void aPaidUsersHomeShowsTheirProCardWithItsEndDate() {
        // Makes an account, signs it in and gives it paid state through SignedInUser.
        SignedInUser.signUpAndIn(api.server, "pat@mail.example", "paid-pass-5");
        SignedInUser.paid();
        AppPrefs.setNewUser(RuntimeEnvironment.getApplication(), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UserTap.tap(main.findViewById(R.id.layoutProfile));
        // Formats the pro end timestamp with the app's own date pattern and the default locale, so
        // the text matches what the card shows.
        String end = new java.text.SimpleDateFormat(main.getString(R.string.guide_subscribe_trial_tip2_date), java.util.Locale.getDefault())
                .format(com.caldebex.fotorsdk.paid.subscribe.SubscribeManager.getInstance().getProEndTimestamp());
        // the Profile tab's pro card tells until when the user's pro lasts
        TextView until = CommunityScreens.shownText(main.getWindow().getDecorView(), end);
        // Some shown TextView of the window must carry exactly that date text.
        assertNotNull("the pro card's end date " + end, until);
        UserTap.assertShown(until);
        CommunityScreens.save(main, "paid-profile-tab");
    }

    /** A shown TextView of the tree that reads text. */
    private static boolean shows(View view, String text) {
        // A view that is not VISIBLE fails at once, and so does the whole subtree under it.
        if (view.getVisibility() != View.VISIBLE) return false;
        // contentEquals compares characters only, so styled text still matches plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches depth first and stops at the first child subtree that matches.
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void homeAndTheAiToolsTabShowTheServersFloors() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Runs the app's startup before the splash is launched.
        app.initIfNeeded();
        AppPrefs.setNewUser(app, false);
        // the floors an earlier test's launch left in the app: the ones to wait for are this launch's
        LiveDataHandOffs.install();
        shadowOf(Looper.getMainLooper()).idle();
        // These held values let the waits tell this launch's floors apart from ones an earlier
        // test left behind.
        Object floorsHeld = SplashLoader.getInstance().getHomeFloorsLiveData().getValue();
        Object aiToolsHeld = SplashLoader.getInstance().getAiToolsAllLiveData().getValue();
        // A launcher intent, as the home screen sends it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The splash moves on once it starts another activity.
        await("the splash moves on", () -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = started(MainActivity.class);
        View root = main.getWindow().getDecorView();
        // Holds only when both titles are shown and the home floors LiveData holds a value other
        // than the recorded one (compared by reference).
        await("Home shows the server's floors", () -> shows(root, "Create with AI") && shows(root, "AI Image Generator")
                && SplashLoader.getInstance().getHomeFloorsLiveData().getValue() != floorsHeld);

        // Opens the AI tools tab.
        UserTap.tap(main.findViewById(R.id.layoutAiTools));
        // Same rule for the tab: the tool's text is shown and the AI tools LiveData has changed
        // since launch.
        await("the AI tools tab shows its tools", () -> shows(root, "Text to image")
                && SplashLoader.getInstance().getAiToolsAllLiveData().getValue() != aiToolsHeld);
    }
}
