/*
 * Wraps a list of CollectionMsgGroup objects for GsonCacheable by handing it to the superclass
 * constructor.
 */
package com.caldebex.fotor.account.model;

import com.caldebex.fotor.cache.GsonCacheable;

import java.util.List;

public class CollectionMsgGroupCachable extends GsonCacheable<List<CollectionMsgGroup>> {
    public CollectionMsgGroupCachable(List<CollectionMsgGroup> object) {
        super(object);
    }
}
