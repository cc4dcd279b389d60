/*
 * Network loader for state type 2, also used as the fallback when the local cache is empty. It
 * requests with the configured load type. A non-empty page deletes the group's marker rows, stores
 * unseen messages and returns the whole page with read flags. An empty page only sets loading, and
 * loadState is left for BaseMsgFetcher to fill.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.entities.PersonalMsgResp;
import com.caldebex.fotor.message.type.MsgGroupType;

import java.util.List;

class PagedMsgFetcher extends NetworkMsgFetcher {

    PagedMsgFetcher(Context context, int type, MsgGroupType groupType, MsgLoadState state) {
        super(context, type, groupType, state);
    }

    @Override
    int getRequestType() {
        return loadType;
    }

    @Override
    void fillResponse(MsgLoadResult result, PersonalMsgResp response) {
        final int offset = state.getOffset();
        String uid = state.getUid();
        String token = state.getToken();
        List<PersonalMsg> personalMsgs = response.getData();
        if (personalMsgs != null && personalMsgs.size() > 0) {
            markGroupRead(uid);
            fillPage(result, uid, personalMsgs);
            // Example: offset 10 with 10 returned messages gives a type-2 state at offset 20 with
            // the same token.
            result.loadState = new MsgLoadState(2, offset + personalMsgs.size(), token, uid);
        } else {
            result.loading = true;
        }
    }

    @Override
    protected int getTypeCode() {
        return 2;
    }
}
