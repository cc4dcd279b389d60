/*
 * Row entry for the store tile: no children, the store type code as both type and pack id, plus a
 * flag for new resources.
 */
package com.caldebex.fotorsdk.expand;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 展开商店数据底层
 */
public class ExpandStoreEntity extends ExpandData {
    public boolean hasNewResouce;

    @Nullable
    @Override
    public List<? extends ExpandData> getItemList() {
        return null;
    }

    @Override
    public int getType() {
        return TYPE_STORE;
    }

    @Override
    public long getPackID() {
        return TYPE_STORE;
    }
}
