/*
 * Holds a public list of ResourceInfo entries on top of StoreBaseModel's fields.
 */
package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.fotorsdk.store.api.StoreBaseModel;
import com.caldebex.fotorsdk.store.entity.ResourceInfo;

import java.util.ArrayList;

public class ResourceInfoResp extends StoreBaseModel {

    public ArrayList<ResourceInfo> data;

    @Override
    public String toString() {
        // A null data list prints as "null", and the parent's toString text follows the closing
        // brace.
        return "ResourceInfoResp{" +
                "data=" + data +
                "} " + super.toString();
    }
}
