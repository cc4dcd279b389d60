/*
 * Response carrying the user's portfolio domain as an AccountDomainInfo, read only through
 * getData.
 */
package com.caldebex.fotor.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotor.api.BaseModel;

public class AccountDomainResp extends BaseModel implements INonProguard {
    private AccountDomainInfo data;

    public AccountDomainInfo getData() {
        return data;
    }
}
