package com.caldebex.fotor.account.utils;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;

/**
 * What a screen does when the server refused the session's token: the login-expired prompt of
 * LoginHelper (once for the whole app), and forgetting that prompt once a new login made a session.
 */
public final class SessionErrorHandler {

    private SessionErrorHandler() {
    }

    /** Reports the refused token; true when the session was expired and the prompt or a re-login started. */
    public static boolean handle(FragmentActivity activity, Session session, String token) {
        return LoginHelper.sessionExpired(activity, session, token);
    }

    public static boolean handleTokenError(FragmentActivity activity, Session session, String token) {
        return handle(activity, session, token);
    }

    /** A new login made the session: an expiry prompt still marked as showing is forgotten. */
    public static void reset() {
        LoginHelper.resetLoginExpiredDialog();
    }
}
