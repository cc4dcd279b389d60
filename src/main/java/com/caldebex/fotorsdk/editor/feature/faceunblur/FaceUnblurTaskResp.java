/*
 * Response model extending BaseModel; its data member carries a task_id, a target_url and an
 * ApiLimitNextAction held in nextAction.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.fotorsdk.api.pojo.ApiLimitNextAction;
import com.caldebex.base.fomediation.utils.INonProguard;

public class FaceUnblurTaskResp extends BaseModel {
    public Data data;

    public static class Data implements INonProguard {
        public String task_id;
        public String target_url;
        public ApiLimitNextAction nextAction;
    }
}
