/*
 * Local-first loader for state type 0. It serves cached messages and sets requestNext, and its
 * next state has type 3, so MsgFetcherFactory picks RefreshMsgFetcher for the following load.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.message.type.MsgGroupType;

class InitialMsgFetcher extends LocalFirstMsgFetcher {

    InitialMsgFetcher(Context context, int type, MsgGroupType groupType, MsgLoadState state) {
        super(context, type, groupType, state);
    }

    @Override
    boolean shouldRequestNext() {
        return true;
    }

    @Override
    int getStateType() {
        return 3;
    }

    @Override
    protected int getTypeCode() {
        return 0;
    }
}
