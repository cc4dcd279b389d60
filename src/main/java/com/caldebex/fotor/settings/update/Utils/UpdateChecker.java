/*
 * Asks the server whether an app update exists and reports the answer to one optional listener.
 * checkForUpdate fires ApiRequests.checkUpdate. The callback reports an update only when response,
 * data and forceUpdateInfo are all present and isUpdate is true. Every other outcome, including a
 * failed request, reports onUpdateUnavailable.
 */
package com.caldebex.fotor.settings.update.Utils;

import android.content.Context;

import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotor.settings.update.model.CheckToUpdateResponse;
import com.caldebex.fotorsdk.api.ApiClient;

public class UpdateChecker {
    private LoggerFactory.Logger logger = LoggerFactory.createLogger("UpdateUtils", LoggerFactory.LoggerType.CONSOLE);
    /**
     * Read when the callback runs, not when the request starts, so a listener set after
     * checkForUpdate but before the reply still gets the result; with none set, results are
     * dropped.
     */
    private UpdateCheckListener listener;

    public void checkForUpdate(Context context) {
        ApiRequests.checkUpdate(context, new ApiClient.ResponseCallback<CheckToUpdateResponse>() {

            @Override
            public void onSuccessed(CheckToUpdateResponse response) {
                if(response != null && response.data != null && response.data.forceUpdateInfo != null) {
                    if (response.data.forceUpdateInfo.isUpdate) {
                        if(listener != null) {
                            // canIgnoreUpdate is true only when force equals 0; for example, force
                            // 1 yields false.
                            listener.onUpdateAvailable(response.data.forceUpdateInfo.updateContent,
                                    response.data.forceUpdateInfo.title,
                                    response.data.forceUpdateInfo.force ==0 );
                        }
                    } else {
                        if(listener != null) {
                            listener.onUpdateUnavailable();
                        }
                    }
                } else {
                    logger.error("拉取更新信息。 data is null ");
                    if(listener != null) {
                        listener.onUpdateUnavailable();
                    }
                }
            }

            @Override
            public void onFailure(String code) {
                if(listener != null) {
                    listener.onUpdateUnavailable();
                }
                logger.error("拉取更新信息失败。 code = "+code);
            }
        });
    }

    public void setUpdateListener(UpdateCheckListener listener) {
        this.listener = listener;
    }

    public interface UpdateCheckListener {
        void onUpdateAvailable(String content, String title, boolean canIgnoreUpdate);
        void onUpdateUnavailable();
    }
}
