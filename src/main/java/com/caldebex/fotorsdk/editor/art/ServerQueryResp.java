package com.caldebex.fotorsdk.editor.art;

import com.caldebex.fotorsdk.api.BaseModel;

/**
 * Reply to a cutout result poll: status 2 is done (imgUrl set), 3 failed; other values mean wait.
 */
public class ServerQueryResp extends BaseModel {

    public QueryData data;

    public static class QueryData {
        public int status;
        public String imgUrl;
    }
}
