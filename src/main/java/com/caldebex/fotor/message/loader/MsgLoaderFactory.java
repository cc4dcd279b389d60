/*
 * Maps a paging state's type to the loader that handles it.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.message.type.MsgGroupType;

class MsgLoaderFactory {
    static MessageLoader createLoader(Context context,
                                      int msgType, MsgGroupType groupType, LoadState state) {
        MessageLoader loader = null;
        // Any type other than the four constants leaves the loader null.
        switch (state.getType()) {
            case LoadState.LOCAL_FALLBACK_DATA_STATE:
                loader = new LocalFallbackMsgLoader(context, msgType, groupType, state);
                break;
            case LoadState.LOCAL_PAGED_DATA_STATE:
                loader = new LocalPagedMsgLoader(context, msgType, groupType, state);
                break;
            case LoadState.OBTAIN_MORE_MSG_STATE:
                loader = new NetworkMoreMsgLoader(context, msgType, groupType, state);
                break;
            case LoadState.OBTAIN_LATEST_MSG_STATE:
                loader = new NetworkLatestMsgLoader(context, msgType, groupType, state);
                break;
        }
        return loader;
    }
}
