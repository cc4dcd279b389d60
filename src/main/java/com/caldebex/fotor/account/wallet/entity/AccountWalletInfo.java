package com.caldebex.fotor.account.wallet.entity;

import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * The wallet and the bound payout account, as the server sends them and the app caches them.
 */
public class AccountWalletInfo implements INonProguard {
    private WalletInfo walletInfo;
    private BankAccountInfo accountInfo;

    public WalletInfo getWalletInfo() {
        return walletInfo;
    }

    public void setWalletInfo(WalletInfo walletInfo) {
        this.walletInfo = walletInfo;
    }

    public BankAccountInfo getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(BankAccountInfo accountInfo) {
        this.accountInfo = accountInfo;
    }
}
