/*
 * Message result extended with the producing loader's type, the next paging state and a flag
 * asking for a follow-up network load.
 */
package com.caldebex.fotor.message.loader;

import com.tradplus.ads.PersonalMsgResult;

class MsgLoadResult extends PersonalMsgResult {
    boolean needNetwork = false;
    LoadState state;
    private final int loadType;

    MsgLoadResult(int loadType) {
        this.loadType = loadType;
    }

    public int getLoadType() {
        return loadType;
    }
}
