package com.tradplus.ads;

import com.caldebex.fotor.account.wallet.entity.BankAccountInfo;
import com.caldebex.fotor.account.wallet.entity.CardTypeInfo;

/** Host of the account-binding screens: told the picked card type, the edited account and the account to bind. */
public interface AccountBindHost {

    /** A card type was picked in the selector. */
    void onCardTypePicked(CardTypeInfo type);

    /** The form's account changed. */
    void onAccountChanged(BankAccountInfo account);

    /** The form was submitted: bind this account. */
    void bindAccount(BankAccountInfo info);
}
