/*
 * Asks ServerApi.checkUpdateWithFirebase for update info and reports to the registered
 * UpdateCallback either onUpdateAvailable or onNoUpdate. A null response, a failed request and an
 * update that is not offered are all reported as onNoUpdate. An optional update is offered only
 * when its appVersion differs from the version stored under last_update_version in SPUtils.
 */
package com.tradplus.ads;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.settings.update.model.CheckToUpdateResponse;
import com.caldebex.fotor.settings.update.model.UpdateInfo;
import com.caldebex.fotorsdk.api.ApiRequests;

/**
 * 提供检查线上是否有可用的更新包
 */

public class UpdateChecker {

    private LoggerFactory.Logger logger = LoggerFactory.createLogger("UpdateUtils", LoggerFactory.LoggerType.CONSOLE);

    public interface UpdateCallback {
        void onNoUpdate();
        void onUpdateAvailable(String content, String version, boolean isCancelable, String versionCode);
    }

    /**
     * Read when the response arrives rather than when checkForUpdate is called, so a listener set
     * later still gets the result; while null, results are dropped.
     */
    private UpdateCallback updateCallback;
    public void setListener(UpdateCallback callback) {
        updateCallback = callback;
    }

    public void checkForUpdate(Context context) {
        ServerApi.checkUpdateWithFirebase(context, new ApiRequests.ResponseCallback<CheckToUpdateResponse>() {
            @Override
            public void onSuccessed(CheckToUpdateResponse response) {
                // Missing response, data or forceUpdateInfo is reported to the listener as no
                // update.
                if (response == null || response.data == null || response.data.forceUpdateInfo == null) {
                    logger.error("拉取更新信息。 data is null ");
                    if (updateCallback != null) {
                        updateCallback.onNoUpdate();
                    }
                    return;
                }
                if (response.data.forceUpdateInfo.isUpdate) {
                    String lastVersion = SPUtils.getInstance().getString("last_update_version");
                    // Offered when forced (force == 1) or when appVersion differs from the stored
                    // version; with force 0 and equal versions the result is onNoUpdate.
                    if (updateCallback != null && (response.data.forceUpdateInfo.force == 1 || !TextUtils.equals(lastVersion, response.data.forceUpdateInfo.appVersion))) {
                        UpdateInfo info = response.data.forceUpdateInfo;
                        // title goes in as the version argument; cancelable only when force is 0,
                        // so a force value other than 0 and 1 is offered only on a version change,
                        // and then as not cancelable.
                        updateCallback.onUpdateAvailable(info.updateContent, info.title, info.force == 0, info.appVersion);
                    } else {
                        if (updateCallback != null) {
                            updateCallback.onNoUpdate();
                        }
                    }
                } else {
                    if (updateCallback != null) {
                        updateCallback.onNoUpdate();
                    }

                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request also reaches the listener as onNoUpdate; the failure message
                // goes only to the log.
                if (updateCallback != null) {
                    updateCallback.onNoUpdate();
                }
                logger.error("拉取更新信息失败。 code = " + message);
            }
        });
    }


}
