package com.caldebex.fotor.tools.avator.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.jz1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Binds one choice per row. item.e() drives the checkbox state, the name color and the container's
 * selected state together.
 */
public final class GenderSelectAdapter extends BaseQuickAdapter<jz1, BaseViewHolder> {
    public GenderSelectAdapter() {
        super(R.layout.item_gender_seletct);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, jz1 item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        // An item may be null; the row is then left as the recycled view last showed it.
        if (item == null) {
            return;
        }
        baseViewHolder.setText(R.id.tvName, item.d());
        baseViewHolder.setImageResource(R.id.ivAvator, item.a());
        baseViewHolder.getView(com.facebook.R.id.checkbox).setSelected(item.e());
        // The full color goes with the selected state and the 50 percent opacity color otherwise,
        // so the text agrees with the checkbox above.
        baseViewHolder.setTextColor(R.id.tvName, ColorUtils.getColor(item.e() ? com.tradplus.meditaiton.tools.R.color.white : R.color.white_50_percent_opacity));
        baseViewHolder.getView(R.id.itemSender).setSelected(item.e());

        baseViewHolder.setVisible(R.id.ivNew,item.c());

    }
}
