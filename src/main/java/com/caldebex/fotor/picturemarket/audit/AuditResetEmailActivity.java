/*
 * Lets the user enter a new email address and resubmit an audit with it, returning that address to
 * the caller. The submit button is enabled only while the trimmed text is non-empty. Submission
 * starts from either the button or the keyboard's Done action, and it goes ahead only when
 * AccountTextVerifyUtils accepts the address; otherwise an error is shown on the field. When the
 * base class reports the submission through onAuditSubmitted, the email is set as the activity
 * result and the activity finishes.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.photoeffectstudio.R;

public class AuditResetEmailActivity extends AuditBaseActivity implements View.OnClickListener {

    private String country;
    private ViewGroup container;

    private View submitButton;
    private FotorAnimHintEditTextView emailView;

    /**
     * The caller receives the result under request code 1006, and the country extra is passed on
     * unchanged to submitAudit.
     */
    public static void start(FragmentActivity activity, String country) {
        Intent intent = new Intent(activity, AuditResetEmailActivity.class);
        intent.putExtra("params_user_country", country);
        activity.startActivityForResult(intent, 1006);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audit_info_email_resubmit_layout);

        country = getIntent().getStringExtra("params_user_country");

        container = (ViewGroup) findViewById(R.id.email_resubmit_container);
        // Tapping the container's background hides the soft keyboard.
        container.setOnClickListener(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Animates size changes inside the container, such as error text appearing; this
            // transition type exists only from Jelly Bean on.
            container.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        }

        emailView = (FotorAnimHintEditTextView) findViewById(R.id.email_resubmit_view);
        emailView.getEditText().addTextChangedListener(emailWatcher);
        emailView.setErrorEnable(true);
        // The keyboard's Done action submits exactly as the button does.
        emailView.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitEmail();
                    return true;
                }
                return false;
            }
        });

        submitButton = findViewById(R.id.email_resubmit_btn);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);

        setToolbarTitle((CharSequence) getResources().getString(R.string.personal_audit_use_new_email));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email_resubmit_container:
                try {
                    InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    // getCurrentFocus returns null when nothing has focus; the catch absorbs the
                    // resulting exception.
                    im.hideSoftInputFromWindow(AuditResetEmailActivity.this.getCurrentFocus().getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.email_resubmit_btn:
                submitEmail();
                break;
        }
    }

    private TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Reads the field itself rather than the callback's text, and treats input made only
            // of spaces as empty.
            String email = emailView.getEditText().getText().toString().trim();

            if (TextUtils.isEmpty(email)) {
                submitButton.setEnabled(false);
            } else {
                submitButton.setEnabled(true);
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void submitEmail() {

        // The untrimmed text is what gets verified and submitted.
        String email = emailView.getEditText().getText().toString();

        AccountTextVerifyUtils.VerifyResult result = new AccountTextVerifyUtils.VerifyResult();

        AccountTextVerifyUtils.verifyEmail(result, email);

        if (!result.valid) {
            emailView.setError(getString(result.errorResId));
        } else {
            // The first argument marks this as an email resubmission; the null fills the last
            // parameter.
            submitAudit(true, email, country, null);
        }

    }

    @Override
    protected void onActionBarBackClick() {
        onBackPressed();
    }

    @Override
    protected void onAuditSubmitted(String resubmitEmail) {
        // Returns the submitted email under "reset_email_result" with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("reset_email_result", resubmitEmail);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

}
