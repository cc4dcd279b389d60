/*
 * Leaf row of type Store for the expandable list, holding a name and a new-resource flag, with no
 * sub-items.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import com.caldebex.fotorsdk.widget.lib.expandrv.IAdapterData;

import java.util.List;

public class EffectStoreInfo implements IAdapterData {
    public String storeName;
    public boolean hasNewResouce;

    @Override
    public long genUniqueID() {
        // Every instance returns this same constant-derived ID.
        return ("Store_" + DataType.Store).hashCode();
    }

    @Override
    public List<? extends IAdapterData> getSubItems() {
        return null;
    }

    @Override
    public DataType getDataType() {
        return DataType.Store;
    }
}
