/*
 * Wraps a list of BaseMsgGroup objects for GsonCacheable by passing it to the superclass
 * constructor.
 */
package com.caldebex.fotor.account.model;

import com.caldebex.fotor.cache.GsonCacheable;

import java.util.List;

public class BaseMsgGroupCacheable extends GsonCacheable<List<BaseMsgGroup>> {
    public BaseMsgGroupCacheable(List<BaseMsgGroup> object) {
        super(object);
    }
}
