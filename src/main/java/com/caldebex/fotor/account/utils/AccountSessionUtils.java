/*
 * Decides how to get a logged-in session before a feature runs, and routes the login screen's
 * result back to the caller. The ensure methods check three cases in order: an open session runs
 * the callback at once; a stored non-tourist token logs in again through AccountNavigator;
 * otherwise the account entrance screen opens. The handle methods pass the activity result to
 * AccountNavigator.handleAuthResult. On success they either go back to MainActivity or call
 * SessionCallback, and on cancel they close the activity.
 */
package com.caldebex.fotor.account.utils;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.MainActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.preference.PreferenceUtils;

public class AccountSessionUtils {
    public static void ensureLoginForResult(FragmentActivity activity, int requestCode, SessionReadyCallback callback) {
        // With a null callback nothing happens at all, not even navigation.
        if (null == callback) {
            return;
        }

        // The callback is called synchronously, and only in this branch; the other two branches
        // pass requestCode on, so the outcome arrives through the handle methods.
        if (Session.isSessionOpend()) {
            callback.onSessionReady();
            return;
        }

        // A tourist token falls through to the entrance screen, the same as having no session.
        if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isTouristToken()) {
            AccountNavigator.loginWithAccount(activity, requestCode, Session.getActiveSession().getAccessToken().access_token);
            return;
        }

        // no session or tourist token
        AccountNavigator.startAccountEntranceForResult(activity, false, "", requestCode);
    }

    public static void ensureLogin(FragmentActivity activity, SessionReadyCallback callback) {
        if (null == callback) {
            return;
        }

        if (Session.isSessionOpend()) {
            callback.onSessionReady();
            return;
        }

        // Unlike ensureLoginForResult, this passes the active Session object itself and no request
        // code.
        if (Session.getActiveSession() != null && !Session.getActiveSession().getAccessToken().isTouristToken()) {
            String token = Session.getActiveSession().getAccessToken().access_token;
            AccountNavigator.loginWithSession(activity, Session.getActiveSession(), token);
            return;
        }

        // no session or tourist token
        AccountNavigator.startAccountEntrance(activity, false);
    }

    /**
     * Returns handleAuthResult's value unchanged.
     */
    public static boolean handleLoginResultSimple(final FragmentActivity activity, int requestCode, int resultCode, Intent data, final SessionCallback callback) {
        return AccountNavigator.handleAuthResult(activity, true, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                // another account logged in: restart from the main page
                if (!TextUtils.equals(Session.getActiveSession().getUID(), PreferenceUtils.getLastUserId(activity))) {
                    // The UID differs from the last stored user id, for example "A" stored but "B"
                    // now logged in. The stack is cleared down to MainActivity and this activity
                    // finishes, so the callback is not called.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // The callback may be null; a successful login then causes nothing further.
                    if (null != callback) {
                        callback.onLoginSuccess();
                    }
                }
            }

            @Override
            public void onResultCancel() {
                // A cancelled login closes the calling activity rather than leaving it open
                // without a session.
                activity.finish();
            }
        });
    }

    /**
     * Same as handleLoginResultSimple, but passes both request codes through to
     * handleAuthResult.
     */
    public static boolean handleLoginResult(final FragmentActivity activity, int requestCode, int requestCode2, int resultCode, Intent data, final SessionCallback callback) {
        return AccountNavigator.handleAuthResult(activity, true, requestCode, requestCode2, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultOk() {
                // another account logged in: restart from the main page
                if (!TextUtils.equals(Session.getActiveSession().getUID(), PreferenceUtils.getLastUserId(activity))) {
                    // Same account-switch check as in handleLoginResultSimple; change both
                    // together.
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    if (null != callback) {
                        callback.onLoginSuccess();
                    }
                }
            }

            @Override
            public void onResultCancel() {
                activity.finish();
            }
        });
    }

    /**
     * Used by both ensure methods; not called when they navigate to a login screen.
     */
    public static interface SessionReadyCallback {
        public void onSessionReady();
    }

    public static interface SessionCallback {
        public void onLoginSuccess();
    }
}
