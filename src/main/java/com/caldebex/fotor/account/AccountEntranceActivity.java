/*
 * Shows the account sign-in screen by placing AccountEntranceFragmentV2 in its container and
 * serving as its AccountEntranceHost. The activity creates the Google sign-in client in onCreate
 * and opens the Google sign-in screen when the fragment calls startGoogleSignIn. The returned
 * result is handed back to that fragment through onActivityResult. onLoginFinished refreshes the
 * subscription state and closes with RESULT_OK, and back navigation either returns normally or
 * opens MainActivity. On API 26 with a translucent or floating theme, reflection clears the fixed
 * orientation at creation, and later orientation requests are ignored.
 */
package com.caldebex.fotor.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MainActivity;
import com.caldebex.fotor.MyRNActivity;
import com.caldebex.fotor.account.fragments.AccountEntranceFragmentV2;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotor.account.utils.GoogleSignInUtils;
import com.caldebex.photoeffectstudio.R;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jaeger.library.StatusBarUtil;
import com.tradplus.ads.AccountEntranceHost;
import com.caldebex.fotor.utils.GooglePlayChecker;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.ProgressDialogHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Entry screen for account sign-in. It hosts AccountEntranceFragmentV2 and owns the Google sign-in
 * client, which stays null when GooglePlayChecker.isGooglePlayAvailable(this) is false.
 */
public class AccountEntranceActivity extends BaseActivity implements AccountEntranceHost, GoogleApiClient.OnConnectionFailedListener {
    /**
     * The simple class name, used as the tag for logcat lines and for the console logger.
     */
    private final String TAG = AccountEntranceActivity.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);
    /**
     * Null when Google Play is unavailable at creation; startGoogleSignIn, onDestroy,
     * onGoogleSignInResult and getGoogleSignInClient all read it without recreating it.
     */
    private GoogleSignInClient googleSignInClient;

    /**
     * The entrance fragment is added under this tag, so onCreate and onActivityResult can find the
     * same instance again after recreation.
     */
    private final String entranceFragmentTag = "entrance_page_tag";

    @Override
    protected boolean needRequestedOrientationPortrait() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On Android 8.0 with a translucent theme, clear the fixed orientation
        if (Build.VERSION.SDK_INT == 26 && isTranslucentTheme()) {
            // clearFixedOrientation returns true only when the reflective write succeeded; the
            // result is only logged, and creation continues either way.
            boolean result = clearFixedOrientation();
            Log.e(TAG, "onCreate: onCreate fixOrientation when Oreo, result = " + result);
        }

        setContentView(R.layout.account_activity_sign_up);
        StatusBarUtil.setLightMode(this);

        // Without this, googleSignInClient stays null. startGoogleSignIn then shows an error instead of starting
        // sign-in, and onDestroy passes null to StopSIgnInApiClient.
        if (GooglePlayChecker.isGooglePlayAvailable(this)) {
            googleSignInClient = GoogleSignInUtils.createGoogleSignInClient(this);
        }

        // May be null when the launching intent has no "extra_contest_name"; it is still put into
        // the fragment arguments as is.
        String contestTopicName = getIntent().getStringExtra("extra_contest_name");

        // After recreation the framework restores the fragment under its tag, and reusing that
        // instance keeps a second copy from being created.
        AccountEntranceFragmentV2 entranceFragment =
                (AccountEntranceFragmentV2) getSupportFragmentManager().findFragmentByTag(entranceFragmentTag);
        if (entranceFragment == null) {
            Bundle args = new Bundle();
            args.putString("extra_contest_name", contestTopicName);
            // launch_from is copied only when the intent carries it; otherwise the arguments hold
            // no such key.
            if (getIntent().hasExtra("launch_from")) {
                args.putString("launch_from", getIntent().getStringExtra("launch_from"));
            }

            entranceFragment = new AccountEntranceFragmentV2();
            entranceFragment.setArguments(args);
        }

        // A restored fragment is normally already added, so the transaction runs for a new
        // instance.
        if (!entranceFragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.account_sign_up_container, entranceFragment, entranceFragmentTag);
            // commitAllowingStateLoss lets the commit go through even after state was saved, at
            // the cost of losing the transaction if that saved state is restored.
            transaction.commitAllowingStateLoss();
        }

        // mActionBar and mActionBarBack come from BaseActivity; the white close-icon styling and
        // hiding mActionBarBack happen only when an action bar exists.
        if(mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(R.drawable.setting_black_close);
            mActionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setElevation(0);
            mActionBarBack.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the Google session tied to this client when the screen goes away, as
        // onGoogleSignInResult does after each attempt.
        GoogleSignInUtils.signOut(googleSignInClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getSupportFragmentManager();
        // Sign-in is started from this activity in startGoogleSignIn, so its result arrives here. The fragment
        // only sees it through this forward.
        AccountEntranceFragmentV2 fragment = (AccountEntranceFragmentV2) fm.findFragmentByTag(entranceFragmentTag);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean needInterceptBackPressed() {
        return true;
    }

    @Override
    public void onBackInvoke() {
        // If a MyRNActivity instance exists, the default back handling of the base class runs;
        // otherwise MainActivity is started before this screen finishes.
        if(ActivityUtils.isActivityExists(getPackageName(), MyRNActivity.class.getName())) {
            super.onBackInvoke();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
        // pendingScheme is cleared in both branches, after navigation has already been started.
        MyRNActivity.pendingScheme = "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home, shown as the close icon set in onCreate, goes through onBackPressed, and
                // the item is still passed to super, whose return value is used.
                this.onBackPressed();
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startGoogleSignIn(ProgressDialogHelper loadingDialog) {
        // With no client, because Play services were unavailable at creation, a toast with the
        // response_error_code_999 string is shown and no sign-in starts.
        if(googleSignInClient != null) {
            if (loadingDialog != null) {
                // The progress dialog is shown as non-cancelable before the sign-in screen opens;
                // this method never dismisses it.
                loadingDialog.showProgressCancelable(false);
            }
            Intent intent = googleSignInClient.getSignInIntent();
            // The result comes back with request code 8966 through onActivityResult, which
            // forwards it to the entrance fragment.
            startActivityForResult(intent, 8966);
        } else {
            AccountAlertUtils.showToast(this, R.string.response_error_code_999);
        }
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected boolean hideKeyboardWhenLoseFocus() {
        return false;
    }

    @Override
    public void onLoginFinished() {
        // Subscription state is refreshed before the screen closes with RESULT_OK; because the
        // callback passed is null, nothing here waits for the refresh to finish.
        SubscriptionManager.getInstance().refreshSubscribeState(this, null);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onVerificationMessage(String verifyMsg) {
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding finish applies the bottom slide-out animation to every exit path, including
        // onLoginFinished and onBackInvoke.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        logger.debug("Connect to google service failed");
    }

    /**
     * The Google sign-in screen started in startGoogleSignIn came back (its account is read from the result intent):
     * the client is signed out again, as on leaving, so a next sign-in offers the account choice.
     */
    public void onGoogleSignInResult() {
        GoogleSignInUtils.signOut(googleSignInClient);
    }

    public GoogleSignInClient getGoogleSignInClient() {
        // May return null when no client was created, so callers must check before using it.
        return googleSignInClient;
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Same condition as in onCreate: on API 26 with a translucent or floating theme, any
        // orientation request is dropped and only logged.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentTheme()) {
            Log.e(TAG, "setRequestedOrientation: avoid calling setRequestedOrientation when Oreo.");
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    // Checks through hidden framework APIs whether the window theme is translucent or floating
    private boolean isTranslucentTheme() {
        boolean isTranslucent = false;
        try {
            // The hidden Window styleable array, resolved against this activity's theme, gives the
            // attributes that isTranslucentOrFloating reads.
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowStyleable = (int[]) windowField.get(null);
            TypedArray ta = obtainStyledAttributes(windowStyleable);
            Method isTranslucentOrFloating = ActivityInfo.class.getMethod("isTranslucentOrFloating"
                    , TypedArray.class);
            isTranslucentOrFloating.setAccessible(true);
            // The hidden method is static, which is why the receiver passed to invoke is null.
            isTranslucent = (boolean) isTranslucentOrFloating.invoke(null, ta);
            ta.recycle();
            isTranslucentOrFloating.setAccessible(false);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucent;
    }

    // Resets the activity's screen orientation to unspecified through reflection
    private boolean clearFixedOrientation() {
        try {
            // mActivityInfo is the activity's own ActivityInfo; setting its screenOrientation to
            // unspecified drops the orientation declared for this activity.
            Field activityInfo = Activity.class.getDeclaredField("mActivityInfo");
            activityInfo.setAccessible(true);
            ActivityInfo info = (ActivityInfo) activityInfo.get(this);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            activityInfo.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
