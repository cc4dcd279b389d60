/*
 * Wraps a list of FollowMsgGroup objects for GsonCacheable by passing it to the superclass
 * constructor.
 */
package com.caldebex.fotor.account.model;

import com.caldebex.fotor.cache.GsonCacheable;

import java.util.List;

public class FollowMsgGroupCachable extends GsonCacheable<List<FollowMsgGroup>> {
    public FollowMsgGroupCachable(List<FollowMsgGroup> object) {
        super(object);
    }
}
