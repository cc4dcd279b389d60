package com.caldebex.fotor.account.wallet.entity;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.api.BaseModel;
import com.google.gson.JsonElement;

/**
 * A page of income or withdrawal records; the rows are parsed by the record type asked for.
 */
public class AccountRecordResp extends BaseModel implements INonProguard {
    private RecordPage data;

    public RecordPage getData() {
        return data;
    }

    public static class RecordPage implements INonProguard {
        private int currentPage;
        private int totalPage;
        private JsonElement data;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public JsonElement getData() {
            return data;
        }
    }
}
