/*
 * Loads one page of up to 10 messages from the server, using the subclass's request type, the
 * group id and the state's token. With a success code, the subclass's fillResponse fills the
 * result. With any other code, that code is stored in result.cursor. Any exception stores "1000".
 * A null response leaves the result empty, and BaseMsgFetcher then carries the old state forward.
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.entities.PersonalMsgResp;
import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;

abstract class NetworkMsgFetcher extends BaseMsgFetcher {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(NetworkMsgFetcher.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    NetworkMsgFetcher(Context context, int type, MsgGroupType groupType, MsgLoadState state) {
        super(context, type, groupType, state);
    }

    abstract void fillResponse(MsgLoadResult result, PersonalMsgResp response);

    @Override
    public final MsgLoadResult fetchData() {
        String token = state.getToken();
        MsgLoadResult result = newResult();
        try {
            PersonalMsgResp response = ApiRequests.fetchPersonalMessages(appContext, getRequestType(), 10, groupType.getMsgGroupId(), token);
            if (response != null) {
                // The response's code field. It is kept in result.cursor only when it is not a
                // success code.
                String cursor = response.code;
                if (ResponseCodes.isSuccessCode(cursor)) {
                    logger.debug("obtain network data is successful.");
                    fillResponse(result, response);
                } else {
                    logger.debug("request network happen error and code is " + cursor);
                    result.cursor = cursor;
                }
            }
        } catch (Exception e) {
            logger.debug("request network happen error!");
            result.cursor = "1000";
        }
        return result;
    }

    abstract int getRequestType();
}
