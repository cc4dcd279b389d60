/*
 * Shows the signed-in user's wallet balances. On create, and on each pull-to-refresh, it marks the
 * screen as loading and runs a wallet request through LoginGuard with the active session's token.
 * The response either fills the two amount fields or switches to the failure placeholder. A
 * successful wallet is also stored with AppPrefs, and the bind and withdraw buttons read that
 * stored copy instead of any field here. A login result that comes back through onActivityResult
 * either reloads the wallet or closes the screen.
 */
package com.caldebex.fotor.account.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caldebex.fotor.BaseActivity;
import com.caldebex.fotor.account.wallet.entity.AccountWalletInfo;
import com.caldebex.fotor.account.wallet.entity.AccountWalletInfoResp;
import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotor.account.wallet.entity.WalletInfo;
import com.caldebex.fotor.account.wallet.record.AccountRecordActivity;
import com.caldebex.fotor.account.wallet.record.RecordFormatter;
import com.caldebex.fotor.webview.ShareableWebViewActivity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.PlaceHolderHelper;
import com.caldebex.fotorsdk.widget.FotorTextView;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.LoginGuard;
import com.tradplus.ads.AppPrefs;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;

public class AccountIncomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept INVISIBLE in every placeholder state except 0, so the amounts appear only after a
     * response that passed the null checks.
     */
    private View incomeContainer;
    private FotorTextView allMoneyText;
    private FotorTextView lastMoneyText;

    /**
     * Created in setupView with a refresh listener that calls fetchWalletInfo again, so
     * pull-to-refresh repeats the whole loading path.
     */
    private PlaceHolderHelper placeHolderHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_income_activity);
        // Must run before fetchWalletInfo, because fetchWalletInfo at once calls
        // updatePlaceHolderState, which uses incomeContainer and placeHolderHelper; in the other
        // order both would still be null.
        setupView();
        updateActionBarTitle(getString(R.string.account_income_page_title));
        fetchWalletInfo();
    }

    private void setupView() {
        placeHolderHelper = new PlaceHolderHelper(this, new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchWalletInfo();
            }
        }, "");
        incomeContainer = findViewById(R.id.income_container);
        lastMoneyText = (FotorTextView) findViewById(R.id.last_money_text);
        allMoneyText = (FotorTextView) findViewById(R.id.all_money_text);

        findViewById(R.id.income_detail_des_btn).setOnClickListener(this);
        findViewById(R.id.revenue_record_btn).setOnClickListener(this);
        findViewById(R.id.withdraw_btn).setOnClickListener(this);
        findViewById(R.id.bind_account_btn).setOnClickListener(this);
    }

    private void fetchWalletInfo() {
        // The loading state is set before the login check and the request, so stale amounts are
        // hidden while a refresh is in flight.
        updatePlaceHolderState(-3);
        LoginGuard.runWhenLoggedIn(this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // Kept in a final local so the expired-login branch passes exactly the token this
                // request used, even if the active session changes before the reply arrives.
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                FotorApi.fetchWalletInfo(AccountIncomeActivity.this, accessToken, new ApiRequests.ResponseCallback<AccountWalletInfoResp>() {
                    @Override
                    public void onSuccessed(AccountWalletInfoResp object) {
                        // When mIsActive is false the callback returns without touching any view
                        // or the stored wallet.
                        if (!mIsActive) return;
                        // Any missing level (response, data or wallet) counts as a failure, so
                        // showWalletInfo can read getWalletInfo without a null check.
                        if (object == null || object.getData() == null || object.getData().getWalletInfo() == null) {
                            updatePlaceHolderState(-1);
                        } else {
                            showWalletInfo(object.getData());
                        }
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        if (!mIsActive) return;
                        // On an expired login the placeholder stays in the loading state, and AccountNavigator.loginWithSession
                        // gets the token this request was made with.
                        if (ResponseCodes.isLoginExpired(errorCode)) {
                            Session activeSession = Session.getActiveSession();
                            AccountNavigator.loginWithSession(AccountIncomeActivity.this, activeSession, accessToken);
                        } else {
                            updatePlaceHolderState(-1);
                        }
                    }
                });
            }
        });
    }

    private void showWalletInfo(AccountWalletInfo walletInfo) {
        WalletInfo wallet = walletInfo.getWalletInfo();
        // The formatted amount gets a literal "$" prefix; if formatMoney returns "12.50", the text
        // is "$12.50".
        lastMoneyText.setText("$" + RecordFormatter.formatMoney(wallet.getLatestMoney()));
        allMoneyText.setText("$" + RecordFormatter.formatMoney(wallet.getAllMoney()));

        // The wallet is stored before the content is revealed, so the bind and withdraw buttons
        // act on the same data that is on screen.
        AppPrefs.saveAccountIncomeInfo(this, walletInfo);
        updatePlaceHolderState(0);
    }

    // -1: request failed, -3: loading, 0: show the income content
    private void updatePlaceHolderState(final int state) {
        // Values other than -1, -3 and 0 match no case and leave the screen unchanged.
        switch (state) {
            case -1:
                incomeContainer.setVisibility(View.INVISIBLE);
                placeHolderHelper.changePlaceHolderType(-1);
                break;
            case -3:
                incomeContainer.setVisibility(View.INVISIBLE);
                placeHolderHelper.changePlaceHolderType(-3);
                break;
            case 0:
                incomeContainer.setVisibility(View.VISIBLE);
                placeHolderHelper.changePlaceHolderType(0);
                break;
        }
    }

    @Override
    protected void onActionBarBackClick() {
        super.onBackInvoke();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login closes this screen, and a successful one reloads the wallet with the
        // new session.
        AccountNavigator.handleHomePageResult(AccountIncomeActivity.this, requestCode, resultCode, data, new AccountNavigator.LoginResultCallback() {
            @Override
            public void onResultCancel() {
                finish();
            }

            @Override
            public void onResultOk() {
                fetchWalletInfo();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_account_btn:
                // Uses the wallet info that AppPrefs.getAccountIncomeInfo returns rather than the request's response, so
                // the button does nothing while that is null.
                AccountWalletInfo accountIncomeInfo = AppPrefs.getAccountIncomeInfo(this);
                if (accountIncomeInfo != null) {
                    BankAccountInfo accountInfo = accountIncomeInfo.getAccountInfo();
                    WalletInfo walletInfo = accountIncomeInfo.getWalletInfo();
                    // With no stored wallet the button does nothing; with no bank account it opens
                    // the bind screen, and otherwise the edit screen with the existing account,
                    // both flagged with isChina.
                    if (walletInfo == null) return;
                    if (accountInfo == null) {
                        AccountBindActivity.start(this, walletInfo.isChina(), null);
                    } else {
                        EditBankInfoActivity.start(this, walletInfo.isChina(), accountInfo);
                    }
                }
                break;
            case R.id.revenue_record_btn:
                startActivity(AccountRecordActivity.createIncomeIntent(this));
                break;
            case R.id.withdraw_btn:
                // The withdrawal screen takes the stored wallet and bank account, as the bind button
                // reads them.
                AccountWalletInfo incomeInfo = AppPrefs.getAccountIncomeInfo(this);
                if (incomeInfo != null) {
                    // Both values are passed as stored, so either may be null if the last stored
                    // response lacked it.
                    AccountWithDrawActivity.start(this, incomeInfo.getWalletInfo(), incomeInfo.getAccountInfo());
                }
                break;
            case R.id.income_detail_des_btn:
                // The explanation page opens in the web view activity, which receives its address
                // through the "extra_web_url" extra.
                Intent desIntent = new Intent(this, ShareableWebViewActivity.class);
                desIntent.putExtra("extra_web_url", "https://media.photo-community.example/affiliate/photographer/revenue.html");
                startActivity(desIntent);
                break;
        }
    }
}
