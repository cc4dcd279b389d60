/*
 * Fetches the newest page with request type 0 and decides whether to rebuild the cache from it. If
 * the cache is empty, or its newest id differs from the first fetched id and the stale cache is
 * deleted, the page is saved and paging continues from the network with a count equal to the page
 * size. Otherwise nothing is saved and the next state falls back to paging the cache from the old
 * count. An empty page sets `noMoreData` and leaves the state for `load()` to fill in.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.entities.PersonalMsgResp;
import com.caldebex.fotor.message.type.MsgGroupType;

import java.util.List;

class NetworkLatestMsgLoader extends NetworkMsgLoader {
    NetworkLatestMsgLoader(Context context, int msgType, MsgGroupType groupType, LoadState state) {
        super(context, msgType, groupType, state);
    }

    @Override
    protected int getLoadType() {
        return LoadState.OBTAIN_LATEST_MSG_STATE;
    }

    @Override
    int getRequestType() {
        return 0;
    }

    @Override
    void handleResponse(MsgLoadResult loadResult, PersonalMsgResp response) {
        final String userId = state.getUserId();
        final String accessToken = state.getAccessToken();

        // These defaults apply when the page is not cached, for example when the cache already
        // starts with the same id or the delete fails.
        int loadType = LoadState.LOCAL_FALLBACK_DATA_STATE;
        int offset = state.getCount();

        final List<PersonalMsg> messages = response.getData();
        if (messages != null && messages.size() > 0) {
            clearUnread(userId);

            // The page is cached only when the cache is empty, or when its latest id differs from
            // the first fetched id and msgCache.deleteMsgs (dropping the stale cache) returns true.
            boolean isCached = false;
            // 根据情况决定是否缓存到本地，只有符合条件才进行缓存
            PersonalMsg latest = msgCache.queryLatestMsg(context, userId, groupType.getMsgGroupId());
            if (latest != null) {
                // Equal ids mean the cache already begins with this page, so it is neither
                // rewritten nor put in the result; the delivery step then keeps the list already
                // shown.
                if (latest.getId() != messages.get(0).getId()) {
                    if (msgCache.deleteMsgs(context, userId, groupType.getMsgGroupId())) {
                        appendMessages(loadResult, userId, messages);
                        isCached = true;
                    }
                }
            } else {
                appendMessages(loadResult, userId, messages);
                isCached = true;
            }

            if (isCached) {
                loadType = LoadState.OBTAIN_MORE_MSG_STATE;
                // The count resets to the page size because the cache now begins with this page:
                // fetching 10 messages gives a count of 10, whatever the old count was.
                offset = messages.size();
            }

            loadResult.state = new LoadState(loadType, offset, accessToken, userId);
        } else {
            loadResult.noMoreData = true;
        }
    }
}
