/*
 * Shared network path. It creates the result, requests 10 messages for the group with the
 * subclass's request type and the token, and passes a success response to `handleResponse`. A
 * failure code is copied onto the result, and any exception sets the code "1000".
 */
package com.caldebex.fotor.message.loader;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.message.entities.PersonalMsgResp;
import com.caldebex.fotor.message.type.MsgGroupType;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.tradplus.ads.FotorApi;

abstract class NetworkMsgLoader extends AbstractMsgLoader {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(
            NetworkMsgLoader.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    NetworkMsgLoader(Context context, int msgType, MsgGroupType groupType, LoadState state) {
        super(context, msgType, groupType, state);

    }

    @Override
    public final MsgLoadResult loadMessages() {
        final String accessToken = state.getAccessToken();

        final MsgLoadResult loadResult = createResult();

        try {
            PersonalMsgResp response = FotorApi.fetchPersonalMessages(
                    context, getRequestType(), 10, groupType.getMsgGroupId(), accessToken);
            // A null response leaves the result without a code or state from this method, and
            // `load()` then restores the input state.
            if (response != null) {
                if (ResponseCodes.isSuccessCode(response.code)) {
                    logger.debug("obtain network data is successful.");

                    handleResponse(loadResult, response);
                } else {
                    logger.debug("request network happen error and code is " + response.code);
                    loadResult.code = response.code;
                }
            }
        } catch (Exception e) {
            logger.debug("request network happen error!");
            loadResult.code = "1000";
        }

        return loadResult;
    }

    abstract int getRequestType();

    abstract void handleResponse(MsgLoadResult result, PersonalMsgResp response);
}
