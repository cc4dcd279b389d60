/*
 * Starts account screens for a result, interprets their results and stores the last account name
 * used to log in. Screens are started with startActivityForResult under three request codes: 1000
 * for the account entrance unless the caller supplies its own, 1002 for the own home page and 1003
 * for another user's. The handle methods later match those codes in onActivityResult and turn the
 * result code into onResultOk or onResultCancel. The last login account is kept in the app's
 * default SharedPreferences under "login_last_account", and session checks go through
 * LoginHelper.sessionExpired.
 */
package com.caldebex.fotor.account.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.App;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.account.AccountEntranceActivity;
import com.caldebex.fotor.account.GuestHomePageActivity;
import com.caldebex.fotor.account.MyHomePageActivity;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;

public class AccountNavigator {

    static {
        // Registers a console logger under this class's simple name when the class is first
        // loaded.
        LoggerFactory.createLogger(AccountNavigator.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    }

    public static void startAccountEntrance(Activity activity, boolean showTourist) {
        startAccountEntrance(activity, showTourist, null);
    }

    public static String getLastLoginAccount() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.instance);
        // Returns null when nothing has been saved or after clearLastLoginAccount.
        String username = pref.getString("login_last_account", null);
        return username;
    }

    public static void startAccountEntrance(Activity activity, boolean showTourist, String contestWorkTag) {
        // Uses request code 1000, the code handleLoginResult and the six-argument handleAuthResult
        // expect.
        startAccountEntranceForResult(activity, showTourist, contestWorkTag, REQUEST_CODE_RESULT_HANDLE);
    }

    public static void startAccountEntranceForResult(Activity activity, boolean showTourist, String contestWorkTag, int requestCode) {
        startAccountEntranceForResult(activity, showTourist, contestWorkTag, requestCode, null);
    }

    /**
     * launchFrom names the screen that asked for login; the entrance reads it as "launch_from"
     * and it is added only when non-null.
     */
    public static void startAccountEntranceForResult(Activity activity, boolean showTourist, String contestWorkTag, int requestCode, String launchFrom) {
        Intent intent = new Intent(activity, AccountEntranceActivity.class);
        // The contest tag is sent as "extra_contest_name" only when it is non-null.
        if (contestWorkTag != null) {
            intent.putExtra("extra_contest_name", contestWorkTag);
        }
        if (launchFrom != null) {
            intent.putExtra("launch_from", launchFrom);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startMyHomePage(FragmentActivity activity) {
        Intent intent = new Intent(activity, MyHomePageActivity.class);
        // 1002 is the code handleHomePageResult recognizes for this screen.
        activity.startActivityForResult(intent, REQUEST_CODE_MY_HOMEPAGE);
    }

    public static void startGuestHomePage(FragmentActivity activity,
                                          String startUid, String startName, String header) {

        // GuestHomePageActivity.createIntent builds the intent from the uid, name and header; 1003
        // routes the result to handleHomePageResult.
        activity.startActivityForResult(GuestHomePageActivity.createIntent(activity,
                startUid, startName, header), REQUEST_CODE_GUEST_HOMEPAGE);
    }

    public static void saveLastLoginAccount(String lastLoginAccount) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("login_last_account", lastLoginAccount);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after already sees the new value.
        editor.apply();
    }

    /**
     * 1000 is shared by every entrance launch that does not pass its own request code.
     */
    private static final int REQUEST_CODE_RESULT_HANDLE = 1000;
    private static final int REQUEST_CODE_MY_HOMEPAGE = 1002;
    private static final int REQUEST_CODE_GUEST_HOMEPAGE = 1003;

    public static boolean handleHomePageResult(FragmentActivity activity, int requestCode, int resultCode, Intent data, LoginResultCallback callback) {
        switch (requestCode) {
            case REQUEST_CODE_MY_HOMEPAGE:
            case REQUEST_CODE_GUEST_HOMEPAGE:
                // Any result other than RESULT_CANCELED counts as OK, for example RESULT_OK (-1)
                // or a custom code such as 5. callback is called without a null check, so it must
                // be non-null for codes 1002 and 1003; other codes return false without touching
                // it.
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onResultCancel();
                } else {
                    callback.onResultOk();
                }
                return true;
            default:
                return false;
        }
    }

    public static boolean loginWithSession(FragmentActivity activity, Session session, String accessToken) {
        // Returns whatever LoginHelper.sessionExpired gives for this session and token;
        // SessionUtils.refreshSession treats false as an expired session, while requireLogin
        // ignores the result.
        boolean valid = LoginHelper.sessionExpired(activity,
                session, accessToken);
        return valid;
    }

    public static boolean loginWithAccount(FragmentActivity activity, int resultCode, String accessToken) {
        // Token-only form: resultCode, true and a null last argument go to
        // LoginHelper.sessionExpired, and its result is returned unchanged.
        boolean valid = LoginHelper.sessionExpired(activity,
                accessToken, resultCode, true, null);
        return valid;
    }

    /**
     * On cancel, MainActivity is brought forward with CLEAR_TOP, which finishes the activities
     * above it, before onResultCancel runs. Returns true whenever the codes match, whatever the
     * result.
     */
    public static boolean handleAuthResult(FragmentActivity activity, boolean isTourist, int requestCode, int targetRequestCode, int resultCode, Intent data, LoginResultCallback callback) {
        // Example: the entrance is started with 1000 and returns RESULT_CANCELED to
        // handleLoginResult, so this branch runs; a reply with code 1002 returns false, letting
        // the caller try handleHomePageResult.
        if (targetRequestCode == requestCode) {
            if (resultCode == Activity.RESULT_CANCELED) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                if (callback != null) {
                    callback.onResultCancel();
                }
            } else {
                if (callback != null) {
                    callback.onResultOk();
                }
            }
            return true;
        }
        return false;
    }

    public static void clearLastLoginAccount() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(App.instance);
        SharedPreferences.Editor editor = pref.edit();
        // Removing the key makes getLastLoginAccount return null again.
        editor.remove("login_last_account");
        editor.apply();
    }

    /**
     * A cancel does nothing unless overridden, so Kotlin callers may pass a lambda for the OK
     * result.
     */
    public interface LoginResultCallback {
        void onResultOk();

        default void onResultCancel() {
        }
    }

    public static boolean handleLoginResult(FragmentActivity activity, int requestCode,
                                            int resultCode, Intent data, LoginResultCallback callback){
        // Forwards with isTourist true and leaves the expected code at 1000.
        return handleAuthResult(activity, true, requestCode, resultCode, data, callback);
    }

    public static boolean handleAuthResult(FragmentActivity activity, boolean isTourist, int requestCode,
                                           int resultCode, Intent data, LoginResultCallback callback) {
        // Fills in 1000 as the expected code, matching every startAccountEntrance overload.
        return handleAuthResult(activity, isTourist, requestCode, REQUEST_CODE_RESULT_HANDLE,
                resultCode, data, callback);
    }
}
