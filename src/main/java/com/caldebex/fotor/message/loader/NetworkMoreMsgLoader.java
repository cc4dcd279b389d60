/*
 * Fetches the next network page using `msgType` as the request type and saves its uncached
 * messages. The page is returned with read flags set, and the count advances while the type stays
 * `OBTAIN_MORE_MSG_STATE`. An empty page sets `noMoreData` and leaves the state unchanged.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.entities.PersonalMsgResp;
import com.caldebex.fotor.message.type.MsgGroupType;

import java.util.List;

class NetworkMoreMsgLoader extends NetworkMsgLoader {
    NetworkMoreMsgLoader(Context context, int msgType, MsgGroupType groupType, LoadState state) {
        super(context, msgType, groupType, state);
    }

    @Override
    protected int getLoadType() {
        return LoadState.OBTAIN_MORE_MSG_STATE;
    }

    @Override
    int getRequestType() {
        return msgType;
    }

    @Override
    void handleResponse(MsgLoadResult loadResult, PersonalMsgResp response) {
        final int offset = state.getCount();
        final String userId = state.getUserId();
        final String accessToken = state.getAccessToken();

        final List<PersonalMsg> messages = response.getData();
        if (messages != null && messages.size() > 0) {
            clearUnread(userId);

            appendMessages(loadResult, userId, messages);

            // The count grows by the page size: 30 plus a page of 10 gives 40.
            loadResult.state = new LoadState(LoadState.OBTAIN_MORE_MSG_STATE,
                    offset + messages.size(), accessToken, userId);
        } else {
            loadResult.noMoreData = true;
        }
    }
}
