/*
 * Mutable holder for two strings, account and award, each with a getter and setter. Both start
 * null, and nothing here checks or converts them.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class CommunityFcOrderResp implements INonProguard {
    private String account;
    private String award;

    public final String getAccount() {
        return this.account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final String getAward() {
        return this.award;
    }

    public final void setAward(String award) {
        this.award = award;
    }
}
