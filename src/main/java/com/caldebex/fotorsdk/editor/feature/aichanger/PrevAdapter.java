/*
 * Quick adapter that inflates item_preview_aichanger for every MultiItemEntity; convert only
 * checks that holder and item are non-null and binds nothing, so each row shows the layout exactly
 * as inflated.
 */
package com.caldebex.fotorsdk.editor.feature.aichanger;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.caldebex.fotorsdk.editor.R;
import kotlin.jvm.internal.Intrinsics;

public final class PrevAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public PrevAdapter() {
        super(R.layout.item_preview_aichanger);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity itemData) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(itemData, "itemData");
    }
}
