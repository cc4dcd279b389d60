/*
 * Reply of postEditorProject: data carries the project's id, title, uid and resource type, with
 * the image and file fields left untyped as Object.
 */
package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

public class PostEditorProjectResp extends BaseModel implements INonProguard {

    public UploadBean data;

    public static class UploadBean implements INonProguard {
        public String uid;
        public Object base_img;
        public Object effect_img;
        public Object project_file;
        public String project_title;
        public String project_id;
        public String use_resource_type;
    }

}
