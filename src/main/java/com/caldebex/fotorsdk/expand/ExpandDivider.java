/*
 * Row entry for the separator the adapter adds after an expanded package's items; it has no
 * children and reports the divider type code.
 */
package com.caldebex.fotorsdk.expand;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 分割线数据
 */
public class ExpandDivider extends ExpandData {

    @Nullable
    @Override
    public List<? extends ExpandData> getItemList() {
        return null;
    }

    @Override
    public int getType() {
        return TYPE_DIVIDE;
    }

    @Override
    public long getPackID() {
        return TYPE_DIVIDE;
    }
}
