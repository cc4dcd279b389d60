/*
 * Binds EffectCategoryInfo items to checkable category title rows with an optional dot, and finds
 * the first liked category.
 */
package com.caldebex.fotorsdk.editor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.editor.feature.entity.EffectCategoryInfo;

import java.util.List;

public class FxEffectCategoryInfoAdapter extends BaseQuickAdapter<EffectCategoryInfo, BaseViewHolder> {
    public FxEffectCategoryInfoAdapter(List<EffectCategoryInfo> data) {
        super(R.layout.item_effect_category_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectCategoryInfo item) {
        helper.setText(R.id.item_effect_category_title, item.title);
        helper.setChecked(R.id.item_effect_category_title, item.checked);
        // setGone takes a visibility flag here, so the dot shows when showDot is true and is
        // removed from the layout when it is false.
        helper.setGone(R.id.item_effect_category_dot, item.showDot);
    }

    /** Position of the first liked category, or 1 when there is none. */
    public int getLickedPosition(){
        // Scans in list order, so with liked categories at 2 and 4 it returns 2. An empty list
        // also gives 1, the same value as when the second category is the first liked one.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isLicked()){
                return i;
            }
        }
        return 1;
   }


}
