package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.store.v2.bean.Store2ProResult;

/** Response of the store's pro page request. */
public class Store2ProResp extends BaseModel {
    public Store2ProResult data;
}
