/*
 * Lets a signed-in user change their password from three fields: old, new and a confirmation. Text
 * watchers on every field keep the done button enabled only while all three hold non-blank text. A
 * submit runs local checks first, then calls FotorApi.changePassword with the current session's
 * access token. The server callback either finishes the screen with RESULT_OK, sends the user back
 * to login, or shows an error. Without an open session, no request is sent and the user is routed
 * to the account entrance or a session login instead.
 */
package com.caldebex.fotor.settings;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotorsdk.FotorBaseActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.app.FotorProgressDialog;
import com.caldebex.fotorsdk.paid.ToastUtils2;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

public class SettingPasswordActivity extends FotorBaseActivity {
    private EditText oldPasswordEdit;

    private EditText newPasswordEdit;

    private EditText confirmPasswordEdit;

    private TextView doneButton;

    private TextView titleView;

    ImageView backButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);

        initView();
    }

    private void initView() {
        oldPasswordEdit = (EditText) findViewById(R.id.accounts_change_pwd_old);
        newPasswordEdit = (EditText) findViewById(R.id.accounts_change_pwd_new);
        doneButton = (TextView) findViewById(R.id.done);
        // The layout's done button is forced visible here because this screen uses it as its
        // submit control.
        doneButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(com.facebook.R.id.title);
        titleView.setText(R.string.account_profile_change_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.accounts_change_pwd_new_confirm);
        // Pressing the keyboard's Done action on the confirm field submits straight away. It
        // ignores both the done button's enabled state and the FastClickUtils guard.
        confirmPasswordEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    tryChangePassword(SettingPasswordActivity.this);
                    return true;
                }
                return false;
            }
        });

        backButton = (ImageView) findViewById(R.id.back);
        backButton.setImageResource(R.drawable.setting_back_icon);
        backButton.setOnClickListener(this::onBackClick);

        // Each of the three watchers only reacts after the text changes, re-checking all three
        // fields so the button tracks every edit.
        oldPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                notifyInputChanged(SettingPasswordActivity.this);
            }
        });

        newPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                notifyInputChanged(SettingPasswordActivity.this);
            }
        });

        confirmPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                notifyInputChanged(SettingPasswordActivity.this);
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A tap submits only when FastClickUtils.safeClick() returns true.
                if (FastClickUtils.safeClick())
                    tryChangePassword(SettingPasswordActivity.this);
            }
        });

        // The button starts disabled; the watchers enable it once no field is blank.
        doneButton.setEnabled(false);
    }

    /**
     * Enables the button only if all three trimmed texts are non-empty. For example, an old
     * password of three spaces trims to length 0, so the button stays off. Validation later uses
     * the untrimmed text.
     */
    private void updateDoneButton() {
        String oldPwd = oldPasswordEdit.getText().toString().trim();
        String newPwd = newPasswordEdit.getText().toString().trim();
        String confirmPwd = confirmPasswordEdit.getText().toString().trim();
        boolean valid = oldPwd.length() > 0 && newPwd.length() > 0 && confirmPwd.length() > 0;
        this.doneButton.setEnabled(valid);
    }

    private void onBackClick(View v) {
        if (FastClickUtils.safeClick()) {
            onBackPressed();
        }
    }

    /**
     * Checks the raw texts and stops at the first failure with one toast. Each field must pass the
     * Password check, in the order old, new, confirm; then old must differ from new, and new must
     * equal confirm. Returns true only once the request has been started, not when it succeeds.
     */
    private boolean validateAndChange() {
        String oldPwd = oldPasswordEdit.getText().toString();
        String newPwd = newPasswordEdit.getText().toString();
        String confirmPwd = confirmPasswordEdit.getText().toString();

        AccountTextVerifyUtils.VerifyResult result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.Password, oldPwd);
        if (!result.valid) {
            ToastUtils2.showLongResource(result.errorResId);
            return false;
        }

        result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.Password, newPwd);
        if (!result.valid) {
            ToastUtils2.showLongResource(result.errorResId);
            return false;
        }

        result = AccountTextVerifyUtils.verifyInput(AccountTextVerifyUtils.VerifyType.Password, confirmPwd);
        if (!result.valid) {
            ToastUtils2.showLongResource(result.errorResId);
            return false;
        }

        // The old-equals-new check runs before the confirm check. So old "a1b2c3", new "a1b2c3"
        // and confirm "zzz" show only the old-equal-new message.
        if (TextUtils.equals(oldPwd, newPwd)) {
            ToastUtils2.showLongResource(R.string.account_change_pwd_old_equal_new);
            return false;
        } else if (!TextUtils.equals(newPwd, confirmPwd)) {
            ToastUtils2.showLongResource(R.string.account_change_pwd_confirm_difference);
            return false;
        }

        requestPasswordChange(oldPwd, newPwd);
        return true;
    }

    private void requestPasswordChange(String oldPWD, String newPWD) {
        // The progress dialog is shown before the session check, so every branch below must
        // dismiss it.
        final FotorProgressDialog progressDialog = FotorProgressDialog.show(this, "", "");
        // The token is null when there is no active session. The callback keeps this value for a
        // later re-login.
        final String accessToken = Session.getActiveSession() == null ? null : Session.getActiveSession().getAccessToken().access_token;
        if (Session.isSessionOpend()) {
            FotorApi.changePassword(this, oldPWD, newPWD, accessToken, new ApiRequests.ResponseCallback<SimpleModel>() {
                @Override
                public void onSuccessed(final SimpleModel model) {
                    // On success the caller receives RESULT_OK and this screen closes.
                    setResult(RESULT_OK);
                    finish();
                    progressDialog.dismiss();
                }

                @Override
                public void onFailure(final String error) {
                    progressDialog.dismiss();
                    // An expired login restarts the session login with the token captured above.
                    // The error code "996" gets the passwordOldError message, and any other error
                    // goes to the generic error toast.
                    if (ResponseCodes.isLoginExpired(error)) {
                        redirectToLogin(SettingPasswordActivity.this, SettingPasswordActivity.this, accessToken);
                    } else if (TextUtils.equals("996", error)) {
                        ToastUtils2.showLongResource(R.string.passwordOldError);
                    } else {
                        AccountAlertUtils.showErrorToast(SettingPasswordActivity.this, error);
                    }
                }
            });

        } else if (Session.getActiveSession() == null) {
            // With no session at all, no request is made and the account entrance opens instead.
            progressDialog.dismiss();
            AccountNavigator.startAccountEntrance(this, false);
        } else {
            // A session exists but is not open, so it is sent to login with its own current token.
            progressDialog.dismiss();
            startSessionLogin(this, Session.getActiveSession().getAccessToken().access_token);
        }
    }

    /**
     * Hands the active session and the given token to AccountNavigator, with the given activity as
     * host.
     */
    private void startSessionLogin(final FragmentActivity activity, final String token) {
        AccountNavigator.loginWithSession(activity, Session.getActiveSession(), token);
    }

    /**
     * Redirect to login page.
     *
     * @param activity          activity that starts the login
     * @param resultWaitingHost host activity handed to the login
     * @param token             current access token
     */
    static void redirectToLogin(final SettingPasswordActivity activity, FragmentActivity resultWaitingHost, final String token) {
        activity.startSessionLogin(resultWaitingHost, token);
    }

    /**
     * Static entry point used by the anonymous text watchers to refresh the done button.
     */
    static void notifyInputChanged(SettingPasswordActivity activity) {
        activity.updateDoneButton();
    }

    /**
     * Static entry point used by the done button and the keyboard action; both callers ignore the
     * returned result.
     */
    static boolean tryChangePassword(SettingPasswordActivity activity) {
        return activity.validateAndChange();
    }
}
