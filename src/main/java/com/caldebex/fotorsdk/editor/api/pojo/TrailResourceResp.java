package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.fotorsdk.api.BaseModel;
import com.caldebex.base.fomediation.utils.INonProguard;

/**
 * Answer of the trail resource request: where the resource of a trail effect is downloaded from.
 * The field names are the JSON keys.
 */
public class TrailResourceResp extends BaseModel implements INonProguard {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements INonProguard {
        private String resourceUrl;

        public String getResourceUrl() {
            return resourceUrl;
        }
    }
}
