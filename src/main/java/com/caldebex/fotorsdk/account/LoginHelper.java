/*
 * Starts the in-app sign-in screen, routes its activity results, and reacts when the server
 * rejects an access token. launchSignIn builds an intent limited to this app's package, and its
 * result returns through the caller's onActivityResult, where handleSignInOnActivityResult maps
 * the request code to a callback. The sessionExpired overloads compare the active Session with the
 * rejected token. When that counts as expired, they may show a re-login dialog through
 * showExpiredDlg, save the user id, drop the session and broadcast the change. The static
 * loginExpiredDialogShow flag is shared by every caller and keeps a second expiry dialog from
 * appearing while one is up.
 */
package com.caldebex.fotorsdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.caldebex.fotorsdk.R;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.api.ServiceApi;
import com.caldebex.fotorsdk.api.ApiRequests.ResponseCallback;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.preference.PreferenceUtils;
import com.caldebex.fotorsdk.utils.FotorResUtils;
import com.tradplus.ads.xa2;

public class LoginHelper {

    /**
     * Intent action used by every launchSignIn overload and by getLoginIntent; the target activity
     * needs an intent filter for it, since these intents name a package but no component.
     */
    public static final String ACTION_LOGIN = "com.caldebex.fotorsdk.account.LOGIN";

    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(LoginHelper.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private static final String TAG = "LoginHelper";
    /**
     * These three request codes are the only ones handleSignInOnActivityResult claims, so a
     * caller's own request codes must avoid these values.
     */
    public static final int REQUEST_CODE_LAUNCH_SIGNIN = 1000;
    public static final int REQUEST_CODE_MANUAL_SIGNIN = 999;
    public static final int REQUEST_REDEEM_TOKEN_INVALID = 344;

    /**
     * Fragment tag for the expiry dialog; showExpiredDlg also looks this tag up so it does not
     * stack a second dialog on top of one already shown.
     */
    private static final String TAG_ALERT = "login_dialog";

    /**
     * Returns true when requestCode is one of the three sign-in codes, after calling
     * onResultCancel for RESULT_CANCELED and onResultOk for any other result code, custom ones
     * included. Other request codes return false with no callback, leaving them to the caller.
     * callback must be non-null whenever a sign-in code matches.
     */
    public static boolean handleSignInOnActivityResult(
            FragmentActivity owner, final int requestCode,
            final int resultCode,
            Intent data, HandleCallback callback) {
        if (requestCode == REQUEST_CODE_LAUNCH_SIGNIN ||
                requestCode == REQUEST_REDEEM_TOKEN_INVALID
                || requestCode == REQUEST_CODE_MANUAL_SIGNIN) {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onResultCancel();
            } else {
                callback.onResultOk();
            }
            return true;
        }
        return false;
    }

    /**
     * Shorthand overloads default to REQUEST_CODE_LAUNCH_SIGNIN and a launch_from of "other".
     */
    public static void launchSignIn(Activity activity) {
        launchSignIn(activity, REQUEST_CODE_LAUNCH_SIGNIN, "other");
    }

    public static void launchSignIn(Activity activity, Integer requestCode) {
        launchSignIn(activity, requestCode, "other");
    }

    /**
     * @param activity
     * @param requestCode 如果传递null则采用默认的{@linkplain #REQUEST_CODE_LAUNCH_SIGNIN}；
     */
    public static void launchSignIn(Activity activity, Integer requestCode, String from) {
        // The application object must be an xa2, or this cast throws ClassCastException; the value
        // of its D() is placed before "://login" to form the data URI.
        xa2 sdk = (xa2) activity.getApplication();
        Intent intent = new Intent("com.caldebex.fotorsdk.account.LOGIN", Uri.parse(sdk.D() + "://login"));
        int requestcode = requestCode == null ? REQUEST_CODE_LAUNCH_SIGNIN : requestCode;
        intent.putExtra("launch_from", from);
        // Restricting the intent to this app's package means an activity with the same action in
        // another app cannot receive it.
        intent.setPackage(activity.getPackageName());
        // The result comes back to this activity's onActivityResult under requestcode, where
        // handleSignInOnActivityResult can route it.
        activity.startActivityForResult(intent, requestcode);
    }

    public static void launchSignIn(Fragment fragment) {
        launchSignIn(fragment, REQUEST_CODE_LAUNCH_SIGNIN, "other");
    }

    public static void launchSignIn(Fragment fragment, Integer requestCode) {
        launchSignIn(fragment, requestCode, "other");
    }

    /**
     * The fragment must be attached, because getActivity() is dereferenced. The result is
     * delivered to the fragment's own onActivityResult rather than the activity's.
     */
    public static void launchSignIn(Fragment fragment, Integer requestCode, String from) {
        xa2 sdk = (xa2) fragment.getActivity().getApplication();
        Intent intent = new Intent("com.caldebex.fotorsdk.account.LOGIN", Uri.parse(sdk.D() + "://login"));
        int requestcode = requestCode == null ? REQUEST_CODE_LAUNCH_SIGNIN : requestCode;
        intent.setPackage(sdk.getAppContext().getPackageName());
        intent.putExtra("launch_from", from);
        fragment.startActivityForResult(intent, requestcode);
    }

    /**
     * Set to true once showExpiredDlg shows the dialog, and cleared when either button is pressed
     * or resetLoginExpiredDialog runs. While it is true, no new expiry dialog is shown.
     */
    static boolean loginExpiredDialogShow = false;

    /** Forgets an expiry dialog still marked as showing (a new login has just made the session). */
    public static void resetLoginExpiredDialog() {
        loginExpiredDialogShow = false;
    }

    /**
     * Always shows the dialog and relaunches sign-in from the activity; currentSession is passed
     * through but only logged, never compared.
     */
    public static boolean sessionExpired(final FragmentActivity activity,
                                         final Session currentSession, final String invalideToken) {
        return sessionExpired(activity, invalideToken, currentSession, true);
    }

    /**
     * Forwards the ServiceApi result to callback, skipping the call when callback is null, and
     * returns the Volley request so the caller can cancel it.
     */
    public static Request fetchUserInfo(final Context context, final String uid, final FetchUserInfoCallback callback) {
        return ServiceApi.fetchUserInfo(context, uid, new ResponseCallback<UserInfoResp>() {
            @Override
            public void onSuccessed(UserInfoResp response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(String error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Returns the login intent without starting it; ToastUtils2.context must be set before this
     * call because its package name restricts the target.
     */
    public static Intent getLoginIntent() {
        Intent intent = new Intent(ACTION_LOGIN, Uri.parse("fotor://login"));
        intent.setPackage(ToastUtils2.context.getPackageName());
        return intent;
    }

    /**
     * Counts the session as expired when one is active and it is either not open or holds exactly
     * invalideToken; with no active session it returns false. Unlike the other overloads, the
     * re-login button here relaunches sign-in with the caller's requestcode. Example: with an open
     * session holding token "t1", invalideToken "t1" gives true and "t2" gives false.
     */
    public static boolean sessionExpired(final FragmentActivity activity, final String invalideToken,
                                         final int requestcode, boolean showDialogIfExpired, final Fragment fragment) {
        if(Session.getActiveSession() != null&&(!Session.isSessionOpend() || TextUtils.equals(Session.getActiveSession().getAccessToken().access_token, invalideToken))) {
            if(showDialogIfExpired) {
                showExpiredDlg(activity, activity.getSupportFragmentManager(), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment != null) {
                            launchSignIn(fragment, requestcode);
                        } else {
                            launchSignIn(activity, requestcode);
                        }
                    }
                });
            }

            // Order matters: the uid is read from the active session before
            // removeSessionAndCleanVip runs, and change code 5 is broadcast only after removal.
            PreferenceUtils.setLastUserId(activity, Session.getActiveSession().getUID());
            Session.removeSessionAndCleanVip(activity);
            SessionChangedReceiver.sendToTarget(activity, null, 5);
            return true;
        }
        return false;
    }

    public static boolean sessionExpired(final FragmentActivity activity,
                                         final String invalideToken, final Session currentSession,
                                         boolean showDialogIfExpired) {
        return sessionExpired(activity, invalideToken, currentSession, showDialogIfExpired, null);
    }

    /**
     * A tourist token is checked first. In that case SubscriptionManager.loginTouristThen takes
     * over and true is returned with no dialog, no saved user id and no session removal. Otherwise
     * it follows the same rule as the requestcode overload: no active session, or an open session
     * whose token differs from invalideToken, returns false.
     */
    public static boolean sessionExpired(final FragmentActivity activity,
                                         final String invalideToken, final Session currentSession,
                                         boolean showDialogIfExpired, final Fragment fragment) {

        if (Session.getActiveSession() != null && Session.getActiveSession().getAccessToken() != null &&
               Session.getActiveSession().getAccessToken().isTouristToken()){
            SubscriptionManager.getInstance().loginTouristThen(activity, null);
            return true;
        }

        if (Session.getActiveSession() == null || (Session.isSessionOpend() && !TextUtils.equals(Session.getActiveSession().getAccessToken().access_token, invalideToken))) {
            return false;
        }
        logger.info("current session:" + currentSession + ",invalideToken:"
                + invalideToken);
        // The dialog offers only re-login, and the session is removed below right away, whatever
        // the user later picks.
        if (showDialogIfExpired)
            showExpiredDlg(activity,
                    activity.getSupportFragmentManager(),
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fragment != null) {
                                launchSignIn(fragment);
                            } else {
                                launchSignIn(activity);
                            }
                        }
                    });

        PreferenceUtils.setLastUserId(activity, Session.getActiveSession()
                .getUID());
        Session.removeSessionAndCleanVip(activity);
        SessionChangedReceiver.sendToTarget(activity, null, 5);
        return true;
    }

    /**
     * Returns false only when a session is active, open and holding a token other than
     * invalideToken, so here, unlike the other overloads, a missing session counts as expired.
     * needRemoveSession decides whether the session is dropped now or, with a dialog, only when
     * the user presses Cancel.
     */
    public static boolean sessionExpired(final FragmentActivity activity,
                                         final String invalideToken, final Session currentSession,
                                         boolean showDialogIfExpired, final Fragment fragment,
                                         boolean needRemoveSession) {

        if (Session.getActiveSession() != null && (Session.isSessionOpend()
                && !TextUtils.equals(Session.getActiveSession().getAccessToken().access_token, invalideToken))) {
            return false;
        }
        logger.info("current session:" + currentSession + ",invalideToken:"
                + invalideToken);
        if (showDialogIfExpired) {
            // The dialog is posted to the UI thread, so this method may be called from a
            // background thread. The code after this block runs at once, without waiting for the
            // dialog.
            activity.runOnUiThread(() -> {
                        OnClickListener negativeClick = null;
                        // A Cancel button exists only when the session was kept. Pressing it
                        // removes the session, broadcasts code 5 and finishes the screen unless
                        // its class name contains "MainActivity". With needRemoveSession true,
                        // negativeClick stays null and the dialog shows only the re-login button.
                        if (!needRemoveSession) {
                            negativeClick = new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Session.removeSessionAndCleanVip(activity);
                                    SessionChangedReceiver.sendToTarget(activity, null, 5);
                                    if (activity != null) {
                                        String activityName = activity.getClass().getName();
                                        if (!activityName.contains("MainActivity")) {
                                            activity.finish();
                                        }
                                    }
                                }
                            };
                        }
                        showExpiredDlg(activity,
                                activity.getSupportFragmentManager(),
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (fragment != null) {
                                            launchSignIn(fragment);
                                        } else {
                                            launchSignIn(activity);
                                        }
                                    }
                                }, negativeClick);
                    }

            );
        }

        // This guard is needed because this overload continues even when no session is active.
        if (Session.getActiveSession() != null)
            PreferenceUtils.setLastUserId(activity, Session.getActiveSession()
                    .getUID());
        if (needRemoveSession) {
            Session.removeSessionAndCleanVip(activity);
            SessionChangedReceiver.sendToTarget(activity, null, 5);
        }

        return true;
    }

    public static void showExpiredDlg(Context context, FragmentManager fragmentManager,
                                      OnClickListener positivelistner) {
        showExpiredDlg(context, fragmentManager, positivelistner, null);
    }

    /**
     * Shows a dialog that cannot be cancelled, with the response_error_code_403 text and a
     * re-login button. A Cancel button is added only when negativelistner is given. Nothing is
     * shown if fragmentManager is null, if the flag says a dialog is up, or if a fragment tagged
     * TAG_ALERT already exists. Any exception is printed and swallowed.
     */
    public static void showExpiredDlg(Context context, FragmentManager fragmentManager,
                                      OnClickListener positivelistner, final OnClickListener negativelistner) {
        try {
            if (fragmentManager != null && !loginExpiredDialogShow && fragmentManager.findFragmentByTag(TAG_ALERT) == null) {
                FotorAlertDialog alertDialog = FotorAlertDialog.newInstance();
                // Because the dialog cannot be cancelled, back presses and outside taps do not
                // dismiss it, so only a button click clears loginExpiredDialogShow.
                alertDialog.setCancelable(false);
                Bundle bundle = new Bundle();
                bundle.putCharSequence("MESSAGE", context.getText(R.string.response_error_code_403));
                // The button label is looked up by resource name through FotorResUtils instead of
                // a generated R constant.
                bundle.putCharSequence("POSITIVE_BUTTON_TEXT", context.getText(FotorResUtils.getStringId(context, "accounts_re_login")));
                if (negativelistner != null) {
                    bundle.putCharSequence("NEGATIVE_BUTTON_TEXT", context.getText(R.string.stringCancel));
                }
                alertDialog.setArguments(bundle);
                alertDialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                    @Override
                    public void onPositiveClick(FotorAlertDialog dialog) {
                        // Clearing the flag on either button lets the next expiry show a dialog
                        // again.
                        loginExpiredDialogShow = false;
                        if (positivelistner != null) {
                            positivelistner.onClick(dialog.getView());
                        }
                    }

                    @Override
                    public void onNeutralClick(FotorAlertDialog dialog) {

                    }

                    @Override
                    public void onNegativeClick(FotorAlertDialog dialog) {
                        loginExpiredDialogShow = false;
                        if (negativelistner != null) {
                            negativelistner.onClick(dialog.getView());
                        }
                    }

                });
                alertDialog.show(fragmentManager, TAG_ALERT, true);
                // The flag is set only after show() returns, so a show that throws leaves it
                // false.
                loginExpiredDialogShow = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the outcome that handleSignInOnActivityResult maps from a sign-in result.
     */
    public interface HandleCallback {
        void onResultCancel();

        void onResultOk();
    }

    public interface FetchUserInfoCallback {
        void onSuccess(UserInfoResp data);

        void onFailure(String error);
    }
}
