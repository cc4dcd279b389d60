/*
 * Shows which email, Facebook and Google logins are linked to the signed-in account, and lets the
 * user link or unlink them, change the linked email, or open account cancellation. The activity
 * fetches the link list into the static accountBindList and asks the nested preference fragment to
 * redraw from it. The fragment reads that same static field, so the two share it as state. Google
 * and Facebook sign-in results come back through onActivityResult and the Facebook callback
 * manager and become bind requests. Each successful bind, unbind or email bind calls initData
 * again to reload the list, and the dialog fragments check the account password before the user
 * can go on.
 */
package com.caldebex.fotor.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.api.pojo.AccountBindList;
import com.caldebex.fotor.api.pojo.AccountBindResp;
import com.caldebex.fotor.api.pojo.AccountBindResult;
import com.caldebex.fotor.api.pojo.ValidatePasswordResp;
import com.caldebex.fotor.preference.AccountPreference;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.app.FotorAlertDialog;
import com.caldebex.fotorsdk.app.FotorCustomAlertDialog;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.imagepicker.utils.FacebookUtil;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotor.account.utils.GoogleSignInUtils;
import com.caldebex.fotor.aigc.utils.Utils;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.jaeger.library.StatusBarUtil;
import com.caldebex.fotor.utils.GooglePlayChecker;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

import java.util.Arrays;
import java.util.List;

/**
 * Hosts the account preference fragment in its container and owns the request that loads the
 * linked-login list. The back and delete buttons are wired in onCreate.
 */
public class AccountManagementAct extends BaseActivity implements View.OnClickListener {
    TextView titleView;
    ImageView backButton;
    FotorProgressDialog progressDialog;
    AccountManageFragment manageFragment;
    /**
     * Static so the nested static AccountManageFragment can read the last fetched list. It is
     * replaced only on a successful fetch and stays null until the first one.
     */
    public static AccountBindList accountBindList;

    /**
     * Loads the linked-login list from the server and pushes it into the fragment. It is called
     * from onCreate, from onNewIntent and after every successful bind, unbind or email bind, so
     * every reload goes through here.
     */
    public void initData() {
        // The progress dialog is created once and reused across reloads.
        if (progressDialog == null) {
            progressDialog = new FotorProgressDialog(this);
        }
        progressDialog.show();
        FotorApi.fetchAccountBind(this, new ApiRequests.ResponseCallback<AccountBindResp>() {
            @Override
            public void onSuccessed(AccountBindResp data) {
                // The dialog is dismissed only while the activity is alive, so a late response
                // does not touch a dialog whose window is gone.
                if (!isFinishing() && !isDestroyed()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                // On a response that is not a success, the old list and row texts are kept and
                // nothing is shown.
                if (data.isSuccess()) {
                    accountBindList = data.data;
                    // refreshBindState uses the preferences looked up in the fragment's
                    // initPreferences, so these must be set up by the time this callback runs.
                    manageFragment.refreshBindState();
                }
                Log.d("AccountManagementAct", "onSuccessed() called with: data = [" + data + "]");

            }

            @Override
            public void onFailure(String errorCode) {
                if (!isFinishing() && !isDestroyed()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
                // An expired login is passed to AccountNavigator.loginWithSession with the active session and token. Every
                // other code goes to AccountAlertUtils.showErrorToast with the application-level context from ToastUtils2
                // rather than this activity.
                if (ResponseCodes.isLoginExpired(errorCode)) {
                    Session session = Session.getActiveSession();
                    AccountNavigator.loginWithSession(AccountManagementAct.this, session, Session.tryToGetAccessToken());
                } else AccountAlertUtils.showErrorToast(ToastUtils2.context, errorCode);
                Log.d("AccountManagementAct", "onFailure() called with: errorCode = [" + errorCode + "]");

            }
        });
    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("OtherLoginFragment");
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        if (manageFragment != null)
            manageFragment.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 342 && resultCode == RESULT_OK) {
            if (manageFragment != null) {
                manageFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_account_management);
        titleView = (TextView) findViewById(com.facebook.R.id.title);
        StatusBarUtil.setLightMode(this);
        titleView.setText(getString(R.string.account_managment_title));
        backButton = (ImageView) findViewById(R.id.back);
        // Goes through onBackClicked so that taps filtered by FastClickUtils are dropped.
        backButton.setOnClickListener(v -> onBackClicked(v));
        // Reuses a fragment that is already in the container, as after the activity is recreated,
        // so a second copy is not added over the restored one.
        manageFragment = (AccountManageFragment) getSupportFragmentManager().findFragmentById(com.blankj.utilcode.R.id.container);
        if (manageFragment == null) {
            manageFragment = new AccountManagementAct.AccountManageFragment();
            getSupportFragmentManager().beginTransaction().add(com.blankj.utilcode.R.id.container, manageFragment).commit();
        }
        // Runs on every onCreate, including recreation, so the list is fetched again rather than
        // restored.
        initData();
        findViewById(R.id.layout_delete).setOnClickListener(v -> onDeleteClicked(v));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads the list when the running instance receives a new intent.
        super.onNewIntent(intent);
        initData();
    }

    private void onBackClicked(View v) {
        // Drops the click whenever FastClickUtils.safeClick returns false.
        if (!FastClickUtils.safeClick()) {
            return;
        }
        onBackPressed();
    }

    private void onDeleteClicked(View v) {
        cancelAccount();
    }

    /**
     * With an open session, opens the cancel-account page in WebViewActivity, passing the URL
     * built from WebUrls.getMobileBaseUrl and the item title as extras. Without a session it
     * starts sign-in and does not open the page.
     */
    public void cancelAccount() {
        if (Session.isSessionOpend()) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("extra_web_url", WebUrls.getMobileBaseUrl() + "/mobile/cancel-fotor-account");
            intent.putExtra("extra_title", getString(R.string.account_managment_item_title));
            startActivity(intent);
        } else {
            LoginHelper.launchSignIn(this);
        }
    }

    /**
     * Preference screen with one row each for email, Facebook and Google. The three has flags, set
     * by refreshBindState, decide whether a click binds or unbinds, and Facebook and Google
     * results arrive through onActivityResult.
     */
    public static class AccountManageFragment extends SettingPreferenceFragment implements GoogleApiClient.OnConnectionFailedListener {
        FotorProgressDialog progressDialog;
        AccountPreference googlePreference;
        AccountPreference facebookPreference;
        AccountPreference emailPreference;
        /**
         * Each flag is true only while the last fetched list holds an entry of that identity type,
         * and all three are reset on each refresh.
         */
        boolean hasFacebook;
        boolean hasGoogle;
        boolean hasEmail;
        /**
         * Created in initPreferences. onActivityResult passes every result to it, so it must exist
         * before any result is delivered.
         */
        private CallbackManager callbackManager;
        private GoogleSignInClient googleSignInClient;
        /**
         * Receives the Facebook login result started from onPreferenceClick. A success passes the
         * token into bindFacebook, a cancel is only logged, and an error shows the generic error
         * toast.
         */
        private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = loginResult.getAccessToken();
                onFacebookTokenReceived(accessToken.getToken());
            }

            @Override
            public void onCancel() {
                Log.e("OtherLoginFragment", "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                AccountAlertUtils.showToast(getContext(), R.string.response_error_code_999);
            }
        };

        @Override
        String getTagName() {
            return "accountmanager";
        }

        @Override
        int getPreferencesResId() {
            return R.xml.preferences_account_manager;
        }

        @Override
        String getTitleText() {
            return "";
        }

        @Override
        void initPreferences() {
            progressDialog = new FotorProgressDialog(getActivity());
            callbackManager = CallbackManager.Factory.create();
            // Paired with unregisterCallback in onDestroyView.
            LoginManager.getInstance().registerCallback(callbackManager, facebookCallback);
            PreferenceGroup ps = getPreferenceScreen();
            emailPreference = (AccountPreference) ps.findPreference(getString(R.string.setting_key_manage_email));
            facebookPreference = (AccountPreference) ps.findPreference(getString(R.string.setting_key_manage_facebook));
            googlePreference = (AccountPreference) ps.findPreference(getString(R.string.setting_key_manage_google));
            emailPreference.setOnPreferenceClickListener(this);
            facebookPreference.setOnPreferenceClickListener(this);
            googlePreference.setOnPreferenceClickListener(this);
        }

        /**
         * Rebuilds the flags and row texts from the static accountBindList. When the list is null
         * or empty, only the flags are cleared and the row texts are left as they were.
         */
        public void refreshBindState() {
            hasFacebook = false;
            hasGoogle = false;
            hasEmail = false;
            if (accountBindList != null && accountBindList.getBindList() != null && !accountBindList.getBindList().isEmpty()) {
                List<AccountBindList.BindList> bindLists = accountBindList.getBindList();
                // The texts are cleared first so that a login no longer in the list shows no
                // account.
                googlePreference.setAccountText(null);
                facebookPreference.setAccountText(null);
                emailPreference.setAccountText(null);
                // Example: entries of type "google" and "email" set hasGoogle and hasEmail to true
                // and leave hasFacebook false, so the Facebook row keeps a null text. Types other
                // than the three are ignored, and if two entries share a type, the later one's
                // contact info is shown.
                for (int i = 0; i < bindLists.size(); i++) {
                    AccountBindList.BindList temp = bindLists.get(i);
                    if (temp.getIdentityType().equals("google")) {
                        hasGoogle = true;
                        googlePreference.setAccountText(temp.getContactInfo());
                    } else if (temp.getIdentityType().equals("facebook")) {
                        facebookPreference.setAccountText(temp.getContactInfo());
                        hasFacebook = true;
                    } else if (temp.getIdentityType().equals("email")) {
                        emailPreference.setAccountText(temp.getContactInfo());
                        hasEmail = true;
                    }
                }
            }
        }

        private void openBindEmail() {
            Intent intent = new Intent(getActivity(), BindEmailAct.class);
            // Request code 342 is matched in this fragment's onActivityResult and in the
            // activity's, and a RESULT_OK reloads the list.
            startActivityForResult(intent, 342);
        }

        private void onFacebookTokenReceived(String accessToken) {
            bindFacebook(accessToken);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Every result goes to the callback manager so that a Facebook login started with
            // logInWithReadPermissions reaches facebookCallback. Results of other requests are
            // passed to it too.
            callbackManager.onActivityResult(requestCode, resultCode, data);//下面这部分是使用sdk的代码
            // 8966 is the request code used to start Google sign-in in onPreferenceClick.
            if (requestCode == 8966) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    // Binding needs the server auth code. A missing account or an empty code shows
                    // the generic error toast and sends no request.
                    if (account != null && !TextUtils.isEmpty(account.getServerAuthCode())) {
                        bindGoogle(account);
                        // The client is signed out after the bind request is sent, and also in the
                        // catch below, whether or not sign-in succeeded.
                        GoogleSignInUtils.signOut(googleSignInClient);
                    } else {
                        AccountAlertUtils.showToast(getContext(), R.string.response_error_code_999);
                    }
                } catch (ApiException e) {
                    e.printStackTrace();
                    // A sign-in the user cancelled ends without a toast, while other status codes
                    // show the generic error.
                    if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                        AccountAlertUtils.showToast(getContext(), R.string.response_error_code_999);
                    }
                    GoogleSignInUtils.signOut(googleSignInClient);
                }
            }
            // After BindEmailAct returns RESULT_OK for request 342, the list is reloaded.
            if (requestCode == 342 && resultCode == RESULT_OK) {
                ((AccountManagementAct) getActivity()).initData();
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            AccountAlertUtils.showToast(getContext(), R.string.response_error_code_999);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            GoogleSignInUtils.signOut(googleSignInClient);
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            if (preference == emailPreference) {
                if (!hasEmail) {
                    openBindEmail();
                } else {
                    ChangeEmailAuthFragment fragment = new ChangeEmailAuthFragment();
                    fragment.show(getChildFragmentManager(), "ChangeEmailAuthFragment");
                }
            } else if (preference == facebookPreference) {
                if (!hasFacebook) {
                    // The current Facebook token is reused only if it already grants the "email"
                    // permission. Otherwise a login is started with FacebookUtil.READ_PERMISSIONS,
                    // and the token arrives through facebookCallback.
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();
                    if (accessToken == null || !accessToken.getPermissions().contains("email")) {
                        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FacebookUtil.READ_PERMISSIONS));
                    } else {
                        bindFacebook(accessToken.getToken());
                    }
                } else {
                    // A linked row goes through shouldBlockUnbind and then a confirm dialog before
                    // any request is sent.
                    if (!shouldBlockUnbind("facebook")) {
                        confirmUnbind("facebook");
                    }
                }
            } else if (preference == googlePreference) {
                if (!hasGoogle) {
                    // The client is rebuilt on each click only when GooglePlayChecker.isGooglePlayAvailable passes and the fragment
                    // is attached. Otherwise a client built by an earlier click, if any, is used.
                    if (GooglePlayChecker.isGooglePlayAvailable(getContext()) && getActivity() != null) {
                        googleSignInClient = GoogleSignInUtils.createGoogleSignInClient(getActivity());
                    }
                    // The client is null if Play services was unavailable on every click so far,
                    // and then only the error toast is shown.
                    if (googleSignInClient != null) {
                        Intent signInIntent = googleSignInClient.getSignInIntent();
                        startActivityForResult(signInIntent, 8966);
                    } else {
                        AccountAlertUtils.showToast(getActivity(), R.string.response_error_code_999);
                    }
                } else {
                    if (!shouldBlockUnbind("google")) {
                        confirmUnbind("google");
                    }
                }
            }
            return true;
        }

        // Without a bound email, the last remaining third-party login must not be unbound.
        private boolean shouldBlockUnbind(String type) {
            // Example: with hasEmail false, hasGoogle true and hasFacebook false, tapping the
            // Google row gives type "google" with no Facebook link, so the toast shows and true is
            // returned. A type other than "google" or "facebook" is never blocked.
            if (hasEmail) return false;
            else if (TextUtils.equals(type, "google") && !hasFacebook) {
                ToastUtils2.showLongResource(R.string.accountDisconnectFail);
                return true;
            } else if (TextUtils.equals(type, "facebook") && !hasGoogle) {
                ToastUtils2.showLongResource(R.string.accountDisconnectFail);
                return true;
            }
            return false;
        }

        /**
         * Builds a FotorAlertDialog whose negative button carries the disconnect text and sends
         * the unbind request, while the positive button carries the cancel text and does nothing.
         * Any type other than "facebook" is titled "Google".
         */
        private void confirmUnbind(String type) {
            FotorAlertDialog dialog = FotorAlertDialog.newInstance();
            dialog.setCancelable(true);
            Bundle args = new Bundle();
            args.putCharSequence("TITLE",
                    getString(R.string.accountDisconnectAlertTitle,
                            type.equals("facebook") ? "Facebook" : "Google"));
            args.putCharSequence("MESSAGE", getString(R.string.accountDisconnectAlertDesc));
            args.putCharSequence("NEGATIVE_BUTTON_TEXT", getText(R.string.accountDisconnect));
            args.putCharSequence("POSITIVE_BUTTON_TEXT", getText(R.string.stringCancel));
            dialog.setArguments(args);
            dialog.setAlertActionListener(new FotorAlertDialog.AlertActionListener() {
                @Override
                public void onPositiveClick(FotorAlertDialog dialog) {

                }

                @Override
                public void onNegativeClick(FotorAlertDialog dialog) {
                    requestUnbind(type);
                }

                @Override
                public void onNeutralClick(FotorAlertDialog dialog) {

                }
            });
            // Shown on the activity's fragment manager, not on this fragment's child manager.
            dialog.show(getActivity().getSupportFragmentManager(), "unbind", true);
        }

        private void requestUnbind(String type) {
            unbindAccount(type);
        }

        /**
         * Sends the Facebook token with the session's nickname as a "facebook" bind. An exception
         * thrown while building or sending the request is printed and swallowed.
         */
        private void bindFacebook(String accessToken) {
            try {
                progressDialog.show();
                UserInfo profile = Session.getActiveSession().getUserInfo();
                FotorApi.bindThirdPartyAccount(getActivity(),
                        profile.getProfile().getNickname(),
                        "",
                        "",
                        accessToken,
                        "facebook",
                        new ApiRequests.ResponseCallback<AccountBindResult>() {
                            @Override
                            public void onSuccessed(AccountBindResult data) {
                                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                                // The connected toast needs a success response whose boolean data
                                // is false. Every other combination, including a success with data
                                // true, shows the connect-fail toast and does not reload.
                                if (data.isSuccess() && !data.data) {
                                    ToastUtils2.showLongResource(R.string.accountConnected);
                                    if (getActivity() != null) {
                                        ((AccountManagementAct) getActivity()).initData();
                                    }
                                } else {
                                    ToastUtils2.showLongResourceWithArgs(R.string.accountConnectFail, "FaceBook");
                                }
                            }

                            @Override
                            public void onFailure(String errorCode) {
                                // On failure the error toast is shown first, and then an expired
                                // login sends the user to log in again with the current session
                                // and token.
                                AccountAlertUtils.showErrorToast(getActivity(), errorCode);
                                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                                if (ResponseCodes.isLoginExpired(errorCode)) {
                                    Session session = Session.getActiveSession();
                                    AccountNavigator.loginWithSession(getActivity(), session, Session.tryToGetAccessToken());
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same flow as bindFacebook, except that the server auth code from Google sign-in is sent
         * in the token position with type "google".
         */
        private void bindGoogle(GoogleSignInAccount account) {
            try {
                progressDialog.show();
                UserInfo profile = Session.getActiveSession().getUserInfo();
                String authCode = account.getServerAuthCode();
                FotorApi.bindThirdPartyAccount(getActivity(),
                        profile.getProfile().getNickname(),
                        "",
                        "",
                        authCode,
                        "google",
                        new ApiRequests.ResponseCallback<AccountBindResult>() {
                            @Override
                            public void onSuccessed(AccountBindResult data) {
                                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                                if (data.isSuccess() && !data.data) {
                                    ToastUtils2.showLongResource(R.string.accountConnected);
                                    if (getActivity() != null) {
                                        ((AccountManagementAct) getActivity()).initData();
                                    }
                                } else {
                                    ToastUtils2.showLongResourceWithArgs(R.string.accountConnectFail, "Google");
                                }
                            }

                            @Override
                            public void onFailure(String errorCode) {
                                AccountAlertUtils.showErrorToast(getActivity(), errorCode);
                                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                                if (ResponseCodes.isLoginExpired(errorCode)) {
                                    Session session = Session.getActiveSession();
                                    AccountNavigator.loginWithSession(getActivity(), session, Session.tryToGetAccessToken());
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sends the type to FotorApi.verifyIdentity. Only a success response reloads the list and
         * shows the disconnected toast, while a failed response or request shows the error toast
         * for its code. Unlike the bind callbacks, there is no expired-login redirect here.
         */
        private void unbindAccount(String type) {
            progressDialog.show();
            FotorApi.verifyIdentity(getActivity(), type, new ApiRequests.ResponseCallback<BaseModel>() {
                        @Override
                        public void onSuccessed(BaseModel data) {
                            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                            if (data.isSuccess()) {
                                if (getActivity() != null) {
                                    ((AccountManagementAct) getActivity()).initData();
                                }
                                ToastUtils2.showLongResource(R.string.accountDisconnected);
                            } else {
                                AccountAlertUtils.showErrorToast(getContext(), data.code);
                            }
                        }

                        @Override
                        public void onFailure(String errorCode) {
                            AccountAlertUtils.showErrorToast(getContext(), errorCode);
                            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                            }
                        }
                    });

        }
    }

    /**
     * Password-check dialog: the typed text is checked locally, then checked by the server against
     * the session's email, and onPasswordVerified runs only when the server confirms it.
     * Subclasses change the texts and what happens next.
     */
    public static class EmailLoginFragment extends FotorCustomAlertDialog {
        /**
         * This field holds the password input that shouldDismissOnPositive reads.
         */
        protected FotorAnimHintEditTextView emailEditView;
        protected FotorProgressDialog progressDialog;

        @Override
        protected int getTitleResId() {
            return R.string.account_delete_dialog_title;
        }

        @Override
        protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.fragment_delete_account_auth_emal, null, false);
            emailEditView = (FotorAnimHintEditTextView) v.findViewById(R.id.delete_account_edit);
            emailEditView.setErrorEnable(true);
            return v;
        }

        @Override
        protected boolean shouldDismissOnPositive() {

            Editable et = emailEditView.getEditText().getText();
            if (et != null && !TextUtils.isEmpty(et)) {
                String password = et.toString();
                AccountTextVerifyUtils.VerifyResult result = new AccountTextVerifyUtils.VerifyResult();
                AccountTextVerifyUtils.verifyPassword(result, password);
                // A local format failure shows its error on the field and sends no request.
                if (!result.valid) {
                    emailEditView.setError(result.errorResId);
                    return false;
                }
                // progressDialog is created in onActivityCreated, so this relies on the fragment
                // having passed that step.
                progressDialog.show();
                Session session = Session.getActiveSession();
                UserInfo profile = session.getUserInfo();
                String email = profile.getProfile().getEmail();
                FotorApi.validatePassword(getActivity(), email, password,
                        new ApiRequests.ResponseCallback<ValidatePasswordResp>() {
                            @Override
                            public void onSuccessed(ValidatePasswordResp data) {
                                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                                // A false data flag shows the error string that ResponseCodes maps
                                // for code "052", and a request failure maps its own code the same
                                // way.
                                if (data.data) {
                                    onPasswordVerified();
                                } else {
                                    emailEditView.setError(ResponseCodes.getErrorStringId(getActivity(), "052"));
                                }
                            }

                            @Override
                            public void onFailure(String errorCode) {
                                if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                                emailEditView.setError(ResponseCodes.getErrorStringId(getActivity(), errorCode));
                            }
                        });
            }
            return false;
        }

        @Override
        protected int getPositiveButtonResId() {
            return R.string.account_delete_dialog_button_text;
        }


        protected void onPasswordVerified() {
            // Dismisses the dialog first, then calls Utils.deleteAccountEmail with the title and
            // content strings.
            dismissAllowingStateLoss();
            Utils.deleteAccountEmail(getActivity(),R.string.account_delete_email_title, R.string.account_delete_email_content);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            progressDialog = new FotorProgressDialog(getActivity());
        }
    }

    /**
     * Runs the same password check with the change-binding title, description and button text, and
     * opens ChangeEmailAct once the check passes.
     */
    public static class ChangeEmailAuthFragment extends EmailLoginFragment {
        @Override
        protected int getPositiveButtonResId() {
            return R.string.change_bind_confirm;
        }

        @Override
        protected View createContentView(LayoutInflater inflater, Bundle savedInstanceState) {
            // Reuses the parent's layout and replaces its description text.
            View v = super.createContentView(inflater, savedInstanceState);
            ((TextView) v.findViewById(R.id.delete_account_text)).setText(R.string.change_bind_des);
            return v;
        }

        @Override
        protected int getTitleResId() {
            return R.string.change_bind_title;
        }


        @Override
        protected void onPasswordVerified() {
            // Starts ChangeEmailAct before dismissing, the reverse of the parent's order.
            Intent intent = new Intent(getActivity(), ChangeEmailAct.class);
            startActivity(intent);
            dismissAllowingStateLoss();
        }
    }
}
