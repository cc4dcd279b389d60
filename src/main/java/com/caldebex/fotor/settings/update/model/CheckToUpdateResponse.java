/*
 * Response model for the update check; data.forceUpdateInfo is what UpdateChecker reads to decide
 * whether an update is offered.
 */
package com.caldebex.fotor.settings.update.model;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class CheckToUpdateResponse extends BaseModel {

    public CheckInfo data;

    public static class CheckInfo implements INonProguard {
        public UpdateInfo forceUpdateInfo;
        public String rateInfo;
    }
}
