/*
 * Shows a cached page first, then flags a follow-up network load whose state type fetches the
 * latest messages.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.message.type.MsgGroupType;

class LocalPagedMsgLoader extends LocalCacheMsgLoader {
    LocalPagedMsgLoader(Context context, int msgType, MsgGroupType groupType, LoadState state) {
        super(context, msgType, groupType, state);
    }

    @Override
    protected int getLoadType() {
        return LoadState.LOCAL_PAGED_DATA_STATE;
    }

    @Override
    boolean isNetworkNeeded() {
        return true;
    }

    /**
     * The next state makes the queued follow-up go through `NetworkLatestMsgLoader`.
     */
    @Override
    int getResultType() {
        return LoadState.OBTAIN_LATEST_MSG_STATE;
    }
}
