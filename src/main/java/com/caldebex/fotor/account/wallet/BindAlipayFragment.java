/*
 * Edits one Alipay account held in a BankAccountInfo and passes the result to the host activity.
 * The info comes from saved state if there is any, otherwise from the arguments. It is copied into
 * the input on every resume, and the input's text is written back to it on pause and on save. The
 * type selector opens AccountCardTypeSelector with code 2 and reports the current text. Save, or
 * the done key, checks that text is present and then sends a type-2 info to bindAccount.
 */
package com.caldebex.fotor.account.wallet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.caldebex.fotor.account.utils.AccountTextVerifyUtils;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotorsdk.widget.FotorAnimHintEditTextView;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.TextWatcherAdapter;
import com.tradplus.ads.AccountBindHost;

/**
 * Form for an Alipay account. The entered account is handed to the host through AccountBindHost, which only
 * works if the host activity implements it.
 */
public class BindAlipayFragment extends Fragment implements View.OnClickListener {

    private FotorTextView bindTypeSelector;
    private FotorAnimHintEditTextView alipayInput;
    private FotorTextButton saveButton;

    private BankAccountInfo accountInfo;

    private AccountBindHost callback;

    /**
     * Save is enabled only when the trimmed text is non-empty, so an entry of only spaces keeps it
     * disabled.
     */
    private final TextWatcherAdapter inputWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String value = alipayInput.getEditText().getText().toString().trim();
            saveButton.setEnabled(!TextUtils.isEmpty(value));
        }
    };

    public BindAlipayFragment() {
    }

    public static BindAlipayFragment newInstance() {
        return new BindAlipayFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments. Without saved state, the arguments must
        // hold a BankAccountInfo under this key, because accountInfo is used directly in onPause
        // and initData.
        if (savedInstanceState != null) {
            accountInfo = savedInstanceState.getParcelable("key_account_alipay_info");
        } else {
            Bundle bundle = getArguments();
            accountInfo = bundle.getParcelable("params_account_alipay_info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.account_bind_alipay_layout, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is refilled from accountInfo on every resume. onPause copies the typed text
        // back into accountInfo first, so edits survive.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        accountInfo.setAlipayAccount(alipayInput.getEditText().getText().toString().trim());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement AccountBindHost, callback stays null, and both onAccountChanged and submit become
        // no-ops.
        if (context instanceof AccountBindHost) {
            callback = (AccountBindHost) context;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The live text is copied in before parceling, so a restore brings back what was typed.
        super.onSaveInstanceState(outState);
        String value = alipayInput.getEditText().getText().toString().trim();
        accountInfo.setAlipayAccount(value);
        outState.putParcelable("key_account_alipay_info", accountInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_bind_type_selector:
                // 2 is the Alipay code that this form sets in buildAlipayInfo.
                AccountCardTypeSelector.show(2, getChildFragmentManager());

                if (callback != null) {
                    // The current text goes to onAccountChanged without verification and without setAccount,
                    // unlike the submit path.
                    String account = alipayInput.getEditText().getText().toString().trim();
                    BankAccountInfo info = buildAlipayInfo(account);
                    callback.onAccountChanged(info);
                }
                break;
            case R.id.alipay_info_save_btn:
                submit();
                break;
        }
    }

    private void submit() {
        if (callback == null) {
            return;
        }
        String account = alipayInput.getEditText().getText().toString().trim();
        boolean isPass = verifyAccount(account);
        if (!isPass) {
            return;
        }
        BankAccountInfo info = buildAlipayInfo(account);
        // Only the submitted info also gets the account through setAccount. The withdraw page
        // shows getAccount as the account number.
        info.setAccount(account);
        callback.bindAccount(info);
    }

    private BankAccountInfo buildAlipayInfo(String account) {
        BankAccountInfo info = new BankAccountInfo();
        info.setType(2);
        info.setAlipayAccount(account);
        return info;
    }

    /**
     * verifyRequired fills verifyResult. If the check fails, its error resource is shown on the
     * input and the method returns false.
     */
    private boolean verifyAccount(String account) {
        boolean isPass = true;
        AccountTextVerifyUtils.VerifyResult verifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(verifyResult, account);
        if (!verifyResult.valid) {
            isPass = false;
            alipayInput.setError(verifyResult.errorResId);
        }
        return isPass;
    }

    private void initViews(View contentView) {
        bindTypeSelector = contentView.findViewById(R.id.account_bind_type_selector);
        bindTypeSelector.setOnClickListener(this);

        alipayInput = contentView.findViewById(R.id.alipay_account_view);
        alipayInput.setErrorEnable(true);
        alipayInput.getEditText().setFocusable(true);
        alipayInput.getEditText().setFocusableInTouchMode(true);
        alipayInput.getEditText().requestFocus();
        // The watcher is attached before initData runs, so the setText in initData also sets the
        // save button's state.
        alipayInput.getEditText().addTextChangedListener(inputWatcher);
        alipayInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true on done, which consumes the action, unlike the done handler in the
                // bank form.
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    result = true;
                    submit();
                }
                return result;
            }
        });

        saveButton = contentView.findViewById(R.id.alipay_info_save_btn);
        saveButton.setOnClickListener(this);
    }

    private void initData() {
        String account = accountInfo.getAlipayAccount();
        alipayInput.getEditText().setText(account);
        // Moves the cursor to the end of the text. A null or empty account puts it at 0.
        int index = TextUtils.isEmpty(account) ? 0 : account.length();
        alipayInput.getEditText().setSelection(index);
    }
}
