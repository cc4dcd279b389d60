/*
 * Wraps one value for caching, and dumpCache serializes the whole object with a default Gson, so
 * the value appears under the field name t.
 */
package com.caldebex.fotor.cache;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.caldebex.fotor.cache.Cacheable;

public abstract class GsonCacheable<T> implements Cacheable {

    // Serialized by Gson under this field name
    private T t;

    public GsonCacheable(T t) {
        this.t = t;
    }

    @Override
    public String dumpCache() {
        Gson gson = new GsonBuilder().create();
        return gson.toJson(this);
    }

    public T getData() {
        return t;
    }

}
