package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.base.fomediation.utils.INonProguard;
import com.caldebex.fotorsdk.paid.Store2InitResource;
import com.caldebex.fotorsdk.store.v2.bean.StoreResourceType;

import java.util.List;

/** The store's start data: its tabs, every pack it offers and the packs built into the app. */
public class Store2InitData implements INonProguard {
    public List<StoreResourceType> modules;
    public List<Store2InitResource> resources;
    public Store2RecommendData builtInResources;
}
