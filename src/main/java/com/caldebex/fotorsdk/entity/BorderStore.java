/*
 * List entry standing for the border store: it reports the store type, a constant pack ID and no
 * child items.
 */
package com.caldebex.fotorsdk.entity;

import androidx.annotation.Nullable;

import com.caldebex.fotorsdk.expand.ExpandData;

import java.util.List;

public class BorderStore extends ExpandData {

    @Override
    public int getType() {
        return TYPE_STORE;
    }

    @Override
    public long getPackID() {
        return 1655040993;
    }

    @Nullable
    @Override
    public List<? extends ExpandData> getItemList() {
        return null;
    }
}
