/*
 * Checks whether the active session's access token can still be used. When the token has expired,
 * it tries to renew it through AccountNavigator.loginWithSession and reports a failed renewal
 * through SessionExpiredCallback.
 */
package com.caldebex.fotor.account.utils;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotorsdk.account.Session;

public class SessionUtils {

    public static boolean ensureValidSession(FragmentActivity context) {
        return ensureValidSession(context, null);
    }

    public static boolean ensureValidSession(FragmentActivity context, SessionExpiredCallback callback) {
        // Returns true when the session is not usable: no active session gives true, an expired
        // token gives true after a refresh attempt, and only an unexpired token gives false.
        boolean sessionInvalid = true;
        Session activeSession = Session.getActiveSession();
        if (activeSession != null) {
            if (Session.getActiveSession().getAccessToken().isExpired()) {
                refreshSession(context, callback);
            } else {
                sessionInvalid = false;
            }
        }
        return sessionInvalid;
    }

    public static void refreshSession(FragmentActivity context, SessionExpiredCallback callback) {
        // Expects an active session; its own token is passed back to loginWithSession, and only a
        // false result with a non-null callback reports expiry.
        boolean refreshed = AccountNavigator.loginWithSession(context, Session.getActiveSession(),
                Session.getActiveSession().getAccessToken().access_token );
        if (!refreshed && callback != null)
            callback.onSessionExpired();
    }

    public interface SessionExpiredCallback {
        void onSessionExpired();
    }
}
