/*
 * An adapter item whose view type is the constant -1 for every instance.
 */
package com.caldebex.fotorsdk.api.pojo;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class ObjectInfoItemCustom implements MultiItemEntity {
    @Override
    public int getItemType() {
        return -1;
    }
}
