/*
 * Pages messages out of the local cache. It queries up to 10 cached messages for the user and
 * group, starting at the state's count. If any are found, they are returned with read flags set
 * and a next state whose type comes from the subclass, with the count advanced. If none are found,
 * the work is handed to the network "more" loader with the unchanged state.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.msgbox.entities.PersonalMsg;
import com.caldebex.fotor.message.type.MsgGroupType;

import java.util.List;

abstract class LocalCacheMsgLoader extends AbstractMsgLoader {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(
            LocalCacheMsgLoader.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    LocalCacheMsgLoader(Context context, int msgType, MsgGroupType groupType, LoadState state) {
        super(context, msgType, groupType, state);
    }

    @Override
    public final MsgLoadResult loadMessages() {
        final int offset = state.getCount();
        final String userId = state.getUserId();
        final String accessToken = state.getAccessToken();

        MsgLoadResult loadResult;
        List<PersonalMsg> messages = msgCache.queryMsgs(context,
                10, offset, userId, groupType.getMsgGroupId());
        // A null or empty cache query falls through to the network.
        if (messages != null && messages.size() > 0) {
            logger.debug("local data isn't null, show local data.");

            loadResult = createResult();
            markReadStatus(messages);
            loadResult.messages = messages;
            // The count is advanced by the number found: an offset of 20 with 10 cached messages
            // gives a next count of 30.
            loadResult.state = new LoadState(getResultType(),
                    offset + messages.size(), accessToken, userId);
            loadResult.needNetwork = isNetworkNeeded();
        } else {
            logger.debug("local data is null, obtain data from network.");

            // The returned result carries `OBTAIN_MORE_MSG_STATE` as its load type, not this
            // loader's, and already has its state set.
            loadResult = new NetworkMoreMsgLoader(
                    context, msgType, groupType, state).load();
        }

        return loadResult;
    }

    abstract int getResultType();

    abstract boolean isNetworkNeeded();
}
