/*
 * Leaf row of type Manage for the expandable list, with no sub-items and only a name.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import com.caldebex.fotorsdk.widget.lib.expandrv.IAdapterData;

import java.util.List;

public class EffectManageInfo implements IAdapterData {
    public String manageName;

    @Override
    public long genUniqueID() {
        // Built from constants only, so every instance yields the same ID.
        return ("Manage_" + DataType.Manage).hashCode();
    }

    @Override
    public List<? extends IAdapterData> getSubItems() {
        return null;
    }

    @Override
    public DataType getDataType() {
        return DataType.Manage;
    }
}
