/*
 * Leaf divider row of type Divide with no fields or sub-items.
 */
package com.caldebex.fotorsdk.editor.feature.entity;

import com.caldebex.fotorsdk.widget.lib.expandrv.IAdapterData;

import java.util.List;

public class FavoriteEffectDivideInfo implements IAdapterData {
    @Override
    public long genUniqueID() {
        // Constant across instances; unlike the other rows' keys, no underscore separates the
        // prefix.
        return ("Divide" + DataType.Divide).hashCode();
    }

    @Override
    public List<? extends IAdapterData> getSubItems() {
        return null;
    }

    @Override
    public DataType getDataType() {
        return DataType.Divide;
    }

}
