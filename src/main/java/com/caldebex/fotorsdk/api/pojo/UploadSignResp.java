/*
 * Response model built on BaseModel. Its data field is null until assigned and holds four public
 * strings: fileUrl, id, thumbUrl and upUrl.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class UploadSignResp extends BaseModel {
    public static class UpLoadBean implements INonProguard {
        public String fileUrl;
        public String id;
        public String thumbUrl;
        public String upUrl;
    }

    public UpLoadBean data;
}
