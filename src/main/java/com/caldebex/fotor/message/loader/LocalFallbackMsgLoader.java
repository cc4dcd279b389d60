/*
 * Keeps paging from the cache under the fallback state and asks for no follow-up network load;
 * once the cache runs dry, the parent switches to the network.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.message.type.MsgGroupType;

class LocalFallbackMsgLoader extends LocalCacheMsgLoader {
    LocalFallbackMsgLoader(Context context, int msgType, MsgGroupType groupType, LoadState state) {
        super(context, msgType, groupType, state);
    }

    @Override
    protected int getLoadType() {
        return LoadState.LOCAL_FALLBACK_DATA_STATE;
    }

    /**
     * With false, `PersonalMsgLoader` does not queue a network load after delivering this page.
     */
    @Override
    boolean isNetworkNeeded() {
        return false;
    }

    @Override
    int getResultType() {
        return LoadState.LOCAL_FALLBACK_DATA_STATE;
    }
}
