/*
 * Runs a combined login and sign-up screen, with an email/password form, a terms/privacy checkbox
 * that gates submission, and Facebook and Google login buttons. The first onResume sets
 * isLoginMode from the last login email, which makes a returning user start in login mode, and the
 * toggle buttons flip it afterwards. attemptSubmit uses isLoginMode to choose between the email
 * login and email sign-up requests. Every successful path builds a Session from the returned
 * access token, broadcasts the session change and calls the host's onLoginSuccess. Facebook
 * results come back through facebookCallbackManager and Google results through request code 8966,
 * and both are fed from onActivityResult.
 */
package com.caldebex.fotor.account.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.caldebex.fotor.App;
import com.caldebex.fotor.account.AccountEntranceActivity;
import com.caldebex.fotor.account.AccountForgetPwdActivity;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.webview.WebViewActivity;
import com.caldebex.fotorsdk.account.LoginResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.FotorApi;
import com.caldebex.fotorsdk.api.WebUrls;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.imagepicker.pref.ImagePickerPreferences;
import com.caldebex.fotorsdk.imagepicker.utils.FacebookUtil;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.tradplus.ads.AccountApi;
import com.tradplus.ads.AccountEntranceCallback;
import com.tradplus.ads.LoginLauncher;
import com.tradplus.ads.ProgressDialogHelper;
import com.tradplus.ads.ThirdPartyLoginHelper;
import com.tradplus.ads.ToastDialogHelper;

import java.util.Arrays;

/**
 * 帐号登陆页面
 */
public class AccountEntranceFragment extends Fragment implements View.OnClickListener, ThirdPartyLoginHelper.OnLoginClickListener {

    private final String tag = AccountEntranceFragment.class.getSimpleName();
    private final LoggerFactory.Logger logger = LoggerFactory.createLogger(tag, LoggerFactory.LoggerType.CONSOLE);

    /**
     * Set in onAttach only when the host implements AccountEntranceCallback and cleared in
     * onDestroy, so every use is null-checked.
     */
    private AccountEntranceCallback listener;

    /**
     * True from onCreate until onDestroy; a sign-up failure that arrives after destruction checks
     * this so it does not switch modes or touch the inputs.
     */
    private boolean isActive = false;
    private CallbackManager facebookCallbackManager;

    /**
     * True means login and false means sign-up; first set by loadSavedEmail on the first resume
     * and flipped only by toggleLoginMode.
     */
    private boolean isLoginMode;

    private ThirdPartyLoginHelper thirdPartyLoginHelper;

    private String contestName;

    private CheckBox agreePolicyCheckBox;
    // login and signup buttton
    private View loginContainer;
    protected TextView loginSignUpButton;

    //The sign up mode button
    private FotorTextView signUpButton;
    //The login mode button
    private LinearLayout loginButton;
    /**
     * Email输入框和密码输入框
     */
    protected FotorAnimHintEditTextView emailInput;
    protected FotorAnimHintEditTextView passwordInput;

    protected String savedEmail;
    protected String savedPassword;

    protected FotorTextView forgetPasswordView;

    private ProgressDialogHelper loadingHelper;

    /**
     * Mirrors the policy checkbox for the current mode and gates the submit button, the keyboard
     * Done action and the third-party buttons.
     */
    private boolean submitEnabled = true;

    /**
     * Each mode keeps its own checkbox state; for example, unchecking in login mode leaves
     * submitEnabledInSignUp true, so switching to sign-up re-checks the box and re-enables the
     * button.
     */
    private boolean submitEnabledInLogin = true;
    private boolean submitEnabledInSignUp = true;

    /**
     * Makes loadSavedEmail run once, so later resumes do not undo a mode the user picked.
     */
    private boolean firstResume = true;

    private ProfileTracker profileTracker;

    /**
     * A success that has a token starts the server-side Facebook login, a cancel is ignored, and
     * an authorization error gets its own message while any other error shows the generic error
     * toast.
     */
    private final FacebookCallback<LoginResult> facebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {

            AccessToken accessToken = loginResult.getAccessToken();

            if (accessToken != null) {
                loginWithFacebook(accessToken.getToken());
            }
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onError(FacebookException error) {
            if (error != null) {
                logger.error(error);

                if (error instanceof FacebookAuthorizationException) {
                    ToastDialogHelper.showFacebookAuthorizationError(getContext());
                } else {
                    ToastDialogHelper.showToast(getContext(), R.string.response_error_code_999);
                }
            }
        }
    };

    boolean loginPending = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            contestName = args.getString("extra_contest_name");
        }

        // The SDK must be initialized before the CallbackManager and LoginManager below are used.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getContext().getApplicationContext());
        }

        isActive = true;

        loadingHelper = new ProgressDialogHelper(getActivity());

        facebookCallbackManager = CallbackManager.Factory.create();

        // Registers on the shared LoginManager; results reach facebookCallback only when
        // onActivityResult forwards them to facebookCallbackManager.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallback);

        // A Facebook ProfileTracker starts tracking when constructed, and onDestroy stops it; each
        // new non-null profile stores its name in the picker preferences.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                if (newProfile != null) {
                    logger.debug("userinfo:" + newProfile);
                    ImagePickerPreferences.setFacebookUsername(getContext(), newProfile.getName());
                }
            }
        };
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View signUpPage = inflater.inflate(R.layout.account_sign_up_page, container, false);

        initViews(signUpPage);

        return signUpPage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
        isActive = false;
        if (profileTracker != null) {
            profileTracker.stopTracking();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AccountEntranceCallback) {
            listener = (AccountEntranceCallback) context;
        }
    }

    /**
     * Init the views
     */
    private void initViews(View content) {
        // Passing this fragment as the OnLoginClickListener routes the helper's buttons to
        // onFacebookLoginClicked and onGoogleLoginClicked.
        thirdPartyLoginHelper = new ThirdPartyLoginHelper(content, this);
        thirdPartyLoginHelper.init();

        FotorTextView agreeProtocolTV = (FotorTextView) content.findViewById(R.id.login_terms_of_service_link);

        String agreeProtocolStr = getString(R.string.accounts_entrance_login_agree_protocol);
        SpannableStringBuilder builder = new SpannableStringBuilder(agreeProtocolStr);

        String termsOfService = getString(R.string.string_terms_of_service);
        String privacyPolicy = getString(R.string.string_privacy_policy);

        // indexOf finds the first occurrence, and the end index is the start plus the length; for
        // example, a start of 11 and a 16-character phrase give the span 11 to 27. A result of -1
        // means the phrase is absent, and its span is skipped.
        int termsStartIndex = agreeProtocolStr.indexOf(termsOfService);
        int termsEndIndex = termsStartIndex + termsOfService.length();

        int privacyStartIndex = agreeProtocolStr.indexOf(privacyPolicy);
        int privacyEndIndex = privacyStartIndex + privacyPolicy.length();

        if (termsStartIndex != -1) {
            // terms of service
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(content.getContext(), R.color.fotor_controlNormal_light)), termsStartIndex, termsEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    openWebPage(true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, termsStartIndex, termsEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (privacyStartIndex != -1) {
            // privacy policy
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(content.getContext(), R.color.fotor_controlNormal_light)), privacyStartIndex, privacyEndIndex,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View v) {
                    openWebPage(false);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, privacyStartIndex, privacyEndIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // ClickableSpans receive taps only when the TextView uses LinkMovementMethod.
        agreeProtocolTV.setMovementMethod(LinkMovementMethod.getInstance());
        agreeProtocolTV.setText(builder);

        agreePolicyCheckBox = (CheckBox) content.findViewById(R.id.accounts_agree_policy);
        // Unchecking the box disables the submit button and the third-party buttons for the
        // current mode only.
        agreePolicyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isLoginMode) {
                    submitEnabledInLogin = isChecked;
                    submitEnabled = submitEnabledInLogin;
                } else {
                    submitEnabledInSignUp = isChecked;
                    submitEnabled = submitEnabledInSignUp;
                }

                // updateSubmitState calls setChecked with the value just received; an unchanged
                // value does not fire this listener again, so there is no loop.
                updateSubmitState();

                thirdPartyLoginHelper.setEnabled(submitEnabled);
            }
        });

        //Init the login and signup buttons
        loginContainer = content.findViewById(R.id.account_login_container);
        loginContainer.setOnClickListener(this);

        loginSignUpButton = (TextView) content.findViewById(R.id.btnLoginSignUp);
        loginSignUpButton.setOnClickListener(this);

        signUpButton = (FotorTextView) content.findViewById(R.id.account_signup__btn);
        signUpButton.setOnClickListener(this);
        loginButton = (LinearLayout) content.findViewById(R.id.account_login_btn);
        loginButton.setOnClickListener(this);

        emailInput = (FotorAnimHintEditTextView) content.findViewById(R.id.account_login_email);
        // Turning off view-state saving stops Android from restoring typed text on recreation;
        // restoreSavedCredentials fills the fields instead.
        emailInput.setErrorEnable(true);
        emailInput.getEditText().setSaveEnabled(false);

        passwordInput = (FotorAnimHintEditTextView) content.findViewById(R.id.account_login_password);
        passwordInput.setErrorEnable(true);
        passwordInput.getEditText().setSaveEnabled(false);
        // Done submits only while submitEnabled is true; returning false otherwise lets the IME
        // handle the action normally.
        passwordInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (submitEnabled) {
                        attemptSubmit();
                        return true;
                    }
                }
                return false;
            }
        });

        forgetPasswordView = (FotorTextView) content.findViewById(R.id.tvForgetPassword);
        forgetPasswordView.setOnClickListener(this);
    }

    /**
     * Shared by the Facebook and Google paths; the stored type goes into the created access token,
     * and on success it also calls onThirdPartyLogin, which the email paths do not.
     */
    private class LoginCallback implements ApiRequests.ResponseCallback<LoginResp> {
        private final int loginType;

        LoginCallback(int type) {
            loginType = type;
        }

        @Override
        public void onSuccessed(LoginResp loginResp) {
            loadingHelper.dismissProgress();
            Session.createWithAccessToken(loginResp.createAccessTokenObj(loginType), App.instance);
            SessionChangedReceiver.sendToTarget(getContext(), Session.getActiveSession(), 0);

            LoginLauncher.onThirdPartyLogin();
            if (listener != null) {
                listener.onLoginSuccess();
            }
        }

        @Override
        public void onFailure(String errorCode) {
            loadingHelper.dismissProgress();
            ToastDialogHelper.showResponseError(getContext(), errorCode);
        }
    }

    /**
     * Shows the button that switches to the other mode and hides the current one; INVISIBLE keeps
     * the layout space, so the form does not shift between modes.
     */
    private void updateModeUi() {
        int tvTitleResId = isLoginMode ? R.string.accounts_entrance_page_title_login : R.string.accounts_entrance_page_title_sign_up;

        int loginTextId;
        int loginBackground;
        if (isLoginMode) {
            loginTextId = R.string.accounts_log_in_btn_text;
            loginBackground = R.drawable.raised_btn_ripple_background_black;
            loginButton.setVisibility(View.INVISIBLE);
            signUpButton.setVisibility(View.VISIBLE);

        } else {
            loginTextId = R.string.accounts_entrance_page_title_sign_up;
            loginBackground = R.drawable.raised_btn_ripple_background;
            loginButton.setVisibility(View.VISIBLE);
            signUpButton.setVisibility(View.INVISIBLE);
        }
        loginSignUpButton.setText(loginTextId);
        loginSignUpButton.setBackgroundResource(loginBackground);
        if (listener != null) {
            listener.setPageTitle(getString(tvTitleResId));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads the saved email before the mode is read below, because loadSavedEmail sets
        // isLoginMode on the first resume.
        if (firstResume) {
            loadSavedEmail();
            firstResume = false;
        }

        if (isLoginMode) {
            forgetPasswordView.setVisibility(View.VISIBLE);
        } else {
            forgetPasswordView.setVisibility(View.GONE);
        }
        // The mode UI and the field contents are refreshed on every resume, after the
        // forgot-password visibility is set.
        updateModeUi();
        restoreSavedCredentials();
    }

    /**
     * A non-empty last login email puts the screen in login mode and keeps the email for
     * prefilling; otherwise it starts in sign-up mode.
     */
    private void loadSavedEmail() {
        String email = LoginLauncher.getLastLoginEmail();
        if (!TextUtils.isEmpty(email)) {
            isLoginMode = true;
            savedEmail = email;
        } else {
            isLoginMode = false;
        }
    }

    /**
     * Shows a cancelable progress dialog whose cancel aborts the Volley request. On success it
     * clears the password, hides the keyboard and remembers the email for the next visit.
     */
    private void loginWithEmail(final String email, final String password) {
        loadingHelper.showProgressCancelable(true);
        final Request request = AccountApi.loginWithUsername(getContext(), email, password, new ApiRequests.ResponseCallback<LoginResp>() {
            @Override
            public void onSuccessed(LoginResp loginResp) {
                loadingHelper.dismissProgress();
                logger.debug("login success:" + loginResp);
                Session.createWithAccessToken(loginResp.createAccessTokenObj(0), App.instance);
                SessionChangedReceiver.sendToTarget(getContext(), Session.getActiveSession(), 0);
                passwordInput.getEditText().setText("");

                View focuseView = getActivity().getCurrentFocus();
                if (focuseView != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(focuseView.getWindowToken(), 0);
                }

                LoginLauncher.saveLastLoginEmail(email);
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                loadingHelper.dismissProgress();
                // An invalid login and an invalid account both show the same message dialog; too
                // many attempts gets its own dialog, and any other code goes to the generic
                // response-error handler.
                if (ResponseCodes.isInvalidLoginError(errorCode) || ResponseCodes.isInvalidAccountError(errorCode)) {
                    ToastDialogHelper.showMessageDialog(getContext(), getChildFragmentManager(), getString(R.string.response_error_code_051));
                } else if (ResponseCodes.isLoginTooManyTimesError(errorCode)) {
                    ToastDialogHelper.showMessageDialog(getContext(), getChildFragmentManager(), getString(R.string.login_more_times));
                } else {
                    ToastDialogHelper.showResponseError(getContext(), errorCode);
                }
            }
        });

        // The cancel listener is attached after the request is built, so it can reference the
        // request.
        loadingHelper.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (request != null) {
                    request.cancel();
                }
            }
        });
    }

    /**
     * Login with facebook token
     */
    private void loginWithFacebook(String accessToken) {
        logger.debug("loginWithFacebook");
        // Unlike the email paths, the Facebook progress dialog cannot be cancelled, and no request
        // is kept to abort.
        loadingHelper.showProgressCancelable(false);
        // 1: facebook login type
        AccountApi.loginWithFacebook(getContext(), accessToken, new LoginCallback(1));
    }

    /**
     * No progress dialog is shown here; LoginCallback dismisses loadingHelper on both success and
     * failure.
     */
    private void loginWithGoogle(String pAuthCode) {
        logger.debug("loginWithGoogle");
        // 3: google login type
        FotorApi.loginByAuthCode(getContext(), pAuthCode, new LoginCallback(3));
    }

    /**
     * Sends the email sign-up request with an empty fourth argument and sets loginType 0 on the
     * returned token before creating the session. On success it also saves the email as the last
     * login.
     */
    public void signUpWithEmail(final String email, final String password) {
        loadingHelper.showProgressCancelable(true);
        final Request request = AccountApi.loginWithEmail(getContext(), email, password, "", new ApiRequests.ResponseCallback<LoginResp>() {
            @Override
            public void onSuccessed(LoginResp loginResp) {
                loginPending = false;

                com.caldebex.fotorsdk.account.pojo.AccessToken newToken = loginResp.data;
                newToken.loginType = 0;
                Session.createWithAccessToken(newToken, App.instance);
                SessionChangedReceiver.sendToTarget(getContext(), Session.getActiveSession(), 0);
                LoginLauncher.saveLastLoginEmail(email);
                loadingHelper.dismissProgress();
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }

            @Override
            public void onFailure(String errorCode) {
                loginPending = false;
                ToastDialogHelper.showResponseError(getContext(), errorCode);
                loadingHelper.dismissProgress();
                // If the email already exists while the fragment is alive, it switches to login
                // mode and refills the email, so the user only has to re-enter the password.
                if (ResponseCodes.isEmailExistError(errorCode) && isActive) {
                    toggleLoginMode();
                    savedEmail = email;
                    restoreSavedCredentials();
                }
            }
        });

        loadingHelper.getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (request != null) {
                    request.cancel();
                }
            }
        });
    }

    /**
     * Restore the UserName if possible.
     */
    private void restoreSavedCredentials() {
        // The email is prefilled only in login mode, so sign-up mode keeps its empty email field.
        if (isLoginMode && !TextUtils.isEmpty(savedEmail)) {
            emailInput.getEditText().setText(savedEmail);
        }

        if (!TextUtils.isEmpty(savedPassword)) {
            passwordInput.getEditText().setText(savedPassword);
        }
    }

    /**
     * Uses the decor view's window token, so it works whichever view has focus; any exception is
     * printed and ignored.
     */
    private void hideKeyboard() {
        try {
            Activity activity = getActivity();
            if (activity != null) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView()
                        .getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the in-app web view with the terms URL when openTerms is true, otherwise with the
     * privacy URL.
     */
    private void openWebPage(boolean openTerms) {
        // Open the terms of service or privacy policy webpage
        Intent webIntent = new Intent(getContext(), WebViewActivity.class);

        if (openTerms) {
            webIntent.putExtra("extra_web_url", WebUrls.getTermsOfServiceUrl());
        } else {
            webIntent.putExtra("extra_web_url", WebUrls.getPrivacyPolicyUrl());
        }

        startActivity(webIntent);
    }

    private void onFacebookLoginClick() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        // Reuses the current Facebook token only if it already grants the email permission;
        // otherwise it asks for read permissions, and that result returns through onActivityResult
        // to facebookCallback.
        if (accessToken != null && accessToken.getPermissions().contains("email")) {
            loginWithFacebook(accessToken.getToken());
        } else {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FacebookUtil.READ_PERMISSIONS));
        }
    }

    @Override
    public void onFacebookLoginClicked(View v) {
        onFacebookLoginClick();
    }

    /**
     * Always clears the password. Entering login mode keeps a typed email or fills savedEmail and
     * moves focus to the password, while entering sign-up mode clears the email. Then it restores
     * the submit flag of the new mode and syncs the title, buttons, checkbox and third-party
     * buttons.
     */
    private void toggleLoginMode() {
        isLoginMode = !isLoginMode;

        emailInput.requestFocus();
        passwordInput.getEditText().setText("");
        if (isLoginMode) {
            if (!TextUtils.isEmpty(emailInput.getEditText().getText().toString())) {
                passwordInput.requestFocus();
            } else if (!TextUtils.isEmpty(savedEmail)) {
                emailInput.getEditText().setText(savedEmail);
                passwordInput.requestFocus();
            }

            forgetPasswordView.setVisibility(View.VISIBLE);
            submitEnabled = submitEnabledInLogin;
        } else {
            emailInput.getEditText().setText("");
            forgetPasswordView.setVisibility(View.GONE);
            submitEnabled = submitEnabledInSignUp;
        }
        updateModeUi();
        updateSubmitState();
        if (thirdPartyLoginHelper != null) {
            thirdPartyLoginHelper.setEnabled(submitEnabled);
        }
    }

    /**
     * Keeps the submit button and the checkbox consistent with submitEnabled, which matters after
     * a mode switch restores that mode's flag.
     */
    private void updateSubmitState() {
        loginSignUpButton.setEnabled(submitEnabled);
        agreePolicyCheckBox.setChecked(submitEnabled);
    }

    @Override
    public void onGoogleLoginClicked(View v) {
        if (listener != null) {
            listener.startGoogleLogin(loadingHelper);
        }
    }

    /**
     * Every click hides the keyboard first; the first two branches match by view id, and the
     * others compare against stored view references.
     */
    @Override
    public void onClick(View v) {
        hideKeyboard();

        int vId = v.getId();
        if (vId == R.id.btnLoginSignUp) {
            attemptSubmit();
        } else if (vId == R.id.account_signup__btn || vId == R.id.account_login_btn) {
            toggleLoginMode();
        } else if (v == forgetPasswordView) {
            // go to reset password activity
            Intent intent = new Intent(getContext(), AccountForgetPwdActivity.class);
            startActivity(intent);
        } else if (v == loginContainer) {
            View focuseView = getActivity().getCurrentFocus();
            if (focuseView != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(focuseView.getWindowToken(), 0);
            }
        }
    }

    /**
     * The email is trimmed but the password is not. Both checks always run, so both fields can
     * show errors at once, and a request is sent only when both pass.
     */
    public void attemptSubmit() {
        String email = emailInput.getEditText().getText().toString().trim();
        String password = passwordInput.getEditText().getText().toString();

        AccountTextVerifyUtils.VerifyResult emailVerify = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyEmail(emailVerify, email);
        if (!emailVerify.valid) {
            emailInput.setError(emailVerify.errorResId);
        }

        AccountTextVerifyUtils.VerifyResult pwdverify = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyPassword(pwdverify, password);
        if (!pwdverify.valid) {
            passwordInput.setError(pwdverify.errorResId);
        }

        if (emailVerify.valid && pwdverify.valid) {
            // 登录
            if (isLoginMode) {
                loginWithEmail(email, password);
            } else {
                signUpWithEmail(email, password);
            }
        }
        logger.debug("tv login");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook manager first; it acts only on its own request codes.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        // Google sign-in result
        if (requestCode == 8966) {
            ((AccountEntranceActivity) getActivity()).onGoogleSignInResult();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null && !TextUtils.isEmpty(account.getServerAuthCode())) {
                    loginWithGoogle(account.getServerAuthCode());
                } else {
                    ToastDialogHelper.showToast(getContext(), R.string.response_error_code_999);
                    loadingHelper.dismissProgress();
                }
            } catch (ApiException exception) {
                loadingHelper.dismissProgress();
                exception.printStackTrace();
                ToastDialogHelper.showToast(getContext(), R.string.response_error_code_999);
            }
        }
    }
}
