/*
 * Collects an applicant's email, contact address and phone number, and checks the phone with an
 * SMS verification code, as one step of an audit flow run by a host activity. The typed values
 * live in a shared AuditContactInfo, which is written from the fields on pause, save-state, submit
 * and saveAndNotify, and read back into the fields on resume. Text watchers keep the Next and
 * send-code buttons in step with the inputs, and a main-thread Handler runs a 60-second resend
 * countdown. A successful submit hands control back to the host through nextStep(1).
 */
package com.caldebex.fotor.picturemarket.audit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils.VerifyResult;
import com.caldebex.fotor.picturemarket.audit.entity.AreaEntity;
import com.caldebex.fotor.picturemarket.audit.entity.AuditContactInfo;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.AuditStepHost;
import com.tradplus.ads.TextWatcherAdapter;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

/**
 * Talks to its host only through AuditStepHost, so it also works when the host lacks it, though
 * then nothing is saved or advanced.
 */
public class AuditContactInfoFragment extends Fragment implements View.OnClickListener {
    private FotorAnimHintEditTextView verifyCodeInput;
    private FotorTextButton sendCodeButton;
    private FotorTextView telephoneSelectorView;
    private FotorEditText telephoneInput;
    private FotorTextView telephoneErrorView;
    private FotorAnimHintEditTextView emailInputView;
    private FotorAnimHintEditTextView addressInputView;
    private View nextButton;

    private AuditStepHost listener;
    private AuditContactInfo contactInfo;
    private ProgressDialogHelper progressHelper;
    /**
     * Length at which a China-area number is first checked and flagged as wrong while typing.
     */
    private final int phoneNumberLength = 11;
    /**
     * Countdown length in ticks, one tick per 1000 ms, so 60 means about a minute before a resend
     * is allowed.
     */
    private final int countdownTotal = 60;
    /**
     * The Message "what" code for countdown ticks, used to post and to cancel them.
     */
    private final int countdownMessage = 1;
    private int countdownRemaining = 60;  //记录倒计时的秒数
    /**
     * True once a send request has succeeded; picks "resend" over "send" as the button label after
     * a reset.
     */
    private boolean codeSent;

    /**
     * Each message is one tick: decrement, show the new count, then either stop and re-enable at
     * zero or post the next tick a second later. From 60, the first tick shows 59 and the sixtieth
     * reaches 0, resets the counter to 60 and shows the resend label.
     */
    private final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownRemaining -= 1;
            sendCodeButton.setText(getString(R.string.personal_telephone_send_countdown_text, countdownRemaining));

            if (countdownRemaining == 0) {
                countdownRemaining = countdownTotal;
                sendCodeButton.setEnabled(true);
                sendCodeButton.setText(getString(R.string.personal_telephone_resend_code_text));
            } else {
                sendCodeButton.setEnabled(false);
                countdownHandler.sendEmptyMessageDelayed(countdownMessage, 1000);
            }
        }
    };

    /**
     * Attached in initView to email, address and verify code, so every edit re-evaluates whether
     * Next may be pressed.
     */
    private final TextWatcher formTextWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            refreshNextButton();
        }
    };

    /**
     * Next is enabled only if email and address are non-blank after trimming, the phone passes the
     * area-specific check and the code passes verifyVerifyCode. Email format is not checked here;
     * that happens only on submit.
     */
    private void refreshNextButton() {
        String email = emailInputView.getEditText().getText().toString().trim();
        String address = addressInputView.getEditText().getText().toString().trim();
        String number = telephoneInput.getText().toString().trim();
        String verityCode = verifyCodeInput.getEditText().getText().toString().trim();
        boolean hasValidEmail = !TextUtils.isEmpty(email);
        boolean hasValidAddress = !TextUtils.isEmpty(address);

        nextButton.setEnabled(hasValidEmail && hasValidAddress
                && checkTelephone(number, contactInfo.isChinaArea()).valid
                && checkVerifyCode(verityCode).valid);
    }

    /**
     * Tells the host that the form changed. It is added in onResume after the fields are refilled,
     * so restoring saved text does not count as an edit.
     */
    private final TextWatcher callbackWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (listener != null) {
                listener.onEntryModified();
            }
        }
    };

    /**
     * A changed phone number invalidates any code sent to the old one. It is added after the
     * number is restored in onResume, so refilling does not wipe the restored code.
     */
    private final TextWatcherAdapter phoneChangeWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            resetVerifyCodeState();
        }
    };

    /**
     * Clearing the code field also fires formTextWatcher, which disables Next. Removing pending
     * ticks stops a running countdown, and the counter goes back to 60 so a later send starts a
     * fresh one. The enabled state of the send button is left to the phone watcher.
     */
    private void resetVerifyCodeState() {
        verifyCodeInput.getEditText().setText("");
        countdownRemaining = countdownTotal;
        countdownHandler.removeMessages(countdownMessage);

        if (codeSent) {
            sendCodeButton.setText(R.string.personal_telephone_resend_code_text);
        } else {
            sendCodeButton.setText(R.string.personal_telephone_send_code_text);
        }
    }

    /**
     * The values are copied and saved to the host before any check, so the host keeps what was
     * typed even when validation fails.
     */
    private void submitContactInfo() {
        if (listener != null) {
            String email = emailInputView.getEditText().getText().toString().trim();
            String address = addressInputView.getEditText().getText().toString().trim();
            String number = telephoneInput.getText().toString().trim();
            String code = verifyCodeInput.getEditText().getText().toString().trim();
            checkContactInfoFields(email, address, contactInfo.getPhoneCountryCode(), contactInfo.getCallingCode(), number, code);
            listener.saveContactInfo(contactInfo);
            // All four checks run before the combined test, with no short-circuit, so every
            // invalid field shows its error at once.
            boolean isEmailValid = checkEmailAddress(email);
            boolean isAddressValid = checkContactAddress(address);
            VerifyResult phoneResult = checkTelephone(number, contactInfo.isChinaArea());
            if (!phoneResult.valid) {
                telephoneErrorView.setText(phoneResult.errorResId);
            }
            VerifyResult codeResult = checkVerifyCode(code);
            if (!codeResult.valid) {
                verifyCodeInput.setError(codeResult.errorResId);
            }
            boolean isTelephoneValid = phoneResult.valid;
            boolean isVerifyCodeValid = codeResult.valid;
            if (isEmailValid && isAddressValid && isTelephoneValid && isVerifyCodeValid) {
                // Advances only when all four checks pass; otherwise the error messages set above
                // remain on screen.
                listener.nextStep(1);
            }
        }
    }

    /**
     * Unlike submit, the phone text is stored as typed, without trimming.
     */
    private void saveInputsToInfo() {
        String email = emailInputView.getEditText().getText().toString().trim();
        String address = addressInputView.getEditText().getText().toString().trim();
        String countryCode = contactInfo.getPhoneCountryCode();
        String callingCode = contactInfo.getCallingCode();
        String phone = telephoneInput.getText().toString();
        String code = verifyCodeInput.getEditText().getText().toString().trim();
        checkContactInfoFields(email, address, countryCode, callingCode, phone, code);
    }

    private void initView(View view) {
        sendCodeButton = (FotorTextButton) view.findViewById(R.id.send_verity_code_btn);
        sendCodeButton.setOnClickListener(this);
        emailInputView = (FotorAnimHintEditTextView) view.findViewById(R.id.audit_email_address);
        emailInputView.setErrorEnable(true);
        emailInputView.getEditText().addTextChangedListener(formTextWatcher);
        // Focus starts in the email field.
        emailInputView.requestFocus();

        addressInputView = (FotorAnimHintEditTextView) view.findViewById(R.id.audit_contact_address);
        addressInputView.setErrorEnable(true);
        addressInputView.getEditText().addTextChangedListener(formTextWatcher);

        telephoneSelectorView = (FotorTextView) view.findViewById(R.id.telephone_selector_view);
        // China-area numbers have a fixed calling code, so the selector's drawables are removed
        // and it gets plain padding; onResume also leaves it without a click handler.
        if (contactInfo.isChinaArea()) {
            telephoneSelectorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.fotor_design_margin_low);
            telephoneSelectorView.setPadding(padding, 0, padding, 0);
        }

        telephoneErrorView = (FotorTextView) view.findViewById(R.id.telephone_error_view);
        telephoneInput = (FotorEditText) view.findViewById(R.id.telephone_input);
        // This watcher is added once here and never removed, so every phone edit, including the
        // refill in onResume, updates Next and the send button.
        telephoneInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshNextButton();
                // Clears any old message first, so an error shows only while the current text
                // fails.
                telephoneErrorView.setText("");
                String telephoneNumber = s.toString().trim();
                boolean isChinaArea = contactInfo.isChinaArea();
                VerifyResult verifyResult = checkTelephone(telephoneNumber, isChinaArea);
                boolean telephoneNumberValid = verifyResult.valid;
                sendCodeButton.setEnabled(telephoneNumberValid);
                // An inline error is shown only for China-area numbers once exactly 11 characters
                // are typed; other lengths just keep the send button disabled.
                if (isChinaArea && telephoneNumber.length() == phoneNumberLength) {
                    if (!telephoneNumberValid) {
                        telephoneErrorView.setText(verifyResult.errorResId);
                    }
                }
            }
        });

        verifyCodeInput = (FotorAnimHintEditTextView) view.findViewById(R.id.verity_code_input);
        verifyCodeInput.setErrorEnable(true);
        verifyCodeInput.getEditText().addTextChangedListener(formTextWatcher);
        verifyCodeInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Pressing Done on the keyboard while in the code field submits just as the Next
                // button does.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitContactInfo();
                }
                // Returns false so the event is not consumed and the default Done handling still
                // runs.
                return false;
            }
        });

        nextButton = view.findViewById(R.id.personal_audit_next_btn);
        nextButton.setOnClickListener(this);
        // Starts disabled; formTextWatcher enables it once all fields pass.
        nextButton.setEnabled(false);
    }

    /**
     * The info goes in the arguments under "contact_info", read back in onCreateView only when
     * there is no saved state.
     */
    public static AuditContactInfoFragment newInstance(AuditContactInfo info) {
        Bundle args = new Bundle();
        args.putParcelable("contact_info", info);
        AuditContactInfoFragment fragment = new AuditContactInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void sendVerifyCode() {
        try {
            // 隐藏软键盘
            Activity activity = getActivity();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when no view has focus; the resulting exception is
            // caught and only logged, so the send goes ahead.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LoginGuard.runWhenLoggedIn(getActivity(), new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // The button stays disabled until the request fails, or until the countdown ends
                // after a success.
                sendCodeButton.setEnabled(false);
                progressHelper.showProgressCancelable(false);
                verifyCodeInput.getEditText().setText("");
                // Kept final so the failure branch can reuse the same token when it asks for a
                // fresh login.
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                // The number is sent as calling code, colon and trimmed number; for example
                // calling code 44 and input "7000" give "44:7000".
                String phone = contactInfo.getCallingCode() + ":" + telephoneInput.getText().toString().trim();
                FotorApi.checkMobile(getContext(), phone, accessToken, new ApiRequests.ResponseCallback<SimpleModel>() {
                    @Override
                    public void onSuccessed(SimpleModel result) {
                        progressHelper.dismissProgress();
                        codeSent = true;
                        // The callbacks may arrive after the fragment has been detached;
                        // getActivity() returning null skips the UI work that needs it.
                        if (getActivity() != null) {
                            sendCodeButton.setText(getString(R.string.personal_telephone_send_countdown_text, countdownRemaining));
                            // The label first shows the full count, normally 60, and the first
                            // tick follows a second later.
                            countdownHandler.sendEmptyMessageDelayed(countdownMessage, 1000);
                        }
                    }

                    @Override
                    public void onFailure(String code) {
                        progressHelper.dismissProgress();
                        if (getActivity() != null) {
                            sendCodeButton.setEnabled(true);
                            if (ResponseCodes.isLoginExpired(code)) {
                                // On an expired login the user is sent to log in again instead of
                                // getting a toast.
                                AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), accessToken);
                            } else if (ResponseCodes.isCode992(code)) {
                                AccountAlertUtils.showToast(getContext(), getString(R.string.personal_audit_verify_code_limit));
                            } else if (ResponseCodes.isCode991(code) || ResponseCodes.isCode993(code)) {
                                AccountAlertUtils.showToast(getContext(), R.string.personal_audit_phone_incorrect);
                            } else {
                                AccountAlertUtils.showToast(getContext(), getString(R.string.personal_audit_verify_code_send_error));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * China-area numbers must pass verifyPhone; any other area only needs a non-blank value.
     */
    private VerifyResult checkTelephone(String telephoneNumber, boolean isChinaArea) {
        VerifyResult verifyResult = new VerifyResult();
        if (isChinaArea) {
            AccountTextVerifyUtils.verifyPhone(verifyResult, telephoneNumber.trim());
        } else {
            AccountTextVerifyUtils.verifyNonEmpty(verifyResult, telephoneNumber.trim());
        }
        return verifyResult;
    }

    private VerifyResult checkVerifyCode(String code) {
        VerifyResult verifyResult = new VerifyResult();
        AccountTextVerifyUtils.verifyVerifyCode(verifyResult, code);
        return verifyResult;
    }

    /**
     * Public entry for the host to save the current input without validating or advancing.
     */
    public void saveAndNotify() {
        saveInputsToInfo();

        if (listener != null) {
            listener.saveContactInfo(contactInfo);
        }
    }

    /**
     * A new area changes which check applies to the phone, so the number is cleared, which through
     * phoneChangeWatcher also clears the code. codeSent is reset before resetVerifyCodeState so
     * the button reads "send" rather than "resend".
     */
    public void onAreaSelected(AreaEntity area) {
        contactInfo.setPhoneCountryCode(area.getCountryCode());
        contactInfo.setCallingCode(area.getPhoneCode());
        // Label is the country code, a space and the calling code with a plus, such as "GB +44".
        String localization = contactInfo.getPhoneCountryCode() + " +" + contactInfo.getCallingCode();
        telephoneSelectorView.setText(localization);
        telephoneInput.setText("");
        codeSent = false;
        resetVerifyCodeState();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_verity_code_btn:
                sendVerifyCode();
                break;
            case R.id.personal_audit_next_btn:
                submitContactInfo();
                break;
            case R.id.telephone_selector_view:
                // Reached only for non-China areas, since onResume wires this listener only then.
                AreaSelectorFragment.show(1, contactInfo.getPhoneCountryCode(), getChildFragmentManager());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        progressHelper = new ProgressDialogHelper(getActivity());
        Context context = getContext();
        // The listener exists only when the host implements AuditStepHost. Without it, submitting does
        // nothing.
        if (context instanceof AuditStepHost) {
            listener = (AuditStepHost) context;
        }
        if (savedInstanceState == null) {
            // First creation starts from the arguments with no countdown and no code sent.
            contactInfo = getArguments().getParcelable("contact_info");
            countdownRemaining = countdownTotal;
            codeSent = false;
        } else {
            contactInfo = savedInstanceState.getParcelable("key_contact_info");
            // Defaults of 60 and false cover bundles that lack these keys.
            countdownRemaining = savedInstanceState.getInt("key_count_down", countdownTotal);
            codeSent = savedInstanceState.getBoolean("key_send_code", false);
        }

        // Resume a countdown that was running before the state was saved
        if (countdownRemaining < countdownTotal && countdownRemaining > 0) {
            countdownHandler.removeMessages(countdownMessage);
            countdownHandler.sendEmptyMessage(countdownMessage);
        }

        View rootView = inflater.inflate(R.layout.fragment_audit_contact_layout, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listener = null;
        // Stops ticks that would touch views now gone. countdownRemaining is kept, so it can still
        // be saved and resumed.
        countdownHandler.removeMessages(countdownMessage);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the fields before the watchers are removed, so onResume can refill them.
        saveInputsToInfo();
        // Removing the watchers here stops onResume from adding them a second time.
        telephoneInput.removeTextChangedListener(callbackWatcher);
        telephoneInput.removeTextChangedListener(phoneChangeWatcher);
        emailInputView.getEditText().removeTextChangedListener(callbackWatcher);
        addressInputView.getEditText().removeTextChangedListener(callbackWatcher);
        verifyCodeInput.getEditText().removeTextChangedListener(callbackWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every field is filled before its callback watcher is added, so refilling does not notify
        // the host.
        emailInputView.getEditText().setText(contactInfo.getEmailAddress());
        emailInputView.getEditText().addTextChangedListener(callbackWatcher);
        addressInputView.getEditText().setText(contactInfo.getContactAddress());
        addressInputView.getEditText().addTextChangedListener(callbackWatcher);

        if (contactInfo.isChinaArea()) {
            // China-area label shows only the calling code, and the selector cannot be tapped.
            telephoneSelectorView.setText("+" + contactInfo.getCallingCode());
            telephoneSelectorView.setOnClickListener(null);
        } else {
            String localization = contactInfo.getPhoneCountryCode() + " +" + contactInfo.getCallingCode();
            telephoneSelectorView.setText(localization);
            telephoneSelectorView.setOnClickListener(this);
        }
        telephoneInput.setText(contactInfo.getMobile());
        telephoneInput.addTextChangedListener(callbackWatcher);
        telephoneInput.addTextChangedListener(phoneChangeWatcher);

        verifyCodeInput.getEditText().setText(contactInfo.getVerifyCode());
        verifyCodeInput.getEditText().addTextChangedListener(callbackWatcher);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the latest typing into contactInfo first, so the parcel saved below is current.
        saveInputsToInfo();
        outState.putInt("key_count_down", countdownRemaining);
        outState.putBoolean("key_send_code", codeSent);
        outState.putParcelable("key_contact_info", contactInfo);
    }

    /**
     * Copies all six values into contactInfo as given, with no checks.
     */
    protected void checkContactInfoFields(String email, String address, String phoneCountryCode, String callingCode, String mobile, String verifyCode) {
        contactInfo.setEmailAddress(email);
        contactInfo.setContactAddress(address);
        contactInfo.setPhoneCountryCode(phoneCountryCode);
        contactInfo.setCallingCode(callingCode);
        contactInfo.setMobile(mobile);
        contactInfo.setVerifyCode(verifyCode);
    }

    /**
     * verifyRequired decides validity; a failure puts its message on the address field, and the
     * result is returned so submit can combine it.
     */
    protected boolean checkContactAddress(String address) {
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(verifyResult, address);
        if (!verifyResult.valid) {
            addressInputView.setError(verifyResult.errorResId);
        }
        return verifyResult.valid;
    }

    /**
     * Unlike refreshNextButton, which only needs a non-blank email, this applies verifyAuditEmail
     * and marks the email field when it fails.
     */
    protected boolean checkEmailAddress(String emailAddress) {
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyAuditEmail(verifyResult, emailAddress);
        if (!verifyResult.valid) {
            emailInputView.setError(verifyResult.errorResId);
        }
        return verifyResult.valid;
    }
}
