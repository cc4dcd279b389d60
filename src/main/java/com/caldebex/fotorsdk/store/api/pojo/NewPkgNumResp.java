/*
 * Holds a public list of NewPkgNumJsonObject entries on top of StoreBaseModel's fields.
 */
package com.caldebex.fotorsdk.store.api.pojo;

import com.caldebex.fotorsdk.store.api.StoreBaseModel;
import com.caldebex.fotorsdk.store.entity.FotorStoreJsonObjects;

import java.util.ArrayList;

public class NewPkgNumResp extends StoreBaseModel {

    public ArrayList<FotorStoreJsonObjects.NewPkgNumJsonObject> data;

    @Override
    public String toString() {
        // A null data list prints as "null", and the parent's toString text follows the closing
        // brace.
        return "NewPkgNumResp{" +
                "data=" + data +
                "} " + super.toString();
    }
}
