package com.caldebex.fotor.account.wallet.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;

/**
 * The wallet as the server sends it.
 */
public class AccountWalletInfoResp extends BaseModel implements INonProguard {
    private AccountWalletInfo data;

    public AccountWalletInfo getData() {
        return data;
    }
}
