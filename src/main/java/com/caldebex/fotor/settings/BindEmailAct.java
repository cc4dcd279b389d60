/*
 * Screen that binds an email and password to the signed-in account. Edits to either field
 * re-evaluate the bind button and clear that field's error hint. A tap validates both fields, asks
 * FotorApi.sendResetEmail to mail a code, and on server success opens AccountVerificationCodeAct
 * with the trimmed email and password. When an activity result with RESULT_OK comes back, the
 * active session's profile email is overwritten with the field's current text and saved through
 * the session. The screen then finishes with RESULT_OK for its own caller.
 */
package com.caldebex.fotor.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.wallet.AccountVerificationCodeAct;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.pojo.UserInfo;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.utils.FastClickUtils;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

public class BindEmailAct extends BaseActivity {

    ImageView backButton;

    TextView titleView;
    EditText emailEdit;
    EditText passwordEdit;
    TextView emailHintView;
    TextView passwordHintView;
    TextView bindButton;

    /**
     * Created fresh on each bind tap that passes validation; sendEmailCode and both of its
     * callbacks rely on it having been set before they run.
     */
    ProgressDialogHelper loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(com.facebook.R.id.title);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindEmailAct.this.onBackClick(v);
            }
        });
        titleView.setVisibility(View.GONE);
        // The shared title text is hidden and the title bar is forced to opaque white; the layout
        // may not contain title_layout, hence the null check.
        View titleLayout = findViewById(R.id.title_layout);
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(0xffffffff);
        }
        backButton.setImageResource(R.drawable.edit_tool_object_remove);
        emailEdit = (EditText) findViewById(R.id.email);
        emailHintView = (TextView) findViewById(R.id.hint_address);
        passwordHintView = (TextView) findViewById(R.id.hint_pass);
        bindButton = (TextView) findViewById(R.id.bind_account_btn);
        passwordEdit = (EditText) findViewById(R.id.pass);

        // Runs once before the watchers are attached, so the button starts in the state that
        // matches whatever the fields initially hold.
        updateBindButtonEnabled();
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the hint and selected state that onBindClick set on a failed
                // check, so an old error never stays beside changed text.
                updateBindButtonEnabled();
                emailEdit.setSelected(false);
                emailHintView.setVisibility(View.GONE);
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBindButtonEnabled();
                passwordHintView.setVisibility(View.GONE);
                passwordEdit.setSelected(false);
            }
        });
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBindClick(v);
            }
        });

    }

    /**
     * Enables the bind button only when both fields are non-blank after trimming. For example, an
     * email of "  " trims to "" with length 0 and keeps the button disabled whatever the password
     * holds. Format checks are left to onBindClick.
     */
    private void updateBindButtonEnabled() {
        String emailTxt = emailEdit.getText().toString().trim();
        String passwordTxt = passwordEdit.getText().toString().trim();
        bindButton.setEnabled(emailTxt.length() > 0 && passwordTxt.length() > 0);
    }

    private void onBackClick(View view) {
        // Returns without navigating whenever FastClickUtils.safeClick reports false.
        if (!FastClickUtils.safeClick()) return;

        onBackPressed();
    }

    /**
     * Validates the email first and stops at its first failure, so a password hint appears only
     * once the email passes. Each failure shows the verifier's message resource under its field
     * and sets that field's selected state.
     */
    private void onBindClick(View view) {
        if (!FastClickUtils.safeClick()) return;

        AccountTextVerifyUtils.VerifyResult emailResult = new AccountTextVerifyUtils.VerifyResult();
        // Both checks use trimmed text, the same trimming later applied to the request and to the
        // values passed on.
        AccountTextVerifyUtils.verifyEmail(emailResult, emailEdit.getText().toString().trim());

        AccountTextVerifyUtils.VerifyResult passwordResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyPassword(passwordResult, passwordEdit.getText().toString().trim());


        if (!emailResult.valid) {
            emailHintView.setText(emailResult.errorResId);
            emailHintView.setVisibility(View.VISIBLE);
            emailEdit.setSelected(true);
            return;
        } else {
            emailHintView.setVisibility(View.GONE);
            emailEdit.setSelected(false);
        }

        if (!passwordResult.valid) {
            passwordHintView.setText(passwordResult.errorResId);
            passwordHintView.setVisibility(View.VISIBLE);
            passwordEdit.setSelected(true);
            return;
        } else {
            passwordHintView.setVisibility(View.GONE);
            emailEdit.setSelected(false);
        }

        loadingDialog = new ProgressDialogHelper(this);
        sendEmailCode();
    }

    private void sendEmailCode() {
        loadingDialog.showProgressCancelable(false);
        // The email is read from the field at request time, and the success callback rereads both
        // fields when the response arrives.
        FotorApi.sendResetEmail(this, emailEdit.getText().toString().trim(), new ApiRequests.ResponseCallback<BaseModel>() {
            @Override
            public void onSuccessed(BaseModel response) {
                loadingDialog.dismissProgress();
                // If the server answers without success, the dialog still closes but nothing else
                // happens, and the user stays on this screen.
                if (response.isSuccess()) {
                    AccountVerificationCodeAct.startBindEmail(BindEmailAct.this,
                            emailEdit.getText().toString().trim(),
                            passwordEdit.getText().toString().trim());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                AccountAlertUtils.showErrorToast(BindEmailAct.this, errMsg);
                loadingDialog.dismissProgress();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result carrying RESULT_OK, whatever its request code, is treated as a
        // completed bind.
        if (resultCode == Activity.RESULT_OK) {
            // If the session or its user info is null, the exception is only printed and the
            // screen stays open. A failure at the profile step comes after setResult, so RESULT_OK
            // is already set by then.
            try {
                Session session = Session.getActiveSession();
                final UserInfo userInfo = session.getUserInfo();
                setResult(Activity.RESULT_OK);
                userInfo.getProfile().setEmail(emailEdit.getText().toString().trim());
                session.setUserInfo(this, userInfo);
                this.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
