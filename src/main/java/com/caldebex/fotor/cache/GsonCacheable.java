package com.caldebex.fotor.cache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.tradplus.ads.wb0;

public abstract class GsonCacheable<T> implements wb0 {

    // Serialized by Gson under this field name
    private T t;

    public GsonCacheable(T t) {
        this.t = t;
    }

    /**
     * toJson(this) serializes the runtime class, so subclass fields are written alongside t.
     */
    @Override
    public String dumpCache() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }

    public T getData() {
        return t;
    }

}
