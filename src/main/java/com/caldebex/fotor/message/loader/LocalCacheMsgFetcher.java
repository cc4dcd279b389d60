/*
 * Local-first loader for state type 1. It serves cached pages without asking for a follow-up
 * request and keeps the next state at type 1, so later pages also come from the cache.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.message.type.MsgGroupType;

class LocalCacheMsgFetcher extends LocalFirstMsgFetcher {

    LocalCacheMsgFetcher(Context context, int type, MsgGroupType groupType, MsgLoadState state) {
        super(context, type, groupType, state);
    }

    @Override
    boolean shouldRequestNext() {
        return false;
    }

    @Override
    int getStateType() {
        return 1;
    }

    @Override
    protected int getTypeCode() {
        return 1;
    }
}
