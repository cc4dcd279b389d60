package com.caldebex.fotorsdk.store.v2.bean;

import com.caldebex.fotorsdk.store.api.StoreBaseModel;

import java.util.List;

/** One page of a pack list; the page count is in pageinfo. */
public class Store2ListResp extends StoreBaseModel {
    public List<Store2ListBean> data;

    public List<Store2ListBean> getData() {
        return data;
    }
}
