/*
 * Response model extending BaseModel. Its data field holds one record with ids, storage keys,
 * creation and update times, a message and a status.
 */
package com.caldebex.fotorsdk.editor.feature.resolution;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class ServerSuperResolutionResp extends BaseModel {

    public Result data;

    public static class Result implements INonProguard{

        public String id;
        public String imageKey;
        public String s3Key;
        public long createTime;
        public long updateTime;
        public String msg;
        public int status;
    }
}
