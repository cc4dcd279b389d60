package com.caldebex.fotor.account.wallet.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;
import com.google.gson.JsonElement;

/**
 * One income or withdrawal record; parsed by the record type asked for.
 */
public class AccountRecordDetailResp extends BaseModel implements INonProguard {
    private JsonElement data;

    public JsonElement getData() {
        return data;
    }
}
