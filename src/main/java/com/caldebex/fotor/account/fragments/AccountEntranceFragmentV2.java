/*
 * Runs the sign-in screen's three panels (home, email login and account creation) and shows one at
 * a time, driven by the view model's state LiveData through switchState. Email login, Facebook
 * tokens and Google tokens all feed one chain. It creates the Session, fetches user info,
 * refreshes subscription and free-trial state, then swaps for a web session id. It writes that id
 * to the WebView cookie store, broadcasts the session change and tells the host through
 * onLoginFinished. Account creation only validates input and requests an email code before the
 * verification screen takes over. A shared termsChecked flag gates login, create, Google and
 * Facebook actions, and loadingDialog spans each flow from start to end or error.
 */
package com.caldebex.fotor.account.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.android.volley.Request;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.caldebex.fotor.App;
import com.caldebex.fotor.MyRNActivity;
import com.caldebex.fotor.account.AccountEntranceActivity;
import com.caldebex.fotor.account.AccountForgetPwdActivity;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils.VerifyResult;
import com.caldebex.fotor.account.wallet.AccountVerificationCodeAct;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.LoginResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.SwapSessionResp;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ServiceApi;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.imagepicker.utils.FacebookUtil;
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.fotorsdk.widget.CommonFotorAlertDialog;
import com.caldebex.fotorsdk.widget.FotorActionDialog;
import com.caldebex.photoeffectstudio.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.blankj.utilcode.util.SizeUtils;
import com.tradplus.ads.AccountEntranceHost;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.AfterTextChangedWatcher;
import com.caldebex.fotor.account.utils.AccountNavigator;

import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.ProgressDialogHelper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles clicks for the Google, Facebook, register and forgot-password views by id; the login and
 * create buttons end up with their own listeners from initListener.
 */
public class AccountEntranceFragmentV2 extends Fragment implements View.OnClickListener {

    private static final String TAG = "AccountEntranceV2";

    /**
     * Host callback set in onAttach and cleared in onDestroy; it starts Google sign-in and
     * receives onLoginFinished at the end of a login chain.
     */
    private AccountEntranceHost loginListener;
    /**
     * Receives every activity result in onActivityResult and routes Facebook ones to
     * facebookLoginCallback.
     */
    private CallbackManager facebookCallbackManager;
    /**
     * One progress dialog shared by all flows; created in bindViews, so it exists before any click
     * handler can run.
     */
    private ProgressDialogHelper loadingDialog;

    /**
     * Must be set before bindViews, which uses it for the text links, the state observer and
     * setLoginMode.
     */
    AccountEntranceViewModel viewModel;
    /**
     * Registered with the LoginManager singleton in bindViews. onSuccess continues only when the
     * result carries an access token. onCancel needs no cleanup because the progress dialog is
     * shown only later, in loginWithFacebookToken.
     */
    private final FacebookCallback<LoginResult> facebookLoginCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            AccessToken accessToken = loginResult.getAccessToken();
            if (accessToken != null) {
                loginWithFacebookToken(accessToken.getToken());
            }
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException e) {
            // A null exception is ignored; an authorization error shows the network-error alert,
            // and any other error shows the generic error toast.
            if (e != null) {
                Log.d(TAG, "onError() called with: e = [" + e + "]");
                if (e instanceof FacebookAuthorizationException) {
                    AccountAlertUtils.showNetworkError(getContext());
                } else {
                    AccountAlertUtils.showToast(getContext(), R.string.response_error_code_999);
                }
            }
        }
    };
    /**
     * Reported as position in every analytics event and copied to viewModel.position; onCreateView
     * replaces the default with the launch_from argument when present.
     */
    private String launchFrom = "login_expired";
    /**
     * Set on each state change by switchState and mirrored into viewModel.sourceTag; null before
     * the first change.
     */
    String pageType = null;

    /**
     * Reads the qemu.hw.mainkeys system property by reflection on android.os.SystemProperties.get.
     * Any Throwable, such as a missing class or refused access, is swallowed and gives null, which
     * hasNavigationBar treats as no override.
     */
    private String getQemuMainKeysProperty() {
        String key = null;
        try {
            Class<?> aClass = Class.forName("android.os.SystemProperties");
            Method method = aClass.getDeclaredMethod("get", String.class);
            method.setAccessible(true);
            key = (String) method.invoke(null, "qemu.hw.mainkeys");
        } catch (Throwable ignored) {
        }
        return key;
    }

    NestedScrollView scrollView;
    View homeLayout;
    View loginLayout;
    View createLayout;
    View homeGoogleLoginView;
    View homeFacebookLayout;
    View homeRegisterView;
    View homeSpaceView;
    TextView homeLoginTextView;
    TextView homeTermsTextView;
    ImageView homeTermsCheckButton;

    View createGoogleLoginView;
    View createFacebookLayout;
    View createSpaceView;
    EditText createEmailEditText;
    EditText createPasswordEditText;
    TextView createEmailHintView;
    TextView createPasswordHintView;
    TextView createButton;
    TextView createGoLoginTextView;
    TextView createTermsTextView;
    ImageView createTermsCheckButton;

    /**
     * Views are looked up first, then setupTextLinks and initListener use them, and
     * restoreSavedEmail runs last. It requires viewModel to be set already, as onCreateView does
     * before calling this.
     */
    private void bindViews(View rootView) {
        loadingDialog = new ProgressDialogHelper(getActivity());
        // A new CallbackManager is made per view creation and bound to facebookLoginCallback on
        // the LoginManager singleton.
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookLoginCallback);

        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);
        homeLayout = rootView.findViewById(R.id.layout_home);
        loginLayout = rootView.findViewById(R.id.layout_login);
        createLayout = rootView.findViewById(R.id.layout_create);

        loginSpaceView = rootView.findViewById(R.id.login_space_view);
        homeSpaceView = rootView.findViewById(R.id.home_space_view);

        //home
        homeGoogleLoginView = rootView.findViewById(R.id.home_login_google);
        // These click listeners all route to onClick, which tells the views apart by id.
        homeGoogleLoginView.setOnClickListener(this);
        homeFacebookLayout = rootView.findViewById(R.id.homeFacebookLayout);
        homeFacebookLayout.setOnClickListener(this);
        homeRegisterView = rootView.findViewById(R.id.homeRegister);
        homeRegisterView.setOnClickListener(this);
        homeLoginTextView = (TextView) rootView.findViewById(R.id.homeTvLogin);
        homeTermsTextView = (TextView) rootView.findViewById(R.id.homeTvTerms);
        homeTermsCheckButton = (ImageView) rootView.findViewById(R.id.terms_check_button);
        // All three check buttons show one termsChecked flag; toggleTermsCheck keeps them in step.
        loginTermsCheckButton = (ImageView) rootView.findViewById(R.id.login_terms_check_button);
        createTermsCheckButton = (ImageView) rootView.findViewById(R.id.create_terms_check_button);

        //login
        loginGoogleLayout = rootView.findViewById(R.id.loginGoogleLayout);
        loginGoogleLayout.setOnClickListener(this);
        loginFacebookLayout = rootView.findViewById(R.id.loginFacebookLayout);
        loginFacebookLayout.setOnClickListener(this);


        loginEmailEditText = (EditText) rootView.findViewById(R.id.mLoginEtEmail);
        loginPasswordEditText = (EditText) rootView.findViewById(R.id.mLoginEtPass);
        loginEmailHintView = (TextView) rootView.findViewById(R.id.mLoginHintAddress);
        loginPasswordHintView = (TextView) rootView.findViewById(R.id.mLoginHintPass);
        loginTextView = (TextView) rootView.findViewById(R.id.mLoginTextView);
        // A view holds a single click listener, so the lambda set in initListener replaces this
        // one; onClick has no case for this id.
        loginTextView.setOnClickListener(this);
        signUpTextView = (TextView) rootView.findViewById(R.id.mSignUpTextView);
        loginTermsTextView = (TextView) rootView.findViewById(R.id.mLoginTermsTextView);
        forgetPassTextView = (TextView)rootView.findViewById(R.id.tv_forget_pass);
        forgetPassTextView.setOnClickListener(this);

        //Create
        createEmailEditText = (EditText) rootView.findViewById(R.id.mEtCreateAddress);
        createTermsTextView = (TextView) rootView.findViewById(R.id.mCreateTermsTextView);
        createSpaceView = rootView.findViewById(R.id.create_space_view);
        createPasswordEditText = (EditText) rootView.findViewById(R.id.mEtCreatePass);
        createEmailHintView = (TextView) rootView.findViewById(R.id.mCreateHintAddressTextView);
        createPasswordHintView = (TextView) rootView.findViewById(R.id.mCreateHintPassTextView);
        createButton = (TextView) rootView.findViewById(R.id.mCreateTextView);
        // Replaced in initListener by onCreateButtonClick, the same way as the login button.
        createButton.setOnClickListener(this);
        createGoLoginTextView = (TextView) rootView.findViewById(R.id.mCreateGoLoginTextView);

        createGoogleLoginView = rootView.findViewById(R.id.create_login_google);
        createFacebookLayout = rootView.findViewById(R.id.createFacebookLayout);
        createFacebookLayout.setOnClickListener(this);
        createGoogleLoginView.setOnClickListener(this);

        // Both calls read the view model and the views bound above, so they cannot move earlier.
        setupTextLinks();
        initListener();

        // Runs after initListener, so the login email watcher sees the restored text. It marks the
        // field activated and keeps loginTextView disabled while the password is still empty. The
        // outcome goes to viewModel.setLoginMode.
        boolean hasEmail = restoreSavedEmail();
        viewModel.setLoginMode(hasEmail);

    }

    /**
     * Cancel-listener target for the login progress dialog; a null request is skipped.
     */
    private static void cancelRequest(Request request, DialogInterface dialog1) {
        if (request != null) {
            request.cancel();
        }
    }

    /**
     * Builds the clickable prompts from the view model. Each TextView gets LinkMovementMethod so
     * its spans receive taps, and a transparent highlight so a tap leaves no colored background.
     */
    private void setupTextLinks() {
        setupLoginTextLink();
        setupTermsLinks();

        setupCreateGoLoginLink();
        setupSignUpTextLink();
    }

    private void setupCreateGoLoginLink() {
        SpannableString spannedLink = viewModel.createLoginPrompt(getActivity(), createGoLoginTextView.getTextColors().getDefaultColor());
        createGoLoginTextView.setText(spannedLink);
        createGoLoginTextView.setHighlightColor(Color.TRANSPARENT);
        createGoLoginTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupLoginTextLink() {
        // createLoginPrompt builds both this text and the create panel's go-login text, each from
        // its own view's default text color.
        SpannableString spannedLink = viewModel.createLoginPrompt(getActivity(), homeLoginTextView.getTextColors().getDefaultColor());
        homeLoginTextView.setText(spannedLink);
        homeLoginTextView.setMovementMethod(LinkMovementMethod.getInstance());
        homeLoginTextView.setHighlightColor(Color.TRANSPARENT);
    }

    private void setupSignUpTextLink() {
        SpannableString eulaLink = viewModel.createSignUpPrompt(getActivity(), signUpTextView.getTextColors().getDefaultColor());
        signUpTextView.setText(eulaLink);
        signUpTextView.setHighlightColor(Color.TRANSPARENT);
        signUpTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupTermsLinks() {
        // One SpannableString instance is set on all three terms views.
        SpannableString spannedLink = viewModel.createAgreementText(getActivity());
        homeTermsTextView.setText(spannedLink);
        createTermsTextView.setText(spannedLink);
        loginTermsTextView.setText(spannedLink);
        homeTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        createTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        loginTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        homeTermsTextView.setHighlightColor(Color.TRANSPARENT);
        loginTermsTextView.setHighlightColor(Color.TRANSPARENT);
        createTermsTextView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Both fields are validated and both hints updated before the early return, so every error
     * shows at once. Input is trimmed, so surrounding spaces never reach the email-code request or
     * the next screen. On success the email, password and launchFrom go to
     * AccountVerificationCodeAct.startRegister; the account itself is not created here.
     */
    private void submitCreateAccount() {
        final String inputEmail = createEmailEditText.getText().toString().trim();
        final String inputPassword = createPasswordEditText.getText().toString().trim();
        VerifyResult emailVerifyResult = new VerifyResult();
        AccountTextVerifyUtils.verifyEmail(emailVerifyResult, inputEmail);
        if (!emailVerifyResult.valid) {
            // The selected state marks the field as in error; the matching text watcher clears it
            // on the next edit.
            createEmailHintView.setText(emailVerifyResult.errorResId);
            createEmailHintView.setVisibility(View.VISIBLE);
            createEmailEditText.setSelected(true);
        } else {
            createEmailHintView.setVisibility(View.GONE);
            createEmailEditText.setSelected(false);
        }

        VerifyResult passwordVerifyResult = new VerifyResult();
        AccountTextVerifyUtils.verifyPassword(passwordVerifyResult, inputPassword);
        if (!passwordVerifyResult.valid) {
            createPasswordHintView.setText(passwordVerifyResult.errorResId);
            createPasswordHintView.setVisibility(View.VISIBLE);
            createPasswordEditText.setSelected(true);
        } else {
            createPasswordHintView.setVisibility(View.GONE);
            createPasswordEditText.setSelected(false);
        }

        if (!emailVerifyResult.valid || !passwordVerifyResult.valid) {
            return;
        }

        // Every callback path calls getLoadingDialog(...).dismissProgress() first.
        loadingDialog.showProgress();
        com.tradplus.ads.FotorApi.sendEmailCode(getActivity(), inputEmail, new ApiRequests.ResponseCallback<BaseModel>() {
            @Override
            public void onSuccessed(BaseModel data) {
                getLoadingDialog(AccountEntranceFragmentV2.this).dismissProgress();
                // A call can reach onSuccessed and still report failure; data.code then picks the
                // toast text.
                if (data.isSuccess()) {
                    AccountVerificationCodeAct.startRegister(getActivity(), inputEmail, inputPassword, getLaunchFrom(AccountEntranceFragmentV2.this));
                } else {
                    AccountAlertUtils.showErrorToast(getContext(), data.code);
                }
            }

            // Both buttons dismiss the dialog. Only the positive (log-in) button switches to
            // LOGIN, where switchState copies the create email into the login field and clears the
            // password.
            private void handleEmailExistsChoice(CommonFotorAlertDialog dropLayerDialog, DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dropLayerDialog.dismiss();
                    viewModel.setState(AccountEntranceState.LOGIN);
                } else {
                    dropLayerDialog.dismiss();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                getLoadingDialog(AccountEntranceFragmentV2.this).dismissProgress();
                // Code 102 is the one failure that offers the email_exits dialog with cancel and
                // log-in buttons; every other code shows a toast.
                if (errorCode.equals("102")) {
                    Log.d(TAG, "onFailure() called with: errorCode = [" + errorCode + "]");
                    CommonFotorAlertDialog dropLayerDialog = CommonFotorAlertDialog.Factory.create(
                            "",
                            AccountEntranceFragmentV2.this.getString(R.string.email_exits),
                            AccountEntranceFragmentV2.this.getString(R.string.fotor_main_cancel),
                            AccountEntranceFragmentV2.this.getString(R.string.accounts_log_in_btn_text)
                    );
                    dropLayerDialog.setClickListener((dialog, which) -> {
                        handleEmailExistsChoice(dropLayerDialog, dialog, which);
                    });

                    // Uses the child fragment manager, so the dialog is tied to this fragment.
                    dropLayerDialog.show(getChildFragmentManager(), "");
                } else {
                    AccountAlertUtils.showErrorToast(getContext(), errorCode);
                }
            }
        });
    }

    /**
     * Static accessors let the anonymous callbacks reach private fields. Each reads the field when
     * called, so a response that arrives later sees the current value, not the one at request
     * time.
     */
    static ProgressDialogHelper getLoadingDialog(AccountEntranceFragmentV2 fragment) {
        return fragment.loadingDialog;
    }

    /**
     * A response reads buttonPosition when it arrives, so another tap before then changes which
     * position gets tracked.
     */
    static String getButtonPosition(AccountEntranceFragmentV2 fragment) {
        return fragment.buttonPosition;
    }

    static AccountEntranceHost getLoginListener(AccountEntranceFragmentV2 fragment) {
        return fragment.loginListener;
    }

    static String getLaunchFrom(AccountEntranceFragmentV2 fragment) {
        return fragment.launchFrom;
    }

    View loginGoogleLayout;
    View loginFacebookLayout;
    View loginSpaceView;
    EditText loginEmailEditText;
    EditText loginPasswordEditText;
    TextView loginEmailHintView;
    TextView loginPasswordHintView;
    TextView loginTextView;
    TextView signUpTextView;
    TextView loginTermsTextView;
    TextView forgetPassTextView;

    private boolean isTermsChecked() {
        return termsChecked;
    }

    /**
     * Applies the same two-field validation as submitCreateAccount to the login panel's views, and
     * calls performLogin only when both pass. Both values are trimmed before checking and sending.
     */
    private void validateLoginForm() {
        final String inputEmail = loginEmailEditText.getText().toString().trim();
        final String inputPassword = loginPasswordEditText.getText().toString().trim();
        VerifyResult emailVerifyResult = new VerifyResult();
        AccountTextVerifyUtils.verifyEmail(emailVerifyResult, inputEmail);
        if (!emailVerifyResult.valid) {
            loginEmailHintView.setText(emailVerifyResult.errorResId);
            loginEmailHintView.setVisibility(View.VISIBLE);
            loginEmailEditText.setSelected(true);
        } else {
            loginEmailHintView.setVisibility(View.GONE);
            loginEmailEditText.setSelected(false);
        }

        VerifyResult passwordVerifyResult = new VerifyResult();
        AccountTextVerifyUtils.verifyPassword(passwordVerifyResult, inputPassword);
        if (!passwordVerifyResult.valid) {
            loginPasswordHintView.setText(passwordVerifyResult.errorResId);
            loginPasswordHintView.setVisibility(View.VISIBLE);
            loginPasswordEditText.setSelected(true);
        } else {
            loginPasswordHintView.setVisibility(View.GONE);
            loginPasswordEditText.setSelected(false);
        }

        if (!emailVerifyResult.valid || !passwordVerifyResult.valid) {
            return;
        }
        performLogin(inputEmail, inputPassword);
    }

    /**
     * The request is created before loadingDialog.showProgress() so the cancel listener can capture it;
     * cancelling the dialog cancels the login in flight. On success loadingDialog.dismissProgress() is not
     * called here. The chain ends in swapSessionAndSyncCookies, which calls it.
     */
    private void performLogin(String inputEmail, String inputPassword) {
        // Hides the keyboard before the dialog appears; onSuccessed hides it again through the
        // email field.
        KeyboardUtils.hideSoftInput(loginTextView);
        Request request = com.tradplus.ads.FotorApi.loginWithUsername(getContext(), inputEmail, inputPassword, new ApiRequests.ResponseCallback<LoginResp>() {
            @Override
            public void onSuccessed(LoginResp data) {
                LogUtils.d("login success:" + data);
                // This path passes login type 0; the token logins pass 1 or 3 through
                // TokenLoginCallback.
                com.caldebex.fotorsdk.account.pojo.AccessToken accessToken = data.createAccessTokenObj(0);
                accessToken.registerTimestamp = data.registerTime;
                // The session must exist before loadUserInfo, which reads the token with
                // Session.tryToGetAccessToken.
                Session.createWithAccessToken(accessToken, App.instance);
                KeyboardUtils.hideSoftInput(loginEmailEditText);
                AccountNavigator.saveLastLoginAccount(inputEmail);
                // The SplashLoader reload runs only when the new token reports registerState.
                if (Session.getActiveSession() != null && Session.getActiveSession().getAccessToken() != null &&
                        Session.getActiveSession().getAccessToken().registerState) {
                    SplashLoader.getInstance().load(true, null, null);
                }
                loadUserInfo();
                // Success is tracked once the login call succeeds, before the rest of the chain
                // finishes, so a later failure in swapSessionAndSyncCookies does not change it.
                if (!TextUtils.isEmpty(getButtonPosition(AccountEntranceFragmentV2.this))) {
                    trackButtonClick(AccountEntranceFragmentV2.this, getButtonPosition(AccountEntranceFragmentV2.this), true);
                }
            }

            @Override
            public void onFailure(String errorCode) {
                getLoadingDialog(AccountEntranceFragmentV2.this).dismissProgress();
                // Each failure shows exactly one message: one alert for codes 051 and 052, the
                // blacklist dialog, a too-many-attempts alert, or an error toast.
                if (ResponseCodes.isCode051(errorCode) || ResponseCodes.isCode052(errorCode)) {
                    AccountAlertUtils.showAlertDialog(getContext(), getChildFragmentManager(), AccountEntranceFragmentV2.this.getString(R.string.response_error_code_051));
                } else if (ResponseCodes.isBlackListed(errorCode)) {
                    onAccountBlacklisted(AccountEntranceFragmentV2.this);
                } else if (ResponseCodes.isLoginTooManyTimes(errorCode)) {
                    AccountAlertUtils.showAlertDialog(getContext(), getChildFragmentManager(), AccountEntranceFragmentV2.this.getString(R.string.login_more_times));
                } else {
                    AccountAlertUtils.showErrorToast(getContext(), errorCode);
                }
                // A failed click is tracked only when a position was set by the tap that started
                // this login.
                if (!TextUtils.isEmpty(getButtonPosition(AccountEntranceFragmentV2.this))) {
                    trackButtonClick(AccountEntranceFragmentV2.this, getButtonPosition(AccountEntranceFragmentV2.this), false);
                }
            }


        });

        loadingDialog.showProgress().setOnCancelListener(dialog -> cancelRequest(request, dialog));
    }

    /**
     * Called both when onClick reuses an existing token and from facebookLoginCallback.onSuccess.
     * The progress shown here is dismissed by TokenLoginCallback.onFailure, or at the end of the
     * chain by swapSessionAndSyncCookies.
     */
    private void loginWithFacebookToken(@NonNull String token) {
        LogUtils.d("loginWithFacebook");
        loadingDialog.showProgressCancelable(false);
        com.tradplus.ads.FotorApi.loginWithFacebook(getContext(), token, new TokenLoginCallback(1));
    }

    /**
     * loadingDialog is not touched here. In the Google flow it was handed to the host through
     * loginListener.startGoogleSignIn in onClick.
     */
    private void loginWithGoogleToken(String serverAuthCode) {
        ServiceApi.loginByAuthCode(getContext(), serverAuthCode, new TokenLoginCallback(3));
    }

    /**
     * This is the shared callback for token logins. Unlike email login, it tracks the click before
     * creating the session, and it calls AccountNavigator.clearLastLoginAccount() instead of AccountNavigator.saveLastLoginAccount(email).
     */
    private class TokenLoginCallback implements ApiRequests.ResponseCallback<LoginResp> {
        /**
         * Passed to createAccessTokenObj: 1 from the Facebook path and 3 from the Google path.
         */
        private final int loginType;

        TokenLoginCallback(int loginType) {
            this.loginType = loginType;
        }

        @Override
        public void onSuccessed(LoginResp data) {
            if (!TextUtils.isEmpty(getButtonPosition(AccountEntranceFragmentV2.this))) {
                trackButtonClick(AccountEntranceFragmentV2.this, getButtonPosition(AccountEntranceFragmentV2.this), true);
            }
            com.caldebex.fotorsdk.account.pojo.AccessToken accessToken = data.createAccessTokenObj(loginType);
            accessToken.registerTimestamp = data.registerTime;
            Session.createWithAccessToken(accessToken, App.instance);
            if (Session.getActiveSession() != null && Session.getActiveSession().getAccessToken() != null &&
                    Session.getActiveSession().getAccessToken().registerState) {
                SplashLoader.getInstance().load(true, null, null);
            }
            // Clears the saved email, so on the next creation restoreSavedEmail leaves the login
            // field empty and setLoginMode gets false.
            AccountNavigator.clearLastLoginAccount();
            loadUserInfo();
        }

        @Override
        public void onFailure(String errorCode) {
            if (!TextUtils.isEmpty(getButtonPosition(AccountEntranceFragmentV2.this))) {
                trackButtonClick(AccountEntranceFragmentV2.this, getButtonPosition(AccountEntranceFragmentV2.this), false);
            }
            // Dismisses the shared dialog; in the Google flow this is the same dialog handed to
            // the host in onClick.
            getLoadingDialog(AccountEntranceFragmentV2.this).dismissProgress();
            AccountAlertUtils.showErrorToast(getContext(), errorCode);
        }
    }

    /**
     * Last step of every login chain. It sets MyRNActivity.rnReady to false before the request,
     * whatever the outcome, then exchanges the session for a web session id.
     */
    private void swapSessionAndSyncCookies() {
        MyRNActivity.rnReady = false;
        com.tradplus.ads.FotorApi.swapSession(App.instance, new ApiRequests.ResponseCallback<SwapSessionResp>() {
            @Override
            public void onSuccessed(SwapSessionResp data) {
                Log.d(TAG, "onSuccessed() called with: data = [" + data + "]");
                getLoadingDialog(AccountEntranceFragmentV2.this).dismissProgress();
                // With no active session or token, the callback does nothing beyond
                // loadingDialog.dismissProgress(): no cookie sync, no broadcast, no onLoginFinished.
                if (Session.getActiveSession() != null && Session.getActiveSession().getAccessToken() != null) {
                    // Stores the web session id on the active token before the cookie is written
                    // from it.
                    Session.getActiveSession().getAccessToken().webSession = data.data;
                    // 同步session到cookie
                    CookieManager cookieManager = CookieManager.getInstance();
                    // Both clears run before the new cookie is set, so no cookie from an earlier
                    // account remains; null means no completion callback is wanted.
                    cookieManager.removeSessionCookies(null);
                    cookieManager.removeAllCookies(null);
                    // If the session is not open the cookie store stays empty, but the broadcast
                    // and onLoginFinished still run.
                    if (Session.isSessionOpend()) {
                        cookieManager.setAcceptCookie(true);
                        cookieManager.setCookie("https://www.photoapp.example", "_fotor_sid=" + data.data);
                    }
                    // flush writes the in-memory cookie store to persistent storage.
                    cookieManager.flush();
                    // Other components learn of the new session from this broadcast before the
                    // host is told that login finished.
                    SessionChangedReceiver.sendToTarget(getContext(), Session.getActiveSession(), 0);
                    if (getLoginListener(AccountEntranceFragmentV2.this) != null) {
                        getLoginListener(AccountEntranceFragmentV2.this).onLoginFinished();
                    }
                }
            }

            @Override
            public void onFailure(String errorCode) {
                Log.d(TAG, "onFailure() called with: errorCode = [" + errorCode + "]");
                getLoadingDialog(AccountEntranceFragmentV2.this).dismissProgress();
                AccountAlertUtils.showErrorToast(getContext(), errorCode);
            }
        });
    }

    /**
     * Both outcomes continue to onLoginComplete, so a failed user-info fetch does not stop the
     * login. On success the info is stored only when a session exists.
     */
    public void loadUserInfo() {
        LoginHelper.fetchUserInfo(ToastUtils2.context, Session.tryToGetAccessToken(), new LoginHelper.FetchUserInfoCallback() {
            @Override
            public void onFailure(String errorCode) {
                AccountEntranceFragmentV2.this.onLoginComplete();
            }

            @Override
            public void onSuccess(UserInfoResp resp) {
                if (Session.getActiveSession() != null) {
                    Session.getActiveSession().setUserInfo(App.instance, resp.data);
                }
                AccountEntranceFragmentV2.this.onLoginComplete();
            }
        });
    }

    /**
     * Resets the free-trial first-enter time, then waits for SubscriptionManager to refresh before
     * checkFreeTrialAndRefresh decides how to reach swapSessionAndSyncCookies.
     */
    public void onLoginComplete() {
        FreeTrailCountDownUtils.getInstance().resetFirstEnterTime();
        SubscriptionManager.getInstance().refreshStateThen(App.instance, this::checkFreeTrialAndRefresh);
    }

    /**
     * A running free-trial countdown is stopped and the swap runs at once. Otherwise
     * refreshFirstSight gets a flag and swapSessionAndSyncCookies as the step to run next. The
     * flag is true only when FOSubscribeTestCAct is in the activity stack and the page is not an
     * avatar-type page. The page check uses the top activity when this fragment has no context.
     */
    private void checkFreeTrialAndRefresh() {
        if (FreeTrailCountDownUtils.getInstance().isCountingDown()) {
            FreeTrailCountDownUtils.getInstance().stopCountDown();
            swapSessionAndSyncCookies();
        } else {
            FreeTrailCountDownUtils.getInstance().refreshFirstSight((ActivityUtils.isActivityExistsInStack(FOSubscribeTestCAct.class)
                    && !FOSubscribeHelper.isAvatarTypePage(getContext() == null ? ActivityUtils.getTopActivity() : getContext())), this::swapSessionAndSyncCookies);
        }
    }

    /**
     * Page types sent as page_type in enter events and stored in viewModel.sourceTag.
     */
    private static final String ENTRANCE_PAGE_TYPE_HOME = "register";
    private static final String ENTRANCE_PAGE_TYPE_LOGIN = "login";
    private static final String ENTRANCE_PAGE_TYPE_REGISTER = "register";

    /**
     * Values for the button_positions property; buttonPosition holds one of these or login_email.
     */
    private static final String ENTRANCE_BUTTON_POSITION_SIGN_UP_EMAIL_NEXT = "sign_up_email_next";
    private static final String ENTRANCE_BUTTON_POSITION_SIGN_UP_EMAIL_DONE = "sign_up_email_done";
    private static final String ENTRANCE_BUTTON_POSITION_FACEBOOK = "facebook";
    private static final String ENTRANCE_BUTTON_POSITION_GOOGLE = "google";

    /**
     * Observer for viewModel.state; afterwards exactly one of the three layouts is visible. Moving
     * between LOGIN and CREATE_ACCOUNT carries a non-empty email across and always clears the
     * destination password. Only HOME and LOGIN send an enter event. Each call queues a new
     * height-adjust listener for the panel shown.
     */
    private void switchState(AccountEntranceState state) {
        homeLayout.setVisibility(state == AccountEntranceState.HOME ? View.VISIBLE : View.GONE);
        loginLayout.setVisibility(state == AccountEntranceState.LOGIN ? View.VISIBLE : View.GONE);
        createLayout.setVisibility(state == AccountEntranceState.CREATE_ACCOUNT ? View.VISIBLE : View.GONE);
        switch (state) {
            case HOME:
                adjustHomeLayoutHeight();
                KeyboardUtils.hideSoftInput(homeLayout);
                pageType = ENTRANCE_PAGE_TYPE_HOME;
                trackEnterEvent(launchFrom, ENTRANCE_PAGE_TYPE_HOME);
                break;
            case LOGIN:
                // An empty create email leaves a restored or typed login email as it is.
                if (!TextUtils.isEmpty(createEmailEditText.getText())) {
                    loginEmailEditText.setText(createEmailEditText.getText());
                }
                loginPasswordEditText.setText(null);
                adjustLoginLayoutHeight();
                pageType = ENTRANCE_PAGE_TYPE_LOGIN;
                trackEnterEvent(launchFrom, ENTRANCE_PAGE_TYPE_LOGIN);
                break;
            case CREATE_ACCOUNT:
                if (!TextUtils.isEmpty(loginEmailEditText.getText())) {
                    createEmailEditText.setText(loginEmailEditText.getText());
                }
                createPasswordEditText.setText(null);
                adjustCreateLayoutHeight();
                pageType = ENTRANCE_PAGE_TYPE_REGISTER;
                break;
        }
        viewModel.sourceTag = pageType;
    }

    /**
     * Click and enter events share this name; the action_type property tells them apart.
     */
    private static final String BUTTON_CLICK_EVENT_NAME = "fotor_mobile$click_up$login_register";
    private static final String PAGE_TYPE = "page_type";
    private static final String LAUNCH_FROM = "launch_from";
    private static final String PAGE_TYPE_ENTER = "enter";


    /**
     * Position of the last started action, for analytics; while empty, the login callbacks send no
     * click event. It is set when a Google, Facebook, email login or create action starts and is
     * never reset.
     */
    private String buttonPosition = "";

    /**
     * Stretches createSpaceView so the page fills the screen. It waits until more than
     * SizeUtils.dp2px(150.0F) pixels are free below createGoLoginTextView. Until then the listener stays
     * attached and runs on every layout pass, and each switch to this state adds another listener.
     * Example: screen height 2400, rect.bottom 1500, SizeUtils.dp2px(76.0F) of 228 and a 126 navigation bar
     * give 2400 - 1500 - 228 - 126 = 546. The check uses getAppScreenHeight while the size uses
     * getScreenHeight.
     */
    private void adjustCreateLayoutHeight() {
        createLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                createGoLoginTextView.getGlobalVisibleRect(rect);
                int height = ScreenUtils.getAppScreenHeight() - rect.bottom;
                if (height > SizeUtils.dp2px(150.0F)) {
                    ViewGroup.LayoutParams layoutParams = createSpaceView.getLayoutParams();
                    layoutParams.height = ScreenUtils.getScreenHeight() - rect.bottom - SizeUtils.dp2px(76.0F) - getNavigationBarHeight(getActivity());
                    createSpaceView.setLayoutParams(layoutParams);
                    createLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * One agreement flag for all three panels; it starts false for each fragment instance and only
     * toggleTermsCheck changes it.
     */
    boolean termsChecked = false;

    /**
     * Same technique as adjustCreateLayoutHeight, anchored on homeLoginTextView and sizing
     * homeSpaceView; each HOME switch adds another listener.
     */
    private void adjustHomeLayoutHeight() {
        homeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                homeLoginTextView.getGlobalVisibleRect(rect);
                int height = ScreenUtils.getAppScreenHeight() - rect.bottom;
                if (height > SizeUtils.dp2px(150.0F)) {
                    ViewGroup.LayoutParams layoutParams = homeSpaceView.getLayoutParams();
                    layoutParams.height = ScreenUtils.getScreenHeight() - rect.bottom - SizeUtils.dp2px(76.0F) - getNavigationBarHeight(getActivity());
                    homeSpaceView.setLayoutParams(layoutParams);
                    homeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * The home and login check buttons use these method references and the create button uses a
     * lambda; all three just toggle the shared flag.
     */
    private void onTermsCheckClick(View v) {
        toggleTermsCheck();
    }

    private void onLoginTermsCheckClick(View v) {
        toggleTermsCheck();
    }

    /**
     * Posted from the login click, so it runs on a later pass of the main thread's message queue,
     * after the click handling.
     */
    private void hideKeyboard() {
        KeyboardUtils.hideSoftInput(loginTextView);
    }

    /**
     * FastClickUtils.safeClick filters repeated taps. With terms unchecked the click is parked:
     * showTermsDialog receives v and replays it after acceptance. The sign_up_email_next click is
     * tracked before validation, so it is recorded even when the input is rejected.
     */
    private void onCreateButtonClick(View v) {
        if (FastClickUtils.safeClick()) {
            boolean isTermsChecked = isTermsChecked();
            if (!isTermsChecked) {
                showTermsDialog(v);
                return;
            }
            buttonPosition = ENTRANCE_BUTTON_POSITION_SIGN_UP_EMAIL_NEXT;
            if (!TextUtils.isEmpty(buttonPosition)) {
                trackClickEvent(buttonPosition, true);
            }
            this.submitCreateAccount();
        }
    }

    /**
     * success_message is added only for the google, facebook, login_email and sign_up_email_done
     * positions. Any other position, such as sign_up_email_next, sends the click without it, so
     * isSuccess has no effect there.
     */
    private void trackClickEvent(String buttonPosition, boolean isSuccess) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_type", "click");
        properties.put("position", launchFrom);
        properties.put("button_positions", buttonPosition);
        if (TextUtils.equals(ENTRANCE_BUTTON_POSITION_GOOGLE, buttonPosition) ||
                TextUtils.equals(ENTRANCE_BUTTON_POSITION_FACEBOOK, buttonPosition) ||
                TextUtils.equals("login_email", buttonPosition) || TextUtils.equals(ENTRANCE_BUTTON_POSITION_SIGN_UP_EMAIL_DONE, buttonPosition)) {
            properties.put("success_message", isSuccess);
        }
        AnalyticsHub.dispatchEvent(BUTTON_CLICK_EVENT_NAME, properties);
    }

    /**
     * Enter events carry the page type instead of a button position.
     */
    private void trackEnterEvent(String position, String pageType) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("action_type", PAGE_TYPE_ENTER);
        properties.put("position", position);
        properties.put(PAGE_TYPE, pageType);
        AnalyticsHub.dispatchEvent(BUTTON_CLICK_EVENT_NAME, properties);
    }

    private ImageView loginTermsCheckButton;

    /**
     * Subscribes switchState to the state LiveData for the view's lifecycle and syncs the check
     * buttons. It installs click, text and editor listeners and adds a single keyboard-tracking
     * layout listener to scrollView.
     */
    private void initListener() {

        viewModel.state.observe(getViewLifecycleOwner(), this::switchState);

        homeTermsCheckButton.setSelected(termsChecked);
        loginTermsCheckButton.setSelected(termsChecked);
        createTermsCheckButton.setSelected(termsChecked);

        homeTermsCheckButton.setOnClickListener(this::onTermsCheckClick);
        loginTermsCheckButton.setOnClickListener(this::onLoginTermsCheckClick);
        createTermsCheckButton.setOnClickListener(v -> toggleTermsCheck());
        // The keyboard is hidden on every tap, including one that safeClick rejects.
        loginTextView.setOnClickListener(v -> {
            loginTextView.post(this::hideKeyboard);
            if (FastClickUtils.safeClick()) {
                boolean isTermsChecked = isTermsChecked();
                if (!isTermsChecked) {
                    showTermsDialog(v);
                    return;
                }
                buttonPosition = "login_email";
                validateLoginForm();
            }
        });

        createButton.setOnClickListener(this::onCreateButtonClick);
        // Any edit clears the error state left by the last submit. createButton is enabled only
        // when both fields are non-empty, judged on untrimmed text, so a field of spaces enables
        // it and validation then sees the trimmed value.
        createPasswordEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            protected void onAfterTextChanged(Editable s) {
                createPasswordHintView.setVisibility(View.GONE);
                createPasswordEditText.setSelected(false);

                createPasswordEditText.setActivated(!TextUtils.isEmpty(s));
                createButton.setEnabled(!TextUtils.isEmpty(createEmailEditText.getText()) && !TextUtils.isEmpty(createPasswordEditText.getText()));
            }
        });
        createEmailEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            protected void onAfterTextChanged(Editable s) {
                createEmailHintView.setVisibility(View.GONE);
                createEmailEditText.setSelected(false);

                createEmailEditText.setActivated(!TextUtils.isEmpty(s));
                createButton.setEnabled(!TextUtils.isEmpty(createEmailEditText.getText()) && !TextUtils.isEmpty(createPasswordEditText.getText()));
            }
        });

        // The same rules as the create watchers, enabling loginTextView from the two login fields.
        loginEmailEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            protected void onAfterTextChanged(Editable s) {
                loginEmailHintView.setVisibility(View.GONE);
                loginEmailEditText.setSelected(false);

                loginTextView.setEnabled(!TextUtils.isEmpty(loginEmailEditText.getText()) && !TextUtils.isEmpty(loginPasswordEditText.getText()));

                loginEmailEditText.setActivated(!TextUtils.isEmpty(s));
            }
        });
        loginPasswordEditText.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            protected void onAfterTextChanged(Editable s) {
                loginPasswordHintView.setVisibility(View.GONE);
                loginPasswordEditText.setSelected(false);
                loginTextView.setEnabled(!TextUtils.isEmpty(loginEmailEditText.getText()) && !TextUtils.isEmpty(loginPasswordEditText.getText()));
                loginPasswordEditText.setActivated(!TextUtils.isEmpty(s));
            }
        });


        // The IME next action on an email field moves focus to its password field.
        loginEmailEditText.setOnEditorActionListener(this::onLoginEmailEditorAction);
        createEmailEditText.setOnEditorActionListener(this::onCreateEmailEditorAction);

        // 监听键盘弹出和弹下
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                scrollView.getWindowVisibleDisplayFrame(rect);
                Rect anchorRect = new Rect();
                if (viewModel.state.getValue() == AccountEntranceState.CREATE_ACCOUNT) {
                    createGoLoginTextView.getGlobalVisibleRect(anchorRect);
                } else if (viewModel.state.getValue() == AccountEntranceState.LOGIN) {
                    signUpTextView.getGlobalVisibleRect(anchorRect);
                }
                if (rect.height() < ScreenUtils.getAppScreenHeight() * 0.8) {
                    int distance = rect.bottom - anchorRect.bottom;
                    Log.d(TAG, "onGlobalLayout() called  键盘弹出" + rect + "anchorRect" + anchorRect + "distance" + distance);
                    if (distance < 0) {
                        scrollView.setTranslationY(distance);
                    }
                } else {
                    Log.d(TAG, "onGlobalLayout() called  键盘收起" + rect.height() + "anchorRect" + anchorRect);
                    scrollView.setTranslationY(0);
                    if (getActivity() != null) {
                        View currentFocus = getActivity().getCurrentFocus();
                        if (currentFocus != null) {
                            currentFocus.clearFocus();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returning true consumes the next action; any other action falls through to default handling.
     */
    private boolean onLoginEmailEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            loginPasswordEditText.requestFocus();
            return true;
        }
        return false;
    }

    private boolean onCreateEmailEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            createPasswordEditText.requestFocus();
            return true;
        }
        return false;
    }

    private static final String ENTRANCE_BUTTON_POSITION_FORGOT_PASSWORD = "forgot_password";

    /**
     * For Google and Facebook, buttonPosition is set before the terms check, so it is set even
     * when the terms dialog interrupts. Those calls pass null to showTermsDialog, so after
     * accepting, the user has to tap again.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginGoogleLayout:
            case R.id.home_login_google:
            case R.id.create_login_google:
                if (FastClickUtils.safeClick()) {
                    buttonPosition = ENTRANCE_BUTTON_POSITION_GOOGLE;
                    boolean isTermsChecked = isTermsChecked();
                    if (!isTermsChecked) {
                        showTermsDialog(null);
                        return;
                    }
                    // Google sign-in is handed to the host. Nothing happens if the host does not
                    // implement AccountEntranceHost.
                    if (loginListener != null) {
                        loginListener.startGoogleSignIn(loadingDialog);
                    }
                }
                break;
            case R.id.loginFacebookLayout:
            case R.id.homeFacebookLayout:
            case R.id.createFacebookLayout:
                if (FastClickUtils.safeClick()) {
                    buttonPosition = ENTRANCE_BUTTON_POSITION_FACEBOOK;
                    boolean isTermsChecked = isTermsChecked();
                    if (!isTermsChecked) {
                        showTermsDialog(null);
                        return;
                    }
                    // An existing Facebook token is reused only if it was granted the email
                    // permission. Otherwise a new login starts and returns through
                    // onActivityResult and facebookLoginCallback.
                    AccessToken lastAccessToken = AccessToken.getCurrentAccessToken();
                    if (lastAccessToken != null
                            && lastAccessToken.getPermissions().contains("email")) {
                        loginWithFacebookToken(lastAccessToken.getToken());
                    } else {
                        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FacebookUtil.READ_PERMISSIONS));
                    }
                }
                break;
            // Register needs no terms flag; it only switches panels and records sign_up_email with
            // success false.
            case R.id.homeRegister:
                viewModel.setState(AccountEntranceState.CREATE_ACCOUNT);
                trackClickEvent("sign_up_email", false);
                break;
            // Prefills the untrimmed typed email; a result for request 145 brings back an email
            // that onActivityResult applies.
            case R.id.tv_forget_pass:
                Intent intent = new Intent(getContext(), AccountForgetPwdActivity.class);
                intent.putExtra("email", loginEmailEditText.getText().toString());
                startActivityForResult(intent, 145);
                trackClickEvent(ENTRANCE_BUTTON_POSITION_FORGOT_PASSWORD, false);
                break;

        }
    }

    /**
     * The view model is scoped to this fragment. launchFrom is read from arguments only after
     * bindViews, so viewModel.position gets the final value.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_account_v2, container, false);
        viewModel = ViewModelProviders.of(this).get(AccountEntranceViewModel.class);
        bindViews(rootView);
        if (getArguments() != null && getArguments().containsKey(LAUNCH_FROM)) {
            launchFrom = getArguments().getString(LAUNCH_FROM);
        }
        viewModel.position = launchFrom;
        return rootView;
    }

    /**
     * Request code that onActivityResult matches for the Google sign-in result.
     */
    private static final int REQUEST_CODE_GOOGLE_LOGIN = 0x2306;

    /**
     * Every result goes to the Facebook CallbackManager first, whatever the request code. For
     * Google, the host activity is notified before the result is parsed, and the cast needs it to
     * be an AccountEntranceActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_GOOGLE_LOGIN) {
            ((AccountEntranceActivity) getActivity()).onGoogleSignInResult();

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                // A missing account or empty server auth code counts as failure. The progress is
                // dismissed here because no token callback will run.
                if (account != null && !TextUtils.isEmpty(account.getServerAuthCode())) {
                    loginWithGoogleToken(account.getServerAuthCode());
                } else {
                    AccountAlertUtils.showToast(getContext(), R.string.response_error_code_999);
                    loadingDialog.dismissProgress();
                    trackClickEvent(ENTRANCE_BUTTON_POSITION_GOOGLE, false);
                }
            } catch (ApiException e) {
                loadingDialog.dismissProgress();
                e.printStackTrace();
                // A user cancellation still dismisses and tracks a failed click but shows no
                // toast.
                if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    AccountAlertUtils.showToast(getContext(), R.string.response_error_code_999);
                }
                trackClickEvent(ENTRANCE_BUTTON_POSITION_GOOGLE, false);
            }
        } else if (requestCode == 342) {
            if (resultCode == Activity.RESULT_OK) {
                if (loginListener != null) {
                    loginListener.onLoginFinished();
                }
                if (!TextUtils.isEmpty(buttonPosition)) {
                    trackClickEvent(buttonPosition, true);
                }
            } else if (resultCode == 104) {
                loginEmailEditText.setText(createEmailEditText.getText());
                viewModel.setState(AccountEntranceState.LOGIN);
                if (!TextUtils.isEmpty(buttonPosition)) {
                    trackClickEvent(buttonPosition, false);
                }
            }
        } else if (requestCode == 145 && resultCode == Activity.RESULT_OK && data != null) {
            String email = data.getStringExtra("email");
            if (viewModel.state.getValue() == AccountEntranceState.LOGIN) {
                loginEmailEditText.setText(email);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // loginListener stays null when the host does not implement AccountEntranceHost; every use checks for null.
        if (context instanceof AccountEntranceHost) {
            this.loginListener = (AccountEntranceHost) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the host here means a late swapSessionAndSyncCookies response skips
        // onLoginFinished.
        this.loginListener = null;
    }

    /**
     * Negative leaves the terms unchecked. Positive toggles termsChecked, which becomes true
     * because callers open this only while it is false, then replays the click on termsCheckButton
     * when one was given. Agreement links open through the view model.
     */
    private void showTermsDialog(View termsCheckButton) {
        AccountAlertUtils.showTermsCheckedDialog(getChildFragmentManager(), new AccountTermsCheckedDialog.Listener() {
            @Override
            public void onNegative(AccountTermsCheckedDialog dialog) {
            }

            @Override
            public void onPositive(AccountTermsCheckedDialog dialog) {
                toggleTermsChecked(AccountEntranceFragmentV2.this);
                if (termsCheckButton != null) {
                    termsCheckButton.performClick();
                }
            }

            @Override
            public void onAgreementLinkClick(AccountTermsCheckedDialog dialog, boolean isPrivate) {
                viewModel.openAgreement(isPrivate, getActivity());
            }
        });
    }

    /**
     * The negative button text is empty and both buttons just dismiss. It uses the activity's
     * fragment manager, unlike the other alerts here, and returns without showing anything when
     * there is no activity.
     */
    private void showBlackListDialog() {
        String tips = getString(R.string.dialog_content_login_black_list);
        String okBtnText = getString(R.string.stirngOk);
        if (getActivity() == null) {
            return;
        }
        FotorActionDialog fotorActionDialog = FotorActionDialog.newInstance(
                "",
                tips,
                okBtnText,
                "",
                true,
                new FotorActionDialog.ActionDialogListener() {
                    @Override
                    public void onNevButtonClick(FotorActionDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPovButtonClick(FotorActionDialog dialog) {
                        dialog.dismiss();
                    }
                });

        fotorActionDialog.show(getActivity().getSupportFragmentManager(), "exit");
    }

    /**
     * Static bridges let the anonymous callbacks call private members of a given fragment.
     */
    static void trackButtonClick(AccountEntranceFragmentV2 accountEntranceFragmentV2, String buttonPosition, boolean success) {
        accountEntranceFragmentV2.trackClickEvent(buttonPosition, success);
    }

    static void toggleTermsChecked(AccountEntranceFragmentV2 accountEntranceFragmentV2) {
        accountEntranceFragmentV2.toggleTermsCheck();
    }

    static void onAccountBlacklisted(AccountEntranceFragmentV2 fragment) {
        fragment.showBlackListDialog();
    }

    /**
     * Returns the system navigation_bar_height dimension in pixels, or 0 when hasNavigationBar
     * reports no bar or the resource id is not found.
     */
    public int getNavigationBarHeight(Context activity) {
        if (hasNavigationBar(activity)) {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    /**
     * 检查是否存在NavigationBar
     */
    public boolean hasNavigationBar(Context activity) {
        Resources rs = activity.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = rs.getBoolean(id);
            // check override flag
            String sNavBarOverride = getQemuMainKeysProperty();
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            return !ViewConfiguration.get(activity).hasPermanentMenuKey();
        }
    }


    /**
     * Flips the shared flag and mirrors it to all three check buttons through their selected
     * state, so the panels always agree.
     */
    private void toggleTermsCheck() {
        termsChecked = !termsChecked;
        homeTermsCheckButton.setSelected(termsChecked);
        loginTermsCheckButton.setSelected(termsChecked);
        createTermsCheckButton.setSelected(termsChecked);
    }

    /**
     * Returns whether a saved email was put into the login field; an empty or missing value writes
     * nothing.
     */
    private boolean restoreSavedEmail() {
        final String email = AccountNavigator.getLastLoginAccount();
        if (!TextUtils.isEmpty(email)) {
            loginEmailEditText.setText(email);
            return true;
        }
        return false;
    }

    /**
     * Same technique as adjustCreateLayoutHeight, anchored on signUpTextView and sizing
     * loginSpaceView; each LOGIN switch adds another listener.
     */
    private void adjustLoginLayoutHeight() {
        loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                signUpTextView.getGlobalVisibleRect(rect);
                int height = ScreenUtils.getAppScreenHeight() - rect.bottom;
                if (height > SizeUtils.dp2px(150.0F)) {
                    ViewGroup.LayoutParams layoutParams = loginSpaceView.getLayoutParams();
                    layoutParams.height = ScreenUtils.getScreenHeight() - rect.bottom - SizeUtils.dp2px(76.0F) - getNavigationBarHeight(getActivity());
                    loginSpaceView.setLayoutParams(layoutParams);
                    loginLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

}
