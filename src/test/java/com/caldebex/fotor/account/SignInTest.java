package com.caldebex.fotor.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.photoeffectstudio.UserTap;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Signing in by email with no server to answer: the login screen tells of the failed connection. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SignInTest {

    @After
    public void clear() {
        System.clearProperty("fotor.api.baseUrl");
    }

    @Test
    public void aLoginThatReachesNoServerShowsTheNetworkFailure() {
        // a port on this machine where no server listens
        System.setProperty("fotor.api.baseUrl", "http://localhost:1/");
        AccountEntranceActivity activity = Robolectric.buildActivity(AccountEntranceActivity.class).setup().get();
        logIn(activity, "someone@mail.example", "secret-pass");

        long end = System.currentTimeMillis() + 20_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        // a transport failure is code "1000", whose message the toast shows
        assertEquals(activity.getString(R.string.response_error_code_1000), ShadowToast.getTextOfLatestToast());
    }

    /** As a user logs in by email: the first page's "Log in" link, the terms ticked, email and password typed, Log in. */
    static void logIn(AccountEntranceActivity activity, String email, String password) {
        TextView link = activity.findViewById(R.id.homeTvLogin);
        UserTap.assertShown(link);
        // the link is a span of the text: LinkMovementMethod hands it the tap, not the view's click
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        UserTap.tap(activity.findViewById(R.id.login_terms_check_button));
        type(activity.findViewById(R.id.mLoginEtEmail), email);
        type(activity.findViewById(R.id.mLoginEtPass), password);
        View logIn = activity.findViewById(R.id.mLoginTextView);
        assertTrue("Log in is enabled", logIn.isEnabled());
        UserTap.tap(logIn);
    }

    /** Taps the field, as a user does to type into it, and types the text. */
    private static void type(EditText field, String text) {
        UserTap.tap(field);
        field.setText(text);
    }
}
