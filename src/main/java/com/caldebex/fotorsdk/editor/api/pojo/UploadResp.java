/*
 * Reply of uploadResource: data holds base, effect and project-file slots, each an UploadImg with
 * id, thumbnail URL, upload key and upload URL, plus the origin image as plain text.
 */
package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * Desc: 上传接口返回数据
 *
 */
public class UploadResp extends BaseModel implements INonProguard {

    public UploadBean data;

    public static class UploadImg implements INonProguard {
        public String id;
        public String thumb_url;
        public String upload_key;
        public String upload_url;
    }

    public static class UploadBean implements INonProguard {
        public UploadImg base_img;
        public UploadImg effect_img;
        public String origin_img;
        public UploadImg project_file;
    }

}
