/*
 * Checks AccountTextVerifyUtils.verifyInput on email, password and user name text, asserting
 * either the valid flag or the string resource id of the error it reports.
 */
package com.caldebex.fotor.account.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils.VerifyResult;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils.VerifyType;
import com.caldebex.photoeffectstudio.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sign-up and sign-in forms check their fields with these rules before calling the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTextVerifyUtilsTest {

    private static VerifyResult verify(VerifyType type, String text) {
        return AccountTextVerifyUtils.verifyInput(type, text);
    }

    @Test
    public void emailMustBePresentAndWellFormed() {
        // An empty email gets its own message rather than the format error.
        assertEquals(R.string.account_email_text_empty, verify(VerifyType.Email, "").errorResId);
        VerifyResult bad = verify(VerifyType.Email, "someone@nowhere");
        assertFalse(bad.valid);
        assertEquals(R.string.account_email_format_error, bad.errorResId);
        assertTrue(verify(VerifyType.Email, "someone@example.com").valid);
        // the message shown under the field comes from the app's resources
        assertFalse(RuntimeEnvironment.getApplication().getString(bad.errorResId).isEmpty());
    }

    @Test
    public void passwordOfSpacesOrTooShortIsRefused() {
        // Null, seven spaces and five characters each give a different message: empty, all spaces,
        // then too short.
        assertEquals(R.string.account_password_empty, verify(VerifyType.Password, null).errorResId);
        assertEquals(R.string.account_password_all_empty, verify(VerifyType.Password, "       ").errorResId);
        assertEquals(R.string.account_password_length_limit, verify(VerifyType.Password, "12345").errorResId);
        // the length counts the spaces around the text
        assertTrue(verify(VerifyType.Password, " 1234 ").valid);
    }

    @Test
    public void userNameLengthIsCountedWithoutSurroundingSpaces() {
        // Unlike the password, the name is trimmed first: "  ab  " has six characters but only two
        // after trimming, so it is refused, while "abc" passes.
        assertEquals(R.string.account_username_length_limit, verify(VerifyType.UserName, "  ab  ").errorResId);
        assertTrue(verify(VerifyType.UserName, "abc").valid);
    }
}
