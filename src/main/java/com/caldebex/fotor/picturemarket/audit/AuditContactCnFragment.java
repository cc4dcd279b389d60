/*
 * Contact step of the audit form for the mobile-with-SMS-code variant: it collects email, address,
 * mobile number and a six-digit verify code. The Send button calls the API and, on success, stores
 * the returned value and starts a 60-second resend countdown that runs on a main-thread Handler. A
 * typed code is checked locally by encrypting it and comparing the result with that stored value.
 * Next becomes enabled once all fields are filled and the code matches. submitContact copies the
 * inputs into the shared contactInfo, hands it to the listener, validates every field and advances
 * with nextStep(1). The countdown and the code-sent flag are kept in saved instance state, and
 * onPause and onSaveInstanceState write the current input back into contactInfo.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.caldebex.fotor.account.utils.AccountLoginUtils;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.api.PictureMarketApi;
import com.tradplus.ads.ProgressDialogHelper;
import com.caldebex.fotor.picturemarket.utils.SecretUtils;
import com.caldebex.fotor.picturemarket.audit.entity.AuditContactInfo;
import com.caldebex.fotor.preference.VerifyCodeStore;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ErrorCodeMapper;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.api.ApiRequest.ApiCallback;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;

public class AuditContactCnFragment extends BaseContactFragment implements View.OnClickListener {
    private static final String TAG = AuditContactCnFragment.class.getSimpleName();
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Packs the given contact info into the fragment arguments under the key contact_info.
     */
    public static AuditContactCnFragment newInstance(AuditContactInfo contactInfo) {
        Bundle args = new Bundle();
        args.putParcelable("contact_info", contactInfo);
        AuditContactCnFragment fragment = new AuditContactCnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FotorTextView phoneCodeView;
    private FotorEditText mobileEdit;
    private FotorTextView mobileErrorView;
    private FotorAnimHintEditTextView verifyCodeEdit;
    private FotorTextButton sendCodeButton;

    private ProgressDialogHelper loadingHelper;

    /**
     * Chooses between the "send" and "resend" labels in resetCountdown; it becomes true after the
     * first successful send and is kept across recreation.
     */
    private boolean isCodeSent;
    /**
     * Seconds left before a resend is allowed; 60 means no countdown is running, and values from 1
     * to 59 mean one is in progress.
     */
    private int countdownSeconds;

    /**
     * Any edit of the mobile number cancels the countdown and clears both the typed and the stored
     * code, so a code sent for the previous number no longer matches.
     */
    private SimpleTextWatcher mobileWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            resetCountdown();
        }
    };

    /**
     * Each message lowers the counter by one and re-posts itself one second later. For example,
     * starting at 60 the button shows 59, then 58, and so on; when the counter reaches 0 it is set
     * back to 60, the button is re-enabled and the label shows the resend text.
     */
    private Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownSeconds--;
            sendCodeButton.setText(getString(R.string.personal_telephone_send_countdown_text, countdownSeconds));
            if (countdownSeconds == 0) {
                countdownSeconds = 60;
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getString(R.string.personal_telephone_resend_code_text));
            } else {
                // The button stays disabled while ticks remain, so no second send can start during
                // the countdown.
                sendCodeButton.setEnabled(false);
                countdownHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };


    /**
     * Same phone check as validateMobileResult, but it also writes the error message into
     * mobileErrorView when the number is invalid.
     */
    private boolean validateMobile(String mobile) {
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyPhone(verifyResult, mobile);
        if (!verifyResult.valid) {
            mobileErrorView.setText(getString(verifyResult.errorResId));
        }
        return verifyResult.valid;
    }

    /**
     * Copies the current inputs into contactInfo, keeping the calling and country codes already
     * held there; the mobile number is taken without trimming.
     */
    private void saveContact() {
        String email = emailInput.getEditText().getText().toString().trim();
        String address = contactAddressInput.getEditText().getText().toString().trim();
        String mobile = mobileEdit.getText().toString();
        String verifyCode = verifyCodeEdit.getEditText().getText().toString().trim();
        String phoneCode = contactInfo.getCallingCode();
        fillContactInfo(email, address, contactInfo.getPhoneCountryCode(), phoneCode, mobile, verifyCode);
    }

    /**
     * Stops pending countdown ticks, resets the counter to 60, clears the typed code and restores
     * the send or resend label depending on isCodeSent.
     */
    private void resetCountdown() {
        verifyCodeEdit.getEditText().setText("");
        countdownSeconds = 60;
        countdownHandler.removeMessages(1);
        if (isCodeSent) {
            sendCodeButton.setText(R.string.personal_telephone_resend_code_text);
        } else {
            sendCodeButton.setText(R.string.personal_telephone_send_code_text);
        }
        // The stored code is blanked only when it holds something, so a previously sent code can
        // no longer match.
        if (!TextUtils.isEmpty(VerifyCodeStore.getVerifyCode(getContext()))) {
            VerifyCodeStore.saveVerifyCode(getContext(), "");
        }
    }

    private AccountTextVerifyUtils.VerifyResult validateMobileResult() {
        String mobile = mobileEdit.getText().toString().trim();
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyPhone(verifyResult, mobile);
        return verifyResult;
    }

    /**
     * An empty input always fails. Otherwise the input is prefixed with a fixed secret string,
     * encrypted with SecretUtils and compared with the value saved by VerifyCodeStore after the
     * last successful send.
     */
    private boolean isVerifyCodeCorrect() {
        String verifyCode = verifyCodeEdit.getEditText().getText().toString().trim();
        if (!TextUtils.isEmpty(verifyCode)) {
            // Compare the encrypted input with the encrypted code stored after sending
            String encrypted = SecretUtils.encrypt("YOUR_MESSAGE_CODE_SECRET" + verifyCode);
            // Line breaks are removed so only the encoded characters are compared with the stored
            // value.
            encrypted = encrypted.replaceAll("\n", "");
            String key = VerifyCodeStore.getVerifyCode(getContext());
            logger.debug("verify code matched : " + encrypted.equals(key));
            if (encrypted.equals(key)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing without a listener. The contact info is saved to the listener before
     * validation, so the latest input is kept even when validation fails.
     */
    private void submitContact() {
        if (contactListener != null) {
            String email = emailInput.getEditText().getText().toString().trim();
            String address = contactAddressInput.getEditText().getText().toString().trim();
            String mobile = mobileEdit.getText().toString().trim();
            String verifyCode = verifyCodeEdit.getEditText().getText().toString().trim();
            fillContactInfo(email, address, contactInfo.getPhoneCountryCode(), contactInfo.getCallingCode(), mobile, verifyCode);
            contactListener.saveContactInfo(contactInfo);
            // All four checks run before they are combined, so every invalid field shows its own
            // error in one pass instead of stopping at the first.
            boolean emailVerify = validateEmail(email);
            boolean addressVerify = validateContactAddress(address);
            boolean mobileVerify = validateMobile(mobile);
            boolean verifyCodeVerify = isVerifyCodeCorrect();
            // An empty code gets the "must not be empty" message and a wrong code gets the "verify
            // code error" message; the code check itself already fails when the code is empty.
            if (TextUtils.isEmpty(verifyCode)) {
                verifyCodeEdit.setError(R.string.personal_audit_option_no_be_empty);
            } else if (!verifyCodeVerify) {
                verifyCodeEdit.setError(R.string.personal_audit_verify_code_error);
            }
            boolean validated = emailVerify && addressVerify && mobileVerify && verifyCodeVerify;
            if (validated) {
                contactListener.nextStep(1);
            }
        }
    }

    private void sendVerifyCode() {
        // If no view has focus, getCurrentFocus returns null and the resulting exception is
        // caught, so hiding the keyboard never blocks the send.
        try {
            Activity activity = getActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no session the user is sent to log in; with a session that is not open, re-login
        // uses its stored token; only an open session sends the code.
        if (Session.getActiveSession() != null) {
            if (Session.isSessionOpend()) {
                // The button is disabled and both the typed and the stored code are cleared before
                // the request, so an older code stops matching while a new one is pending.
                sendCodeButton.setEnabled(false);

                loadingHelper.showProgressCancelable(false);
                verifyCodeEdit.getEditText().setText("");
                VerifyCodeStore.saveVerifyCode(getContext(), "");

                final String access_token = Session.tryToGetAccessToken();
                String mobile = mobileEdit.getText().toString().trim();
                PictureMarketApi.sendVerifyCode(getContext(), mobile, access_token, new ApiCallback<SimpleModel>() {
                    public void onSuccess(SimpleModel data) {
                        loadingHelper.dismissProgress();
                        isCodeSent = true;
                        // isCodeSent is set even if the fragment has been detached, but storing
                        // the code and touching views happen only while an activity is still
                        // attached.
                        if (getActivity() != null) {
                            VerifyCodeStore.saveVerifyCode(getContext(), data.getData());
                            // Shows the current counter (normally 60) and schedules the first tick
                            // a second later, which brings the label to 59.
                            sendCodeButton.setText(getString(R.string.personal_telephone_send_countdown_text, countdownSeconds));
                            countdownHandler.sendEmptyMessageDelayed(1, 1000);
                        }
                    }

                    @Override
                    public void onSuccessed(SimpleModel data) {
                        onSuccess(data);
                    }

                    @Override
                    public void onFailure(String error) {
                        loadingHelper.dismissProgress();
                        if (getActivity() != null) {
                            // On failure the button is re-enabled so the user can retry; an
                            // expired session takes precedence over the send-limit and
                            // displayable-error checks.
                            sendCodeButton.setEnabled(true);
                            if (ErrorCodeMapper.isSessionExpired(error)) {
                                AccountLoginUtils.reLogin(getActivity(), Session.getActiveSession(), access_token);
                            } else {
                                if (ErrorCodeMapper.isSendLimitReached(error)) {
                                    AccountAlertUtils.showToast(getContext(), getString(R.string.personal_audit_verify_code_limit));
                                } else if (ErrorCodeMapper.isDisplayableError(error)) {
                                    AccountAlertUtils.showErrorToast(getContext(), error);
                                } else {
                                    AccountAlertUtils.showToast(getContext(), getString(R.string.personal_audit_verify_code_send_error));
                                }
                            }
                        }
                    }
                });
            } else {
                String access_token = Session.getActiveSession().getAccessToken().access_token;
                AccountLoginUtils.reLogin(getActivity(), Session.getActiveSession(), access_token);
            }
        } else {
            AccountLoginUtils.login(getActivity(), false);
        }
    }

    @Override
    public void bindViews(View view) {
        super.bindViews(view);
        phoneCodeView = (FotorTextView) view.findViewById(R.id.phone_code);
        mobileEdit = (FotorEditText) view.findViewById(R.id.mobile_view);
        mobileErrorView = (FotorTextView) view.findViewById(R.id.mobile_view_error);
        // On each mobile edit, Send is enabled only for a number that passes the phone check.
        mobileEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                onInputChanged();
                mobileErrorView.setText("");
                AccountTextVerifyUtils.VerifyResult verifyResult = validateMobileResult();
                sendCodeButton.setEnabled(verifyResult.valid);
                // The error appears only at 11 characters. For example, a 10-digit entry keeps the
                // error blank, while an invalid 11-digit entry shows the message from the phone
                // check.
                if (charSequence.toString().length() == 11 && !verifyResult.valid) {
                    mobileErrorView.setText(getString(verifyResult.errorResId));
                }
            }
        });

        sendCodeButton = (FotorTextButton) view.findViewById(R.id.send_code_btn);
        sendCodeButton.setOnClickListener(this);

        verifyCodeEdit = (FotorAnimHintEditTextView) view.findViewById(R.id.verify_code_et);
        verifyCodeEdit.setErrorEnable(true);
        verifyCodeEdit.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String verifyCode = verifyCodeEdit.getEditText().getText().toString().trim();
                // The code is checked only at exactly six characters: typing "12345" triggers
                // nothing, while "123456" refreshes Next and shows an error on a mismatch.
                if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() == 6) {
                    onInputChanged();
                    if (!isVerifyCodeCorrect()) {
                        verifyCodeEdit.setError(R.string.personal_audit_verify_code_error);
                    }
                }
            }
        });
        verifyCodeEdit.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action submits the form; returning false lets the default
                // editor handling still run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitContact();
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audit_contact_cn;
    }

    @Override
    protected void refreshData() {
        // Send starts disabled here. The mobile and code watchers are attached after the fields
        // are filled, so restoring a saved number does not run resetCountdown.
        sendCodeButton.setEnabled(false);
        emailInput.getEditText().setText(contactInfo.getEmailAddress());
        contactAddressInput.getEditText().setText(contactInfo.getContactAddress());
        phoneCodeView.setText("+" + contactInfo.getCallingCode());
        mobileEdit.setText(contactInfo.getMobile());
        verifyCodeEdit.getEditText().setText(contactInfo.getVerifyCode());
        mobileEdit.addTextChangedListener(listenerWatcher);
        mobileEdit.addTextChangedListener(mobileWatcher);
        verifyCodeEdit.getEditText().addTextChangedListener(listenerWatcher);
    }

    @Override
    public void onInputChanged() {
        String email = emailInput.getEditText().getText().toString().trim();
        String address = contactAddressInput.getEditText().getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(mobile)
                && isVerifyCodeCorrect()) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.personal_audit_next_btn:
                submitContact();
                break;
            case R.id.send_code_btn:
                sendVerifyCode();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingHelper = new ProgressDialogHelper(getActivity());
        // On a fresh start the counter is idle at 60 and no code has been sent; after recreation
        // both values come from the keys written in onSaveInstanceState.
        if (savedInstanceState == null) {
            countdownSeconds = 60;
            isCodeSent = false;
        } else {
            countdownSeconds = savedInstanceState.getInt("key_count_down", 60);
            isCodeSent = savedInstanceState.getBoolean("key_send_code", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Resumes a countdown that was in progress. For example, a saved value of 42 gets an
        // immediate tick that shows 41, and ticking continues every second until 0.
        if (countdownSeconds < 60 && countdownSeconds > 0) {
            countdownHandler.removeMessages(1);
            countdownHandler.sendEmptyMessage(1);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending ticks so the Handler no longer updates the button after the fragment is
        // destroyed.
        countdownHandler.removeMessages(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the inputs into contactInfo before the watchers that refreshData attached are
        // detached.
        saveContact();
        mobileEdit.removeTextChangedListener(listenerWatcher);
        mobileEdit.removeTextChangedListener(mobileWatcher);
        verifyCodeEdit.getEditText().removeTextChangedListener(mobileWatcher);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveContact();
        // The countdown, the code-sent flag and the updated contactInfo are saved under the keys
        // that onCreate reads back (the first two) or that hold the contact info.
        outState.putInt("key_count_down", countdownSeconds);
        outState.putBoolean("key_send_code", isCodeSent);
        outState.putParcelable("key_contact_info", contactInfo);
    }

    /**
     * Writes the current inputs into contactInfo and passes it to the listener without validating
     * or advancing.
     */
    public void saveAndNotify(){
        saveContact();
        if (contactListener != null) {
            contactListener.saveContactInfo(contactInfo);
        }
    }
}
