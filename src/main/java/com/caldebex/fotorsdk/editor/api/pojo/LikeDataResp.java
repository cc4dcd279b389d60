/*
 * Response model whose data list holds LikeData entries beside the inherited StoreBaseModel
 * fields; toString prints the list, then the parent's string.
 */
package com.caldebex.fotorsdk.editor.api.pojo;

import com.caldebex.fotorsdk.editor.feature.entity.LikeData;
import com.caldebex.fotorsdk.store.api.StoreBaseModel;

import java.util.ArrayList;

public class LikeDataResp extends StoreBaseModel {
    public ArrayList<LikeData> data;

    @Override
    public String toString() {
        return "LikeDataResp{" +
                "data=" + data +
                "} " + super.toString();
    }
}
