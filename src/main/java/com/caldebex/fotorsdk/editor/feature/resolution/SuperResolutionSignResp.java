/*
 * Response model extending BaseModel whose data field holds an upload key, its content type and
 * the upload URL.
 */
package com.caldebex.fotorsdk.editor.feature.resolution;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class SuperResolutionSignResp extends BaseModel {

    public UpLoadBean data;

    public static class UpLoadBean implements INonProguard {

        public String key;
        public String contentType;
        public String uploadUrl;

    }

}
