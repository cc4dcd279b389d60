/*
 * Account summary holding the account, an unsettled award, the uid and an exchange rate. All four
 * start as empty strings rather than null. The award and the rate are kept as text, so any
 * arithmetic on them needs parsing first, and an empty value must be handled before that.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

public final class UserAccountResp implements INonProguard {
    private String account = "";
    private String un_settlement_award = "";
    private String uid = "";
    private String exchange_rate = "";

    public final String getAccount() {
        return this.account;
    }

    public final String getExchange_rate() {
        return this.exchange_rate;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getUn_settlement_award() {
        return this.un_settlement_award;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final void setExchange_rate(String exchange_rate) {
        this.exchange_rate = exchange_rate;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    public final void setUn_settlement_award(String un_settlement_award) {
        this.un_settlement_award = un_settlement_award;
    }
}
