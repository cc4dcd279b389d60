/*
 * Serves a page from the local database first. It queries up to 10 messages for the state's uid
 * and group, starting at the state's offset. When rows come back, it flags them as read where
 * needed and returns them with a new state advanced by the row count. The subclass chooses that
 * state's type and requestNext. When nothing comes back, it hands the same state to
 * PagedMsgFetcher, which loads from the network.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.type.MsgGroupType;

import java.util.List;

abstract class LocalFirstMsgFetcher extends BaseMsgFetcher {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(LocalFirstMsgFetcher.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    LocalFirstMsgFetcher(Context context, int type, MsgGroupType groupType, MsgLoadState state) {
        super(context, type, groupType, state);
    }

    abstract boolean shouldRequestNext();

    abstract int getStateType();

    @Override
    public final MsgLoadResult fetchData() {
        final int oldOffset = state.getOffset();
        String uid = state.getUid();
        String token = state.getToken();
        // 先从本地查询
        List<PersonalMsg> personalMsgs = personalDao.queryRecentPersonalMsgs(appContext, 10, oldOffset, uid, groupType.getMsgGroupId());
        MsgLoadResult result;
        if (personalMsgs != null && personalMsgs.size() > 0) {
            logger.debug("local data isn't null, show local data.");
            // 如果本地数据不为null，先应用本地数据
            result = newResult();
            markReadFlags(personalMsgs);
            result.msgs = personalMsgs;
            // Example: offset 20 with 10 local rows gives a next state at offset 30 with the same
            // token and uid.
            result.loadState = new MsgLoadState(getStateType(), oldOffset + personalMsgs.size(), token, uid);
            result.requestNext = shouldRequestNext();
        } else {
            // 如果本地数据为null，直接执行网络请求
            logger.debug("local data is null, obtain data from network.");
            // The fallback result carries PagedMsgFetcher's type code 2 and its own loadState, not
            // this fetcher's getStateType.
            MsgFetcher fetcher = new PagedMsgFetcher(appContext, loadType, groupType, state);
            result = fetcher.loadMessages();
        }
        return result;
    }
}
