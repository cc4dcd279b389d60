/*
 * Fills one list row per option with its name, icon, a new marker and selection styling. The
 * adapter keeps no state of its own, so callers change the selection by updating the options and
 * rebinding them.
 */
package com.caldebex.fotor.tools.avator.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.GenderOption;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one choice per row. item.isSelected() drives the checkbox state, the name color and the container's
 * selected state together.
 */
public final class GenderSelectAdapter extends BaseQuickAdapter<GenderOption, BaseViewHolder> {
    public GenderSelectAdapter() {
        super(R.layout.item_gender_seletct);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GenderOption item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        // A null item returns before any view is touched, so the row keeps its previous content.
        if (item == null) {
            return;
        }
        baseViewHolder.setText(R.id.tvName, item.getName());
        baseViewHolder.setImageResource(R.id.ivAvator, item.getIconRes());
        baseViewHolder.getView(com.facebook.R.id.checkbox).setSelected(item.isSelected());
        // Selected names use full white; all others use the white_50_percent_opacity color
        // resource.
        baseViewHolder.setTextColor(R.id.tvName, ColorUtils.getColor(item.isSelected() ? com.tradplus.meditaiton.tools.R.color.white : R.color.white_50_percent_opacity));
        baseViewHolder.getView(R.id.itemSender).setSelected(item.isSelected());

        // The new marker follows hasNew on its own, whatever the selection state.
        baseViewHolder.setVisible(R.id.ivNew,item.hasNew());

    }
}
