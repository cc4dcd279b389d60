/*
 * Category list adapter over String items built on BaseQuickAdapter; it passes layout resource 0
 * to the base and convert binds nothing.
 */
package com.caldebex.fotorsdk.editor.feature.sticker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class StickerToolStickerCategoryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected StickerToolStickerCategoryAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
