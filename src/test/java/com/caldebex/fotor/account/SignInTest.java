package com.caldebex.fotor.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import com.caldebex.photoeffectstudio.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in by email with no server to answer: the login screen tells of the failed connection. */
@RunWith(RobolectricTestRunner.class)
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
        activity.findViewById(R.id.terms_check_button).performClick();
        ((EditText) activity.findViewById(R.id.mLoginEtEmail)).setText("someone@mail.example");
        ((EditText) activity.findViewById(R.id.mLoginEtPass)).setText("secret-pass");
        activity.findViewById(R.id.mLoginTextView).performClick();

        long end = System.currentTimeMillis() + 20_000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        // a transport failure is code "1000", whose message the toast shows
        assertEquals(activity.getString(R.string.response_error_code_1000), ShadowToast.getTextOfLatestToast());
    }
}
