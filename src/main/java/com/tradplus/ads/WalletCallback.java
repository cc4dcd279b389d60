/*
 * Receives wallet results: a bank account added or loaded, and card type info once it is loaded.
 */
package com.tradplus.ads;

import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotor.account.wallet.entity.CardTypeInfo;

/**
 * 钱包中心回调
 */
public interface WalletCallback {

    void onBankAccountAdded(BankAccountInfo info);
    void onBankAccountLoaded(BankAccountInfo info);
    void onCardTypeLoaded(CardTypeInfo info);

}
