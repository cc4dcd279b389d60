package com.caldebex.fotorsdk.store.v2.bean;

import com.caldebex.fotorsdk.store.api.StoreBaseModel;

/** One pack's details. */
public class Store2DetailResp extends StoreBaseModel {
    public Store2ListBean data;
}
