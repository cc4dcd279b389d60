package com.tradplus.ads;

import android.app.Activity;
import android.content.Intent;

import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;

/**
 * Runs a job that needs a signed-in user: at once when the session is open, otherwise after
 * sign-in, which is launched for a request code that onActivityResult hands back here.
 */
public class LoginGuard {

    /** Told when sign-in for the matching request code came back OK. */
    public interface OnLoginResultListener {
        void onResultOk();
    }

    /** The job that needs a signed-in user. */
    public interface LoginTask {
        void run();
    }

    /** Runs job now when signed in; else launches sign-in with the default request code. */
    public static void runWhenLoggedIn(Activity activity, LoginTask job) {
        runWhenLoggedIn(activity, LoginHelper.REQUEST_CODE_LAUNCH_SIGNIN, job);
    }

    /** Runs job now when signed in; else launches sign-in for requestCode. */
    public static void runWhenLoggedIn(Activity activity, int requestCode, LoginTask job) {
        if (activity == null || job == null) {
            return;
        }
        if (Session.isSessionOpend()) {
            job.run();
        } else {
            LoginHelper.launchSignIn(activity, requestCode);
        }
    }

    /** onActivityResult for the default sign-in request code; true when the result was ours. */
    public static boolean handleLoginResult(Activity activity, int requestCode, int resultCode, Intent data, OnLoginResultListener callback) {
        return handleLoginResult(activity, requestCode, LoginHelper.REQUEST_CODE_LAUNCH_SIGNIN, resultCode, data, callback);
    }

    /**
     * onActivityResult for loginRequestCode: an OK result with an open session tells callback.
     * Returns true when requestCode is the sign-in one.
     */
    public static boolean handleLoginResult(Activity activity, int requestCode, int loginRequestCode, int resultCode, Intent data, OnLoginResultListener callback) {
        if (requestCode != loginRequestCode) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && Session.isSessionOpend() && callback != null) {
            callback.onResultOk();
        }
        return true;
    }
}
