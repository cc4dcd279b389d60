package com.caldebex.fotor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.caldebex.fotor.account.AccountEntranceActivity;
import com.caldebex.fotor.account.wallet.AccountVerificationCodeAct;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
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

/** The jobs of the web API on the stand-in server: sign up and sign in, a refused password, Home's and the AI tools tab's floors. */
@RunWith(RobolectricTestRunner.class)
public class WebApiJobsTest {
    @Rule
    public StandInServerRule api = new StandInServerRule();

    private static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static <T extends Activity> T started(Class<T> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private static AccountEntranceActivity signIn(String email, String password) {
        AccountEntranceActivity login = Robolectric.buildActivity(AccountEntranceActivity.class).setup().get();
        login.findViewById(R.id.terms_check_button).performClick();
        ((EditText) login.findViewById(R.id.mLoginEtEmail)).setText(email);
        ((EditText) login.findViewById(R.id.mLoginEtPass)).setText(password);
        FastClickUtils.reset();
        login.findViewById(R.id.mLoginTextView).performClick();
        return login;
    }

    @Test
    public void signUpThenSignInShowsTheNicknameOnTheProfileTab() {
        AccountEntranceActivity entrance = Robolectric.buildActivity(AccountEntranceActivity.class).setup().get();
        entrance.findViewById(R.id.homeRegister).performClick();
        entrance.findViewById(R.id.create_terms_check_button).performClick();
        ((EditText) entrance.findViewById(R.id.mEtCreateAddress)).setText("maya@mail.example");
        ((EditText) entrance.findViewById(R.id.mEtCreatePass)).setText("sunny-days-7");
        FastClickUtils.reset();
        entrance.findViewById(R.id.mCreateTextView).performClick();
        await("the code screen opens", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        AccountVerificationCodeAct code = started(AccountVerificationCodeAct.class);
        // the code the server sent to the mail box
        ((EditText) code.findViewById(R.id.et_code)).setText(api.server.accounts.codeSentTo("maya@mail.example"));
        code.findViewById(R.id.submit_button).performClick();
        await("the registration finishes", code::isFinishing);

        Session.removeSessionAndCleanVip(RuntimeEnvironment.getApplication());
        AccountEntranceActivity login = signIn("maya@mail.example", "sunny-days-7");
        await("the login finishes", () -> Session.isSessionOpend() && Session.hasUserInfo());

        AppPrefs.setNewUser(RuntimeEnvironment.getApplication(), false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layoutProfile).performClick();
        TextView nick = main.findViewById(R.id.nick_name);
        await("the profile tab shows the nickname", () -> "maya".contentEquals(nick.getText()));
    }

    @Test
    public void aWrongPasswordShowsTheLoginScreensError() {
        SignedInUser.signUpAndIn(api.server, "omar@mail.example", "right-pass-3");
        Session.removeSessionAndCleanVip(RuntimeEnvironment.getApplication());
        AccountEntranceActivity login = signIn("omar@mail.example", "wrong-pass-3");
        FragmentManager fm = login.getSupportFragmentManager().findFragmentByTag("entrance_page_tag").getChildFragmentManager();
        await("an alert shows", () -> fm.findFragmentByTag("dlg_tag_alert") != null);
        Fragment alert = fm.findFragmentByTag("dlg_tag_alert");
        assertEquals(login.getString(R.string.response_error_code_051), alert.requireArguments().getCharSequence("MESSAGE").toString());
    }

    /** A shown TextView of the tree that reads text. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void homeAndTheAiToolsTabShowTheServersFloors() {
        App app = (App) RuntimeEnvironment.getApplication();
        app.initIfNeeded();
        AppPrefs.setNewUser(app, false);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        await("the splash moves on", () -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = started(MainActivity.class);
        View root = main.getWindow().getDecorView();
        await("Home shows the server's floors", () -> shows(root, "Create with AI") && shows(root, "AI Image Generator"));

        main.findViewById(R.id.layoutAiTools).performClick();
        await("the AI tools tab shows its tools", () -> shows(root, "Text to image"));
    }
}
