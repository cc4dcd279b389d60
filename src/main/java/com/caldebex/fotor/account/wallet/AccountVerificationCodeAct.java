/*
 * Confirms an email address with a code sent to it, for one of three flows chosen by the "type"
 * extra that the static start methods set: registration, changing the email, or binding an email.
 * Each start method launches this screen for a result with request code 342. initView reads the
 * extras, starts a 61 s resend countdown and enables submit only while the code field is
 * non-empty. onSubmitClick runs the request for the current type under a cancelable progress
 * dialog. A successful registration creates a session, fetches the user's info, refreshes
 * subscription and free-trial state, and then swaps in a web session cookie before finishing with
 * RESULT_OK. A change of email returns to AccountManagementAct, and a bind finishes with
 * RESULT_OK.
 */
package com.caldebex.fotor.account.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bytedance.sdk.component.d.c.a.a.ZemU.nWYE;
import com.caldebex.fotor.App;
import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.MyRNActivity;
import com.caldebex.fotor.settings.AccountManagementAct;
import com.caldebex.fotor.utils.SplashLoader;
import com.caldebex.fotorsdk.account.LoginHelper;
import com.caldebex.fotorsdk.account.LoginResp;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.account.pojo.AccessToken;
import com.caldebex.fotorsdk.account.pojo.SwapSessionResp;
import com.caldebex.fotor.api.pojo.UserInfoResp;
import com.caldebex.fotorsdk.ad.adforpixbe.PixbeDeviceIdUtils;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.paid.subscribe.FreeTrailCountDownUtils;
import com.caldebex.fotorsdk.paid.subscribe.SubscriptionManager;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.store.v2.FOSubscribeTestCAct;
import com.caldebex.fotorsdk.utils.FOSubscribeHelper;
import com.caldebex.photoeffectstudio.R;
import com.snap.corekit.It.FxEv;
import com.jaeger.library.StatusBarUtil;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.AfterTextChangedWatcher;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.AnalyticsHub;
import com.tradplus.ads.ProgressDialogHelper;

import java.util.HashMap;

public class AccountVerificationCodeAct extends BaseActivity {
    /**
     * Colour of the clickable resend text, parsed in updateDrawState.
     */
    private static final CharSequence LEFT_TIME_COLOR = "#FF2C7DFA";
    private static final String TAG = "AccountVerificationCode";

    private static final String EXTRA_PASSWORD = "extra_password";
    private static final String EXTRA_EMAIL = "extra_email";
    /**
     * Key of the flow extra; onSubmitClick and sendVerifyCode compare its value with the three
     * type constants below, so a missing or unknown type makes both submit and resend do nothing.
     */
    private static final String TYPE = "type";
    private static final String SOURCE = "launchFrom";
    private static final String TYPE_REGISTER = "type_register";
    private static final String TYPE_CHANGE_EMAIL = "type_change_email";
    private static final String TYPE_BIND_EMAIL = "type_bind_email";

    EditText codeInput;
    TextView submitButton;
    TextView countdownText;
    TextView hintText;
    TextView descriptionText;

    private ProgressDialogHelper loadingDialog;

    String email;
    String password;
    /**
     * Updated on every edit of codeInput; the submit methods send whatever it holds at the time of
     * the tap.
     */
    String code;
    String type;

    /**
     * Built and started in initView, restarted after each accepted resend, and cancelled and
     * nulled in onDestroy.
     */
    CountDownTimer countDownTimer;

    /**
     * Last value reported by the timer, and 0 once it finishes.
     */
    long remainingMillis;

    /**
     * Reports only when a non-empty source extra is present, and only startRegister sets one, so
     * the change and bind flows never report here.
     */
    private void trackSubmitResult(boolean isSuccessful) {
        String source = getIntent().getStringExtra(SOURCE);
        if (TextUtils.isEmpty(source)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("action_type", "click");
        params.put("position", source);
        params.put("button_positions", "sign_up_email_done");
        params.put("success_message", isSuccessful);
        AnalyticsHub.dispatchEvent(FxEv.supXBl, params);
    }

    /**
     * Sends the email, the entered code and the password passed through PixbeDeviceIdUtils.md5;
     * success finishes with RESULT_OK for the caller.
     */
    private void submitBindEmail() {
        final Request request = FotorApi.resetPasswordByCode(this, email, code, PixbeDeviceIdUtils.md5(password),
                new ApiRequests.ResponseCallback<BaseModel>() {
                    @Override
                    public void onSuccessed(BaseModel object) {
                        loadingDialog.dismissProgress();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        loadingDialog.dismissProgress();
                        // An expired login is handed to LoginHelper.sessionExpired on the top
                        // activity; any other code is shown as the mapped error text.
                        if (ResponseCodes.isLoginExpired(errorCode)) {
                            LoginHelper.sessionExpired((FragmentActivity) ActivityUtils.getTopActivity(), Session.getActiveSession(), Session.tryToGetAccessToken());
                        } else {
                            int resId = ResponseCodes.getErrorStringId(getApplicationContext(), errorCode);
                            ToastUtils2.showLongResource(resId);
                        }
                    }
                });
        // The dialog is shown only after the request exists, so cancelling the dialog can cancel
        // that request.
        loadingDialog.showProgress()
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (request != null) {
                            request.cancel();
                        }
                    }
                });
    }

    private ProgressDialogHelper getLoadingDialog(){
        return this.loadingDialog;
    }

    /**
     * Sets no source extra, so trackSubmitResult sends nothing for this flow.
     */
    public static void startBindEmail(FragmentActivity activity, String email, String password) {
        Intent intent = new Intent(activity, AccountVerificationCodeAct.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(nWYE.wXkq, password);
        intent.putExtra(TYPE, TYPE_BIND_EMAIL);
        activity.startActivityForResult(intent, 342);
    }

    private void submitChangeEmail() {
        // Sends only the email and code; on success the email is saved as the last login account
        // before the screen returns.
        final Request request = FotorApi.verifyEmailCode(this, email, code, new ApiRequests.ResponseCallback<BaseModel>() {
            @Override
            public void onSuccessed(BaseModel object) {
                AccountNavigator.saveLastLoginAccount(email);
                loadingDialog.dismissProgress();
                Intent intent = new Intent(AccountVerificationCodeAct.this, AccountManagementAct.class);
                // CLEAR_TOP drops activities above an existing AccountManagementAct, so this
                // screen and anything between them are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String errorCode) {
                loadingDialog.dismissProgress();
                if (ResponseCodes.isLoginExpired(errorCode)) {
                    LoginHelper.sessionExpired((FragmentActivity) ActivityUtils.getTopActivity(), Session.getActiveSession(), Session.tryToGetAccessToken());
                } else {
                    int resId = ResponseCodes.getErrorStringId(getApplicationContext(), errorCode);
                    ToastUtils2.showLongResource(resId);
                }
            }
        });
        loadingDialog.showProgress()
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (request != null) {
                            request.cancel();
                        }
                    }
                });
    }

    private void submitRegister() {
        // Unlike the bind flow, the password is sent as entered, together with the email and code.
        final Request request = FotorApi.loginWithEmail(this, email, password, code, new ApiRequests.ResponseCallback<LoginResp>() {

                    @Override
                    public void onSuccessed(LoginResp resp) {
                        // A successful transport can still carry a non-success code; AccountAlertUtils.showErrorToast handles
                        // that case the same way as a failure.
                        if (ResponseCodes.isSuccessCode(resp.code)) {
                            AccessToken token = resp.data;
                            // The login type is set on the token before the session is built from
                            // it.
                            token.loginType = 0;
                            Session.createWithAccessToken(token, App.instance);
                            // The session is created before it is broadcast and before
                            // fetchUserInfoAndContinue, which reads the token through
                            // Session.tryToGetAccessToken. On this path the progress dialog stays
                            // open until syncWebSession's callbacks dismiss it.
                            SessionChangedReceiver.sendToTarget(AccountVerificationCodeAct.this, Session.getActiveSession(), 0);
                            AccountNavigator.saveLastLoginAccount(email);
                            fetchUserInfoAndContinue();
                            SplashLoader.getInstance().load(true, null, null);
                        } else {
                            AccountAlertUtils.showErrorToast(AccountVerificationCodeAct.this, resp.code);
                            loadingDialog.dismissProgress();
                        }
                        // Reports success from the response code itself, so a delivered but
                        // rejected response counts as a failure.
                        trackSubmitResult(ResponseCodes.isSuccessCode(resp.code));
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        AccountAlertUtils.showErrorToast(AccountVerificationCodeAct.this, errorCode);
                        loadingDialog.dismissProgress();
                        // For code 104 the screen closes with 104 as its result code, after the
                        // error toast.
                        if (ResponseCodes.isCode104(errorCode)) {
                            setResult(104);
                            finish();
                        }
                        trackSubmitResult(false);
                    }
                });
        loadingDialog.showProgress()
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (request != null) {
                            request.cancel();
                        }
                    }
                });
    }

    /**
     * If the free-trial countdown is running, it is stopped and the web session is synced at once.
     * Otherwise refreshFirstSight runs first, and its flag is true only when FOSubscribeTestCAct
     * is in the stack and this is not an avatar-type page. The sync then runs from its callback.
     */
    private void handleFreeTrial() {
        FreeTrailCountDownUtils freeTrailCountDownUtils = FreeTrailCountDownUtils.getInstance();
        if (freeTrailCountDownUtils.isCountingDown()) {
            freeTrailCountDownUtils.stopCountDown();
            syncWebSession();
        } else {
            freeTrailCountDownUtils.refreshFirstSight(ActivityUtils.isActivityExistsInStack(FOSubscribeTestCAct.class) && !FOSubscribeHelper.isAvatarTypePage(this), new Runnable() {
                @Override
                public void run() {
                    syncWebSession();
                }
            });
        }
    }

    /**
     * Exactly one submit path runs for a known type; any other value ignores the tap.
     */
    private void onSubmitClick(View view) {
        if (TextUtils.equals(TYPE_REGISTER, type)) {
            submitRegister();
        } else if (TextUtils.equals(TYPE_CHANGE_EMAIL, type)) {
            submitChangeEmail();
        } else if (TextUtils.equals(TYPE_BIND_EMAIL, type)) {
            submitBindEmail();
        }
    }

    public static void startChangeEmail(FragmentActivity activity, String email) {
        Intent intent = new Intent(activity, AccountVerificationCodeAct.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(TYPE, TYPE_CHANGE_EMAIL);
        activity.startActivityForResult(intent, 342);
    }

    /**
     * The progress dialog here cannot be cancelled. Registration asks sendEmailCode for a new
     * code, and the change and bind flows use sendResetEmail. The timer restarts only when the
     * reply reports success, so after a failure the resend link stays in place for another try.
     */
    private void sendVerifyCode() {
        loadingDialog.showProgressCancelable(false);
        if (TYPE_REGISTER.equals(type)) {
            FotorApi.sendEmailCode(this, email, new ApiRequests.ResponseCallback<BaseModel>() {
                @Override
                public void onSuccessed(BaseModel object) {
                    getLoadingDialog().dismissProgress();
                    if (object.isSuccess()) {
                        countDownTimer.start();
                    }
                }

                @Override
                public void onFailure(String errorCode) {
                    AccountAlertUtils.showErrorToast(AccountVerificationCodeAct.this, errorCode);
                    getLoadingDialog().dismissProgress();
                }
            });
        } else if (TYPE_CHANGE_EMAIL.equals(type) || TYPE_BIND_EMAIL.equals(type)) {
            FotorApi.sendResetEmail(this, email, new ApiRequests.ResponseCallback<BaseModel>() {
                @Override
                public void onSuccessed(BaseModel object) {
                    getLoadingDialog().dismissProgress();
                    if (object.isSuccess()) {
                        countDownTimer.start();
                    }
                }

                @Override
                public void onFailure(String errorCode) {
                    AccountAlertUtils.showErrorToast(AccountVerificationCodeAct.this, errorCode);
                    getLoadingDialog().dismissProgress();
                }
            });
        }
    }

    public static void startRegister(FragmentActivity activity, String email, String password, String source) {
        Intent intent = new Intent(activity, AccountVerificationCodeAct.class);
        intent.putExtra(EXTRA_EMAIL, email);
        intent.putExtra(EXTRA_PASSWORD, password);
        intent.putExtra(TYPE, TYPE_REGISTER);
        intent.putExtra(SOURCE, source);
        activity.startActivityForResult(intent, 342);
    }

    /**
     * Final step of registration. It stores the swapped web session on the token, replaces the
     * browser cookies and broadcasts the session change. Both success and failure end in exit, so
     * the caller gets RESULT_OK even when the swap fails.
     */
    private void syncWebSession() {
        MyRNActivity.rnReady = false;
        FotorApi.swapSession(this, new ApiRequests.ResponseCallback<SwapSessionResp>() {
            @Override
            public void onSuccessed(SwapSessionResp data) {
                Log.d(TAG, "onSuccessed() called with: data = [" + data + "]");

                getLoadingDialog().dismissProgress();
                AccessToken accessToken = Session.getActiveSession().getAccessToken();
                if (accessToken != null) {
                    accessToken.webSession = data.data;
                }

                CookieManager cookieManager = CookieManager.getInstance();
                // All session and persistent cookies are removed first, so no earlier session id
                // can remain next to the new one.
                cookieManager.removeSessionCookies(null);
                cookieManager.removeAllCookies(null);
                // The new cookie is written only while a session is open; otherwise the cookie
                // store is left empty.
                if (Session.isSessionOpend()) {
                    cookieManager.setAcceptCookie(true);
                    cookieManager.setCookie("https://www.photo-editor.example", "_fotor_sid=" + data.data);
                }

                // Writes the cookie changes to storage before the screen closes.
                cookieManager.flush();
                SessionChangedReceiver.sendToTarget(_this, Session.getActiveSession(), 0);
                exit();
            }

            @Override
            public void onFailure(String errorCode) {
                Log.d(TAG, "onFailure() called with: errorCode = [" + errorCode + "]");

                getLoadingDialog().dismissProgress();
                AccountAlertUtils.showErrorToast(AccountVerificationCodeAct.this._this, errorCode);
                exit();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_email_code);
        initView();
    }

    /**
     * Above 1000 ms the text shows whole seconds from integer division: 61000 gives "61" and 45500
     * gives "45". At 1000 ms or less, the retry text is followed by the clickable resend text.
     */
    private void setCountdownText(final long countTime) {
        Log.d(TAG, "setTimeString() called with: countTime = [" + countTime + "]");

        CharSequence leftText = null;

        String verifycodeCountdown = getString(R.string.verifycode_countdown, String.valueOf(countTime / 1000));
        if (countTime <= 1000) {
            String retryStr = getString(R.string.verifycode_retry);
            String resendStr = getString(R.string.verifycode_resend);
            SpannableString spannableString = new SpannableString(retryStr + resendStr);
            spannableString.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    if (countTime <= 1000) {
                        sendVerifyCode();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor((String) LEFT_TIME_COLOR));
                }
            }, retryStr.length(), retryStr.length() + resendStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            leftText = spannableString;
        } else {
            leftText = verifycodeCountdown;
        }
        countdownText.setText(leftText);
    }

    private void initView() {
        // The action bar's own up arrow replaces the BaseActivity back view, and
        // onOptionsItemSelected handles it.
        if (mActionBar != null) {
            mActionBar.setHomeAsUpIndicator(R.drawable.setting_back_icon_black);
            mActionBar.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mActionBar.setDisplayHomeAsUpEnabled(true);
            mActionBar.setElevation(0);
            mActionBarBack.setVisibility(View.GONE);
        }
        StatusBarUtil.setLightMode(this);
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        password = getIntent().getStringExtra(EXTRA_PASSWORD);
        type = getIntent().getStringExtra(TYPE);

        loadingDialog = new ProgressDialogHelper(this);

        codeInput = (EditText) findViewById(R.id.et_code);
        submitButton = (TextView) findViewById(R.id.submit_button);
        descriptionText = (TextView) findViewById(R.id.des);
        countdownText = (TextView) findViewById(R.id.countdown_text);
        hintText = (TextView) findViewById(R.id.hint);

        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight stops the tapped link from being shaded.
        countdownText.setMovementMethod(LinkMovementMethod.getInstance());
        countdownText.setHighlightColor(Color.TRANSPARENT);
        findViewById(android.R.id.content).setBackgroundColor(Color.WHITE);
        descriptionText.setText(getString(R.string.verifycode_des, getIntent().getStringExtra(EXTRA_EMAIL)));
        codeInput.addTextChangedListener(new AfterTextChangedWatcher() {

            @Override
            protected void onAfterTextChanged(Editable s) {
                // Any edit hides the hint, and the activated state follows whether the field is
                // empty.
                if (s.length() > 0) {
                    submitButton.setEnabled(true);
                } else {
                    submitButton.setEnabled(false);
                }
                code = s.toString();
                hintText.setVisibility(View.GONE);
                codeInput.setActivated(!TextUtils.isEmpty(s));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged() called with: length = [" + s.length() + "], start = [" + start + "], count = [" + count + "], after = [" + after + "]");
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onSubmitClick(v);
            }


        });

        // 61 s in 1 s steps. onFinish shows the resend link, even when no tick reports 1000 ms or
        // less.
        countDownTimer = new CountDownTimer(61000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                Log.d(TAG, "onTick() called with: millisUntilFinished = [" + millisUntilFinished + "]");

                updateCountdownText(remainingMillis);
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "onFinish() called");
                remainingMillis = 0;
                updateCountdownText(remainingMillis);
            }
        };
        // The text is set right away for the full 61 s instead of waiting for the first tick.
        countDownTimer.start();
        setCountdownText(61000);
        // The keyboard is requested 50 ms later through the input's message queue rather than
        // during initView.
        codeInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 50);
    }

    private void updateCountdownText(long remainingMillis) {
        setCountdownText(remainingMillis);
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(codeInput);
    }


    /**
     * Resets the free-trial first-enter time, then refreshes the subscription state;
     * handleFreeTrial runs only after that refresh calls back.
     */
    public void continueAfterLogin() {
        FreeTrailCountDownUtils.getInstance().resetFirstEnterTime();
        SubscriptionManager.getInstance().refreshAfterLogin(_this, new Runnable() {
            @Override
            public void run() {
                handleFreeTrial();
            }
        });
    }

    /**
     * Both outcomes continue the flow, so failing to load the user's info does not stop the login;
     * the info is stored only when a session exists.
     */
    public void fetchUserInfoAndContinue() {
        LoginHelper.fetchUserInfo(this, Session.tryToGetAccessToken(), new LoginHelper.FetchUserInfoCallback() {
            @Override
            public void onSuccess(UserInfoResp resp) {
                if (Session.getActiveSession() != null) {
                    Session.getActiveSession().setUserInfo(_this, resp.data);
                }
                continueAfterLogin();
            }

            @Override
            public void onFailure(String errorCode) {
                continueAfterLogin();
            }
        });
    }

    /**
     * Used as the last step of the registration flow, after the web session sync succeeds or
     * fails.
     */
    public void exit() {
        setResult(RESULT_OK);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops further ticks from updating the text after the screen is
        // gone.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
