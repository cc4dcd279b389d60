/*
 * Wraps a list of contest photos so it can be cached as JSON; dumpCache serializes the whole
 * object with a default Gson, giving one object with a single list field.
 */
package com.caldebex.fotor.collection.model;

import com.caldebex.fotorsdk.account.pojo.ContestPhotoData;
import com.google.gson.GsonBuilder;
import com.caldebex.fotor.cache.Cacheable;

import java.util.List;

public class CachableData implements Cacheable {
    private List<ContestPhotoData> list;

    public CachableData(List<ContestPhotoData> list) {
        this.list = list;
    }

    @Override
    public String dumpCache() {
        // A default Gson omits null fields, so a null list produces an empty JSON object.
        return new GsonBuilder().create().toJson(this);
    }

    public List<ContestPhotoData> getList() {
        return list;
    }
}
