/*
 * Keeps one BankAccountInfo for the whole screen, restored from saved state, taken from the launch
 * intent or created empty. It places the child fragment matching the account type into
 * account_bind_content: type 1 gets the bank form, 2 the Alipay form and 4 the PayPal form. A new
 * account outside the China area always gets the PayPal form. The host callbacks onAccountChanged
 * and onCardTypePicked update the shared info or switch forms. bindAccount submits the account
 * after the LoginGuard check, updates the cached wallet info and returns the saved account to the
 * caller with RESULT_OK. isActive keeps network callbacks from touching the screen after
 * onDestroy.
 */
package com.caldebex.fotor.account.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.wallet.entity.AccountWalletInfo;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfoResp;
import com.caldebex.fotor.account.wallet.entity.CardTypeInfo;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.tradplus.ads.AppPrefs;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.AccountBindHost;
import com.tradplus.ads.ProgressDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for adding or editing a payout account; it receives callbacks from the card type selector
 * and child fragments through AccountBindHost.
 */
public class AccountBindActivity extends BaseActivity implements AccountBindHost {

    /**
     * Shared with the child fragments through their arguments, updated by onAccountChanged and
     * kept across recreation by onSaveInstanceState.
     */
    private BankAccountInfo accountInfo;
    /**
     * True only when the intent carried no account; it is sent with the submit request and is
     * saved with the instance state.
     */
    private boolean isNewAdd;
    /**
     * Read from the intent on every create rather than saved, since the intent is kept across
     * recreation.
     */
    private boolean isChinaArea;

    private FotorTextView header;
    private View accountContainer;

    private ProgressDialogHelper presenter;
    /**
     * Set in onCreate and cleared in onDestroy; both submit callbacks return early when it is
     * false.
     */
    private boolean isActive = false;

    private void showAccountFragment() {
        // Only types 2, 1 and 4 are handled; any other type adds no fragment.
        int accountType = accountInfo.getType();
        if (accountType == 2) {
            BindAlipayFragment fragment = (BindAlipayFragment) findFragmentByTag2("alipay_tag");
            // After recreation the FragmentManager restores the tagged fragment, so a new one is
            // built only when none is found; the restored fragment is left as it is.
            if (fragment == null) {
                // Copies the generic account value into the Alipay field before the info is handed
                // to the new fragment.
                accountInfo.setAlipayAccount(accountInfo.getAccount());

                Bundle args = new Bundle();
                args.putParcelable("params_account_alipay_info", accountInfo);
                fragment = BindAlipayFragment.newInstance();
                fragment.setArguments(args);

                replaceFragment(fragment, "alipay_tag", false, true);
            }
        } else if (accountType == 1) {
            BindBankFragment fragment = (BindBankFragment) findFragmentByTag2("bank_tag");
            if (fragment == null) {
                accountInfo.setBankAccount(accountInfo.getAccount());
                Bundle args = new Bundle();
                args.putParcelable("params_account_bank_info", accountInfo);
                fragment = BindBankFragment.newInstance();
                fragment.setArguments(args);

                replaceFragment(fragment, "bank_tag", false, true);
            }
        } else if (accountType == 4) {
            BindPayPalFragment fragment = (BindPayPalFragment) findFragmentByTag2("paypal_tag");
            if (fragment == null) {
                replaceFragment(BindPayPalFragment.newInstance(accountInfo), "paypal_tag", false, true);
            }
        }
    }

    private void replaceFragment(Fragment fragment, String tag, boolean addToBackStack, boolean allowStateLoss) {
        if (fragment == null) {
            return;
        }
        // An instance that is already added is not replaced again. Every caller passes
        // allowStateLoss true, so the commit also runs after the state has been saved.
        if (!fragment.isAdded()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.account_bind_content, fragment, tag);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
            if (allowStateLoss) {
                transaction.commitAllowingStateLoss();
            } else {
                transaction.commit();
            }
        }
    }

    @Override
    protected void onActionBarBackClick() {
        super.onBackInvoke();
    }

    private void hideKeyboard() {
        // getCurrentFocus returns null when no view has focus; the catch absorbs the resulting
        // exception, so the tap does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Fragment findFragmentByTag2(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Opens the screen for result with request code 22001. Without accountInfo the screen starts
     * in new-account mode.
     */
    public static void start(FragmentActivity activity, boolean chinaArea, BankAccountInfo accountInfo) {
        Intent intent = new Intent(activity, AccountBindActivity.class);
        intent.putExtra("area_is_china", chinaArea);
        if (accountInfo != null) {
            intent.putExtra("bank_account_info", accountInfo);
        }
        activity.startActivityForResult(intent, 22001);
    }

    /**
     * Any type other than 2 shows the bank form. Unlike showAccountFragment, this path does not
     * copy the generic account into the type-specific field, and it sets fresh arguments even on a
     * fragment found by tag.
     */
    private void switchAccountType(int accountType) {
        accountInfo.setType(accountType);
        if (accountType == 2) {
            Bundle args = new Bundle();
            args.putParcelable("params_account_alipay_info", accountInfo);
            BindAlipayFragment fragment = (BindAlipayFragment) findFragmentByTag2("alipay_tag");
            if (fragment == null) {
                fragment = BindAlipayFragment.newInstance();
            }
            fragment.setArguments(args);
            replaceFragment(fragment, "alipay_tag", false, true);
        } else {
            Bundle args = new Bundle();
            args.putParcelable("params_account_bank_info", accountInfo);
            BindBankFragment fragment = (BindBankFragment) findFragmentByTag2("bank_tag");
            if (fragment == null) {
                fragment = BindBankFragment.newInstance();
            }
            fragment.setArguments(args);
            replaceFragment(fragment, "bank_tag", false, true);
        }
    }

    @Override
    public void onCardTypePicked(CardTypeInfo type) {
        switchAccountType(type.getType());
    }

    @Override
    public void onAccountChanged(BankAccountInfo account) {
        // Only the fields of the reported type are copied. Type 2 copies the Alipay account; any
        // other type copies the bank account, account name and bank detail.
        accountInfo.setType(account.getType());
        if (account.getType() == 2) {
            accountInfo.setAlipayAccount(account.getAlipayAccount());
        } else {
            accountInfo.setBankAccount(account.getBankAccount());
            accountInfo.setAccountName(account.getAccountName());
            accountInfo.setBankDetail(account.getBankDetail());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginGuard.handleLoginResult(this, requestCode, resultCode, data, null);
    }

    private void setupView() {
        String headerText = getString(R.string.account_bind_page_header_text);
        SpannableStringBuilder builder = new SpannableStringBuilder(headerText);
        List<Integer> sign = new ArrayList<>();
        // Collects the position of every '*' in the header. For example, "Name*" yields index 4,
        // so the span below colours only characters 4 to 5 gold.
        int index = headerText.indexOf("*");
        while (index != -1) {
            sign.add(index);
            index = headerText.indexOf("*", index + 1);
        }

        for (Integer signIndex : sign) {
            builder.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), R.color.fotor_design_text_color_gold_2, null)),
                    signIndex, signIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        header = (FotorTextView) findViewById(R.id.account_bind_header);
        header.setText(builder);

        accountContainer = findViewById(R.id.account_bind_container);
        // Returning true consumes the touch, so touching the container only hides the keyboard.
        accountContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return true;
            }
        });

        // A new account shows the type-based form in the China area and the PayPal form elsewhere;
        // an existing account always uses the type-based form.
        if (isNewAdd) {
            if (isChinaArea) {
                showAccountFragment();
            } else {
                BindPayPalFragment fragment = (BindPayPalFragment) findFragmentByTag2("paypal_tag");
                if (fragment == null) {
                    replaceFragment(BindPayPalFragment.newInstance(accountInfo), "paypal_tag", false, true);
                }
            }
        } else {
            showAccountFragment();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_bind_activity);
        isActive = true;

        Intent intent = getIntent();
        isChinaArea = intent.getBooleanExtra("area_is_china", false);
        // Saved state takes priority over the intent, so edits and new-account mode survive
        // recreation.
        if (savedInstanceState != null) {
            accountInfo = savedInstanceState.getParcelable("key_account_info");
            isNewAdd = savedInstanceState.getBoolean("key_is_new_add", false);
        } else {
            if (intent.hasExtra("bank_account_info")) {
                accountInfo = intent.getParcelableExtra("bank_account_info");
                isNewAdd = false;
            } else {
                accountInfo = new BankAccountInfo();
                isNewAdd = true;
            }
        }

        presenter = new ProgressDialogHelper(this);
        setupView();
        updateActionBarTitle(getString(R.string.account_income_bind_account));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("key_account_info", accountInfo);
        outState.putBoolean("key_is_new_add", isNewAdd);
    }

    @Override
    public void bindAccount(final BankAccountInfo info) {
        LoginGuard.runWhenLoggedIn(this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // The progress dialog is dismissed in both callbacks, but only while the activity
                // is still active.
                presenter.showProgressCancelable(false);
                // The token is captured here so the failure path can pass the same token to
                // loginWithSession.
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                FotorApi.submitBankAccount(AccountBindActivity.this._this, isNewAdd, accessToken, info, new ApiRequests.ResponseCallback<BankAccountInfoResp>() {
                    @Override
                    public void onSuccessed(BankAccountInfoResp data) {
                        if (!isActive) {
                            return;
                        }

                        presenter.dismissProgress();
                        if (data != null && data.getData() != null) {
                            EToast.makeText(AccountBindActivity.this, AccountBindActivity.this.getString(R.string.account_bind_save_success), Toast.LENGTH_SHORT).show();

                            final BankAccountInfo accountInfo = data.getData();
                            // The cached wallet info is updated only when one already exists; none
                            // is created here.
                            AccountWalletInfo accountWalletInfo = AppPrefs.getAccountIncomeInfo(AccountBindActivity.this._this);
                            if (accountWalletInfo != null) {
                                accountWalletInfo.setAccountInfo(accountInfo);
                                AppPrefs.saveAccountIncomeInfo(AccountBindActivity.this._this, accountWalletInfo);
                            }

                            // The saved account from the response goes back under
                            // result_account_info to the activity that called start.
                            Bundle args = new Bundle();
                            args.putParcelable("result_account_info", accountInfo);
                            Intent data2 = new Intent();
                            data2.putExtras(args);
                            setResult(RESULT_OK, data2);
                            finish();
                        } else {
                            EToast.makeText(AccountBindActivity.this, getString(R.string.account_bind_save_failure), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        if (!isActive) {
                            return;
                        }

                        presenter.dismissProgress();
                        // An expired login restarts login with the active session; code 999 shows
                        // the generic save-failure toast; any other error is shown through
                        // AccountAlertUtils.
                        if (ResponseCodes.isLoginExpired(error)) {
                            Session session = Session.getActiveSession();
                            AccountNavigator.loginWithSession(AccountBindActivity.this, session, accessToken);
                        } else if (ResponseCodes.isCode999(error)){
                            EToast.makeText(AccountBindActivity.this, getString(R.string.account_bind_save_failure), Toast.LENGTH_SHORT).show();
                        } else {
                            AccountAlertUtils.showErrorToast(AccountBindActivity.this, error);
                        }
                    }
                });
            }
        });

    }
}
