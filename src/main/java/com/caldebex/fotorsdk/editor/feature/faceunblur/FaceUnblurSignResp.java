/*
 * Response model extending BaseModel; its data member carries an id and three URL strings named
 * upUrl, fileUrl and thumbUrl.
 */
package com.caldebex.fotorsdk.editor.feature.faceunblur;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class FaceUnblurSignResp extends BaseModel {
    public UpLoadBean data;

    public static class UpLoadBean implements INonProguard {
        public String id;
        public String upUrl;
        public String fileUrl;
        public String thumbUrl;
    }
}
