/*
 * Refresh loader for state type 3. It always requests with type 0 and checks the newest stored
 * message against the first one the server returns. When they differ, or nothing is stored, it
 * replaces the group's local messages with the fresh page. Otherwise it returns no messages and
 * switches later loads to the cache.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.entities.PersonalMsgResp;
import com.caldebex.fotor.message.type.MsgGroupType;

import java.util.List;

class RefreshMsgFetcher extends NetworkMsgFetcher {

    RefreshMsgFetcher(Context context, int type, MsgGroupType groupType, MsgLoadState state) {
        super(context, type, groupType, state);
    }

    @Override
    int getRequestType() {
        return 0;
    }

    @Override
    void fillResponse(MsgLoadResult result, PersonalMsgResp response) {
        String uid = state.getUid();
        String token = state.getToken();
        final int offset = state.getOffset();
        List<PersonalMsg> personalMsgs = response.getData();
        if (personalMsgs != null && personalMsgs.size() > 0) {
            markGroupRead(uid);
            //本地没有消息时直接写入；本地最新消息与服务器返回的第一条不同时，先清空本地再写入
            PersonalMsg latestMsg = personalDao.queryLatestPersonalMsg(appContext, uid, groupType.getMsgGroupId());
            boolean isChange = false;
            // The delete runs only when the ids differ. A failed delete is treated the same as an
            // unchanged newest message. Example: stored newest id 50 and server first id 52 with
            // 10 messages gives deletion, storage and a state of (2, 10). Matching ids leave msgs
            // unset and give (1, old offset).
            if (latestMsg == null || (latestMsg.getId() != personalMsgs.get(0).getId()
                    && personalDao.deleteByUidAndGroupType(appContext, uid, groupType.getMsgGroupId()))) {
                fillPage(result, uid, personalMsgs);
                isChange = true;
            }
            int type = isChange ? 2 : 1;
            // After a replacement the next network page starts after the messages just stored.
            // Otherwise the old offset is kept for reading from the cache.
            int resOffset = isChange ? personalMsgs.size() : offset;
            result.loadState = new MsgLoadState(type, resOffset, token, uid);
        } else {
            result.loading = true;
        }
    }

    @Override
    protected int getTypeCode() {
        return 3;
    }
}
