/*
 * Binds aspect-ratio options to list items. Each item loads its icon from a URL with Glide and
 * shows the ratio text. The item's selected flag switches the background, the border view, the
 * icon tint and the text colour between a selected look (white, border shown) and an unselected
 * look (translucent white, border hidden). The adapter also exposes a precomputed width for one
 * item in a five-column row.
 */
package com.caldebex.fotor.aigc.view;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.fotorsdk.api.pojo.AiGeneratorToolRatio;
import com.caldebex.photoeffectstudio.R;

public final class AiGeneratorToolRatioAdapter extends BaseQuickAdapter<AiGeneratorToolRatio, BaseViewHolder> {

    /**
     * Screen width minus 16dp padding on each side and four 10dp gaps, divided five ways and
     * computed once per adapter. On a 1080 px screen at 3x density this is (1080 - 96 - 120) / 5 =
     * 172 px, because integer division drops the .8.
     */
    private final int itemW = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(16f) * 2 - SizeUtils.dp2px(10f) * 4) / 5;

    public final int getItemW() {
        return itemW;
    }

    public AiGeneratorToolRatioAdapter() {
        super(R.layout.item_ai_generator_ratio);
    }

    @Override
    protected void convert(BaseViewHolder helper, AiGeneratorToolRatio item) {
        // A null item returns early, so a recycled holder keeps whatever it last showed.
        if (item == null) return;
        View back = helper.getView(R.id.ai_generator_ratio_back);
        ImageView icon = helper.getView(R.id.ai_generator_ratio_icon);
        ImageView view = helper.getView(R.id.bord_view);
        TextView title = helper.getView(R.id.ai_generator_ratio_title);
        if (icon != null) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(item.getImgUrl())
                    .into(icon);
        }

        // Both branches set every selection-dependent property, so a recycled holder does not
        // carry over the look of the item it showed before.
        if (item.isSelected()) {
            if (back != null) {
                back.setSelected(true);
            }
            view.setVisibility(View.VISIBLE);
            if (icon != null) {
                icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, com.tradplus.meditaiton.tools.R.color.white)));
            }
            if (title != null) {
                int c = ContextCompat.getColor(mContext, com.tradplus.meditaiton.tools.R.color.white);
                title.setTextColor(c);
            }
        } else {
            if (back != null) {
                back.setSelected(false);
            }
            view.setVisibility(View.GONE);
            if (icon != null) {
                icon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(mContext, R.color.color_66ffffff)));
            }
            if (title != null) {
                int c = ContextCompat.getColor(mContext, R.color.color_66ffffff);
                title.setTextColor(c);
            }
        }

        if (title != null) {
            title.setText(item.getRatio());
        }
    }
}
