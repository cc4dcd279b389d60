/*
 * Edits a bank account and reports it to the host activity, keeping the holder, number and bank
 * name in one BankAccountInfo. The info comes from saved state or from the arguments. It fills the
 * three fields on each resume, and the fields' text is written back to it on pause and on save.
 * One shared watcher enables save only when all three fields are filled. Save, or done on the bank
 * name field, marks each empty field with an error; if all three pass, a type-1 info goes to
 * bindAccount. The type selector opens AccountCardTypeSelector with code 1 and passes the current
 * text on.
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
 * Form for a bank account with three required fields: holder, number and bank name. Results go to
 * the host through AccountBindHost.
 */
public class BindBankFragment extends Fragment implements View.OnClickListener {

    private FotorTextView bindTypeSelector;
    private FotorAnimHintEditTextView holderInput;
    private FotorAnimHintEditTextView numberInput;
    private FotorAnimHintEditTextView bankNameInput;
    private FotorTextButton saveButton;

    private BankAccountInfo accountInfo;

    private AccountBindHost callback;

    /**
     * One watcher is shared by all three fields, so any edit rechecks all of them.
     */
    private final TextWatcherAdapter inputWatcher = new TextWatcherAdapter() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSaveButton();
        }
    };

    public BindBankFragment() {
    }

    public static BindBankFragment newInstance() {
        return new BindBankFragment();
    }

    /**
     * Clearing callback on detach turns submit and the selector's report into no-ops until the
     * next attach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        callback = null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state is preferred. Otherwise the arguments must carry a BankAccountInfo under
        // this key, because onPause and initData call it directly.
        if (savedInstanceState != null) {
            accountInfo = savedInstanceState.getParcelable("key_account_bank_info");
        } else {
            Bundle bundle = getArguments();
            accountInfo = bundle.getParcelable("params_account_bank_info");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.account_bind_bank_layout, container, false);
        initViews(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fields are refilled on every resume. onPause writes the trimmed text back into
        // accountInfo beforehand, so typed values are kept.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The trimmed text of each field is stored, so spaces around a value are gone when the
        // next resume refills the fields.
        accountInfo.setAccountName(holderInput.getEditText().getText().toString().trim());
        accountInfo.setBankAccount(numberInput.getEditText().getText().toString().trim());
        accountInfo.setBankDetail(bankNameInput.getEditText().getText().toString().trim());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement AccountBindHost, callback stays null and submit returns
        // at once.
        if (context instanceof AccountBindHost) {
            callback = (AccountBindHost) context;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fields are copied into accountInfo before parceling, so a recreated fragment
        // restores the typed values.
        String holder = holderInput.getEditText().getText().toString().trim();
        String account = numberInput.getEditText().getText().toString().trim();
        String bankName = bankNameInput.getEditText().getText().toString().trim();
        accountInfo.setAccountName(holder);
        accountInfo.setBankAccount(account);
        accountInfo.setBankDetail(bankName);

        outState.putParcelable("key_account_bank_info", accountInfo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_bind_type_selector:
                // 1 is the bank code that buildBankInfo sets.
                AccountCardTypeSelector.show(1, getChildFragmentManager());

                if (callback != null) {
                    String holder = holderInput.getEditText().getText().toString().trim();
                    String account = numberInput.getEditText().getText().toString().trim();
                    String bankName = bankNameInput.getEditText().getText().toString().trim();
                    // The current, unverified input goes to onAccountChanged with no setAccount call, unlike
                    // submit.
                    BankAccountInfo info = buildBankInfo(holder, account, bankName);
                    callback.onAccountChanged(info);
                }
                break;
            case R.id.bank_info_save_btn:
                submit();
                break;
        }
    }

    private void submit() {
        if (callback == null) {
            return;
        }
        String holder = holderInput.getEditText().getText().toString().trim();
        String account = numberInput.getEditText().getText().toString().trim();
        String bankName = bankNameInput.getEditText().getText().toString().trim();
        boolean isPass = verifyInputs(holder, account, bankName);
        if (!isPass) {
            return;
        }
        BankAccountInfo info = buildBankInfo(holder, account, bankName);
        // The bank number is also stored through setAccount. The withdraw page shows getAccount
        // after the type label.
        info.setAccount(account);
        callback.bindAccount(info);
    }

    private BankAccountInfo buildBankInfo(String holder, String account, String bankName) {
        BankAccountInfo info = new BankAccountInfo();
        info.setType(1);
        info.setAccountName(holder);
        info.setBankAccount(account);
        info.setBankDetail(bankName);
        return info;
    }

    /**
     * All three fields are checked with no early exit, so each failing input shows its own error.
     * isPass starts from the holder's result, and the later checks can only set it to false. For
     * example, an empty holder, a filled number and an empty bank name mark two fields and return
     * false.
     */
    private boolean verifyInputs(String holder, String account, String bankName) {
        boolean isPass = true;

        AccountTextVerifyUtils.VerifyResult accountHolderVerifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(accountHolderVerifyResult, holder);
        isPass = accountHolderVerifyResult.valid;
        if (!accountHolderVerifyResult.valid) {
            holderInput.setError(accountHolderVerifyResult.errorResId);
        }

        AccountTextVerifyUtils.VerifyResult accountNumberVerifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(accountNumberVerifyResult, account);
        if (!accountNumberVerifyResult.valid) {
            isPass = false;
            numberInput.setError(accountNumberVerifyResult.errorResId);
        }

        AccountTextVerifyUtils.VerifyResult accountBankNameVerifyResult = new AccountTextVerifyUtils.VerifyResult();
        AccountTextVerifyUtils.verifyRequired(accountBankNameVerifyResult, bankName);
        if (!accountBankNameVerifyResult.valid) {
            isPass = false;
            bankNameInput.setError(accountBankNameVerifyResult.errorResId);
        }

        return isPass;
    }

    /**
     * All three trimmed values must be non-empty. For example, a holder and a number with a blank
     * bank name keep save disabled.
     */
    private void updateSaveButton() {
        String holder = holderInput.getEditText().getText().toString().trim();
        String account = numberInput.getEditText().getText().toString().trim();
        String bankName = bankNameInput.getEditText().getText().toString().trim();
        saveButton.setEnabled(!TextUtils.isEmpty(holder) &&
                !TextUtils.isEmpty(account) &&
                !TextUtils.isEmpty(bankName));
    }

    private void initViews(View contentView) {
        bindTypeSelector = (FotorTextView) contentView.findViewById(R.id.account_bind_type_selector);
        bindTypeSelector.setOnClickListener(this);

        holderInput = (FotorAnimHintEditTextView) contentView.findViewById(R.id.card_holder);
        holderInput.setErrorEnable(true);
        holderInput.getEditText().addTextChangedListener(inputWatcher);
        holderInput.getEditText().setFocusable(true);
        holderInput.getEditText().setFocusableInTouchMode(true);
        // Focus starts in the holder field, the first of the three.
        holderInput.getEditText().requestFocus();

        numberInput = (FotorAnimHintEditTextView) contentView.findViewById(R.id.account_number);
        numberInput.setErrorEnable(true);
        numberInput.getEditText().addTextChangedListener(inputWatcher);

        bankNameInput = (FotorAnimHintEditTextView) contentView.findViewById(R.id.account_bank_name);
        bankNameInput.setErrorEnable(true);
        bankNameInput.getEditText().addTextChangedListener(inputWatcher);
        // Only the last field, bank name, submits on done. Returning false lets the default done
        // handling run as well.
        bankNameInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submit();
                }
                return false;
            }
        });

        saveButton = (FotorTextButton) contentView.findViewById(R.id.bank_info_save_btn);
        saveButton.setOnClickListener(this);
    }

    /**
     * Only the holder field's cursor is moved to the end. Each setText fires the shared watcher,
     * so the save button ends up matching all three refilled values.
     */
    private void initData() {
        String holder = accountInfo.getAccountName();
        holderInput.getEditText().setText(holder);
        int index = TextUtils.isEmpty(holder) ? 0 : holder.length();
        holderInput.getEditText().setSelection(index);

        numberInput.getEditText().setText(accountInfo.getBankAccount());
        bankNameInput.getEditText().setText(accountInfo.getBankDetail());
    }
}
