package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;

/** Response of the store's start request. */
public class Store2InitResp implements INonProguard {
    public boolean status;
    public String msg;
    public Store2InitData data;
}
