package com.caldebex.fotorsdk.editor.art;

import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Reply to a cutout task request: the task id and the URL the image is uploaded to.
 */
public class ServerSignResp extends BaseModel {

    public SignData data;

    public static class SignData {
        public String taskId;
        public String uploadUrl;
    }
}
