/*
 * Runs the forgot-password page: an email field, an error hint and a reset button. Once the button
 * is pressed, a valid, trimmed address goes to the host Activity through Callback2. Text edits
 * keep the button enabled only while the field has content, and they clear any earlier error. An
 * email passed in the arguments prefills the field.
 */
package com.caldebex.fotor.account.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.photoeffectstudio.R;

/**
 * 忘记密码 Page
 */
public class AccountForgetPasswordFragment extends Fragment implements View.OnClickListener, TextWatcher {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(AccountForgetPasswordFragment.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    public interface Callback2 {
        void onResetRequested(AccountForgetPasswordFragment fragment, String emailAddress);
    }

    private EditText      emailInput;
    private TextView      hintView;
    private TextView      resetButton;
    /**
     * Set only in onAttach when the host implements Callback2. Otherwise it stays null, so valid
     * input is checked but never forwarded.
     */
    private Callback2    callback;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Callback2) {
            this.callback = (Callback2) context;
        } else {
            logger.error("you should implements AccountForgetPasswordFragment.ICallback");
        }
    }

    @Override
    public void onClick(View v) {
        // Validation runs on the trimmed text, so surrounding spaces neither fail the check nor
        // reach the callback. An invalid address shows the message resource from the result and
        // marks the input selected. A valid one hides the hint and clears that mark before the
        // callback is called.
        final String email = emailInput.getText().toString().trim();
        AccountTextVerifyUtils.VerifyResult result = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyEmail(result, email);

        if (!result.valid) {
            hintView.setText(result.errorResId);
            hintView.setVisibility(View.VISIBLE);
            emailInput.setSelected(true);
        } else {
            hintView.setVisibility(View.GONE);
            emailInput.setSelected(false);
        }
        if (callback != null && result.valid) {
            callback.onResetRequested(this, email);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.accounts_forget_password_page, container, false);
        emailInput = rootView.findViewById(R.id.accounts_forget_pwd_email);
        hintView = rootView.findViewById(R.id.hintAddress);
        resetButton = rootView.findViewById(R.id.accounts_forget_pwd_reset_btn);
        // The watcher is added before the prefill below. Setting the passed email therefore runs
        // afterTextChanged, which enables the button when the email is non-empty.
        emailInput.addTextChangedListener(this);
        resetButton.setOnClickListener(this);
        // The keyboard request goes through the input's message queue with a 50 ms delay instead
        // of being made during view creation.
        emailInput.postDelayed(this::showKeyboard, 50);

        Bundle bundle = getArguments();
        if (bundle != null) {
            String email = bundle.getString("email");
            emailInput.setText(email);
            // The cursor goes to the end of a prefilled address; a null or empty one leaves the
            // field empty.
            if (!TextUtils.isEmpty(email)) {
                emailInput.setSelection(email.length());
            }
        }
        return rootView;
    }

    private void showKeyboard() {
        KeyboardUtils.showSoftInput(emailInput);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit hides the previous error and clears selected. The button and the activated
        // state both follow whether the field is non-empty, so an empty field cannot be submitted.
        resetButton.setEnabled(s != null && s.length() > 0);
        hintView.setVisibility(View.GONE);
        emailInput.setSelected(false);
        emailInput.setActivated(!TextUtils.isEmpty(s));
    }
}
