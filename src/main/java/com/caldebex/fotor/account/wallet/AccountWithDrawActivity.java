/*
 * Lets the user withdraw part of a wallet balance to one bound payout account. start opens this
 * page for a result and passes the wallet and the account as parcel extras. onCreate works out the
 * available sum and builds a description whose link fills the amount field with that whole sum.
 * Tapping apply or the keyboard's done key runs submitAmount, which checks the value against fixed
 * bounds and the available sum. If the value passes, it is sent through FotorApi inside a
 * LoginGuard task, and success returns RESULT_OK and closes the page.
 */
package com.caldebex.fotor.account.wallet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotor.account.wallet.entity.WalletInfo;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.utils.CashierInputFilter;
import com.caldebex.fotorsdk.widget.FotorEditText;
import com.caldebex.fotorsdk.widget.FotorTextButton;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.tradplus.ads.TextWatcherAdapter;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ProgressDialogHelper;

import java.text.DecimalFormat;

public class AccountWithDrawActivity extends BaseActivity implements View.OnClickListener {

    private BankAccountInfo accountInfo;
    private WalletInfo walletInfo;

    private View withdrawContent;
    private FotorEditText amountEdit;
    private FotorTextView amountError;
    private FotorTextView amountDesText;
    private FotorTextButton applyButton;

    private FotorTextView bankAccountText;

    /**
     * The balance minus the sum already being withdrawn, e.g. 120.50 - 20.25 = 100.25. It is set
     * once in onCreate and used both as the cap in checkAmount and as the value the link fills in.
     */
    private double availableMoney;

    /**
     * Kept as a field so that onClick can switch its max flag off and on around filling in the
     * full balance.
     */
    private CashierInputFilter amountFilter;
    private ProgressDialogHelper loadingHelper;

    /**
     * A clickable span that passes clicks to the wrapped listener and draws gold text with no
     * underline. The activity passes itself as that listener, so a click reaches onClick with the
     * description view as the widget.
     */
    private class LinkSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public LinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_color_gold_1, null));
        }
    }

    @Override
    protected void onActionBarBackClick() {
        super.onBackInvoke();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_withdraw_activity);
        loadingHelper = new ProgressDialogHelper(this);

        Intent intent = getIntent();
        // The keys match the ones start writes. walletInfo must be present, because its getters
        // are called on the next line.
        walletInfo = intent.getParcelableExtra("wallet_info");
        accountInfo = intent.getParcelableExtra("account_info");
        // This must come before setupView, because setupDescription formats this value into the
        // description.
        availableMoney = walletInfo.getMoney() - walletInfo.getWithdrawingMoney();
        setupView();
        updateActionBarTitle(getString(R.string.account_income_withdraw_page_title));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginGuard.handleLoginResult(this, requestCode, resultCode, data, null);
    }

    private void setupView() {
        withdrawContent = findViewById(R.id.withdraw_content);
        // Returning true consumes touches on the blank content area, so tapping outside the field
        // does nothing except hide the keyboard.
        withdrawContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return true;
            }
        });
        String cardTypeName = getCardTypeName();
        String bankAccountNumber = getString(R.string.account_income_withdraw_account_number, accountInfo.getAccount());
        bankAccountText = findViewById(R.id.account_bank_account);
        // The type label and the formatted number are joined directly. An unknown type gives an
        // empty label, which leaves only the number.
        bankAccountText.setText(cardTypeName + bankAccountNumber);

        setupDescription();

        amountError = findViewById(R.id.withdraw_amount_error);

        // 1000000 is the same upper bound that checkAmount rejects above. The filter limits what
        // can be typed, and checkAmount still checks the parsed value.
        amountFilter = new CashierInputFilter(1000000, 2);
        InputFilter[] inputFilters = {amountFilter};
        amountEdit = findViewById(R.id.withdraw_amount);
        amountEdit.setFilters(inputFilters);
        // applyButton is assigned further down, and the watcher only fires on later text changes,
        // including the setText in onClick. Each change also clears the last error message.
        amountEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String amountText = amountEdit.getText().toString().trim();
                applyButton.setEnabled(!TextUtils.isEmpty(amountText));
                amountError.setText("");
            }
        });
        amountEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    submitAmount();
                }
                // Returning false leaves the action unconsumed, so the editor's default done
                // handling still runs after submitAmount.
                return false;
            }
        });

        applyButton = findViewById(R.id.with_draw_apply_btn);
        applyButton.setOnClickListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupDescription() {
        amountDesText = findViewById(R.id.withdraw_amount_des);
        // A transparent highlight keeps a tap on the link from painting a background colour behind
        // it.
        amountDesText.setHighlightColor(getResources().getColor(android.R.color.transparent));
        amountDesText.setMovementMethod(LinkMovementMethod.getInstance());
        // This returns false so the touch still reaches LinkMovementMethod and the link can be
        // tapped. The keyboard is hidden on every touch.
        amountDesText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        // The 0.00 pattern always prints two decimals, e.g. 100.25 or 7.00, so the same string can
        // be found again inside contentText below.
        String formatAmount = new DecimalFormat("0.00").format(availableMoney);
        String contentText = getString(R.string.account_income_withdraw_account_amount_des, formatAmount);

        String clickText = getString(R.string.account_income_withdraw_account_click_text);

        // Both the click text and "$" plus the amount must occur in contentText, because the
        // positions indexOf returns become the span bounds.
        int linkStart = contentText.indexOf(clickText);
        int linkEnd = linkStart + clickText.length();

        String amountText = "$" + formatAmount;
        int amountStart = contentText.indexOf(amountText);
        int amountEnd = amountStart + amountText.length();
        SpannableStringBuilder spannable = new SpannableStringBuilder(contentText);
        // The link span gets the activity as its listener, so its click is handled in onClick
        // under the description view's id.
        spannable.setSpan(new LinkSpan(this), linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_secondary, null)), amountStart, amountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountDesText.setText(spannable);
    }

    private String getCardTypeName() {
        String typeName = "";
        // Only codes 1, 2 and 4 get a label. Codes 1 and 2 are the ones the bank and Alipay forms
        // set, and any other code returns an empty string.
        switch (accountInfo.getType()) {
            case 1:
                typeName = getString(R.string.account_bind_card_type_bank);
                break;
            case 2:
                typeName = getString(R.string.account_bind_card_type_alipay);
                break;
            case 4:
                typeName = getString(R.string.account_bind_card_type_paypal);
                break;
        }
        return typeName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Puts the whole available balance into the field with two decimals, then moves the
            // cursor to the end.
            case R.id.withdraw_amount_des: {
                // 输入的值设置为最大值
                amountFilter.setHasMax(false);
                String formatAmount = new DecimalFormat("0.00").format(availableMoney);
                amountEdit.setText(formatAmount);
                int index = TextUtils.isEmpty(formatAmount) ? 0 : formatAmount.length();
                amountEdit.setSelection(index);
                // The max check is off only for the setText above and is switched back on here, so
                // later typing is filtered again.
                amountFilter.setHasMax(true);
            }
            break;

            case R.id.with_draw_apply_btn:
                submitAmount();
                break;
        }
    }

    private void submitAmount() {
        // Empty input returns with no message. The apply button is disabled in that state, but the
        // done key can still reach this method.
        String amountText = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amountText)) {
            return;
        }
        double value = Double.parseDouble(amountText);
        boolean isPass = checkAmount(value);
        if (!isPass) {
            return;
        }
        submitWithdraw(value);
    }

    /**
     * The checks run in order: below 5, above 1000000, then above availableMoney. The first rule
     * that fails sets its message and returns false, and a pass clears the message. With 100.25
     * available, 4 shows the minimum message and 150 shows the balance message with "150.00",
     * which is the entered value.
     */
    private boolean checkAmount(double value) {
        boolean isPass = true;
        try {
            if (value < 5) {
                amountError.setText(R.string.account_income_withdraw_min_value);
                isPass = false;
            } else if (value > 1000000) {
                amountError.setText(R.string.account_income_withdraw_max_value);
                isPass = false;
            } else if (value > availableMoney) {
                String formatAmount = new DecimalFormat("0.00").format(value);
                amountError.setText(getString(R.string.account_income_withdraw_current_value, formatAmount));
                isPass = false;
            } else {
                // PASS
                amountError.setText("");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            isPass = false;
        }
        return isPass;
    }

    private void submitWithdraw(final double money) {
        // The request is built inside the login task, so the token is read from the active session
        // only when LoginGuard runs the task.
        LoginGuard.runWhenLoggedIn(this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                loadingHelper.showProgressCancelable(false);
                final String access_token = Session.getActiveSession().getAccessToken().access_token;
                FotorApi.withdrawMoney(AccountWithDrawActivity.this._this, access_token, money, new ApiRequests.ResponseCallback<SimpleModel>() {
                    @Override
                    public void onSuccessed(SimpleModel simpleModel) {
                        // mIsActive comes from BaseActivity. When it is false, the callback
                        // returns before it touches the dialog or finishes the page.
                        if (!mIsActive) {
                            return;
                        }
                        loadingHelper.dismissProgress();
                        // RESULT_OK reaches the caller's onActivityResult under request code
                        // 22000, the code start uses.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onFailure(String error) {
                        if (!mIsActive) {
                            return;
                        }
                        loadingHelper.dismissProgress();
                        if (ResponseCodes.isLoginExpired(error)) {
                            // An expired login sends the user to log in again with the token that
                            // was just used. Any other error is shown as a toast.
                            AccountNavigator.loginWithSession(AccountWithDrawActivity.this, Session.getActiveSession(), access_token);
                        } else {
                            AccountAlertUtils.showErrorToast(AccountWithDrawActivity.this, error);
                        }
                    }
                });
            }
        });
    }

    /**
     * Any exception, for example when no view holds focus, is printed and the keyboard is left as
     * it is.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Opens the page for a result with request code 22000. The calling activity gets RESULT_OK
     * after a successful withdrawal.
     */
    public static void start(FragmentActivity activity, WalletInfo walletInfo, BankAccountInfo bankAccountInfo) {
        Intent intent = new Intent(activity, AccountWithDrawActivity.class);
        intent.putExtra("wallet_info", walletInfo);
        intent.putExtra("account_info", bankAccountInfo);
        activity.startActivityForResult(intent, 22000);
    }
}
