/*
 * Holds a public list of RecommendPkgJsonObject entries on top of StoreBaseModel's fields.
 */
package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.fotorsdk.store.api.StoreBaseModel;
import com.caldebex.fotorsdk.store.entity.FotorStoreJsonObjects;

import java.util.ArrayList;

public class RecommendPkgResp extends StoreBaseModel {

    public ArrayList<FotorStoreJsonObjects.RecommendPkgJsonObject> data;

    @Override
    public String toString() {
        // Concatenation prints a null data list as "null", then appends the parent's toString
        // after the brace.
        return "RecommendPkgResp{" +
                "data=" + data +
                "} " + super.toString();
    }
}
