/*
 * Binds SubscribeFeatureRow items into feature rows. Each row has two trailing slots that show
 * either text or an icon. The last row gets a bottom-style background and no divider. Behind each
 * row's pro icon is a vertical gradient whose alpha falls from the first row to the last.
 * setProStyle picks the gradient hue for rows bound after the call, and withAlpha builds the
 * gradient colors.
 */
package com.caldebex.fotor.guide;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.caldebex.photoeffectstudio.R;
import com.tradplus.ads.SubscribeFeatureRow;

public final class SubscribeFeatureAdapter extends BaseQuickAdapter<SubscribeFeatureRow, BaseViewHolder> {
    private boolean isProStyle;

    public SubscribeFeatureAdapter() {
        super(R.layout.item_subscribe_feature);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeFeatureRow item) {
        if (item == null) {
            return;
        }

        helper.setText(R.id.tv_content, item.getContent());

        TextView subContentTv = helper.getView(R.id.subContent);
        ImageView subIconIv = helper.getView(R.id.subIcon);
        TextView lastTextTv = helper.getView(R.id.lastText);
        ImageView lastIconIv = helper.getView(R.id.lastIcon);

        subContentTv.setVisibility((item.getSubText() != null && item.getSubText().length() > 0) ? View.VISIBLE : View.GONE);
        subContentTv.setText(item.getSubText());

        // Each slot shows its text when that text is non-empty and its icon otherwise; an icon id
        // of 0 or less leaves the ImageView's current image in place.
        subIconIv.setVisibility(subContentTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (subIconIv.getVisibility() == View.VISIBLE && item.getSubIcon() > 0) {
            subIconIv.setImageResource(item.getSubIcon());
        }
        lastTextTv.setVisibility((item.getLastText() != null && item.getLastText().length() > 0) ? View.VISIBLE : View.GONE);
        lastTextTv.setText(item.getLastText());
        lastIconIv.setVisibility(lastTextTv.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (lastIconIv.getVisibility() == View.VISIBLE && item.getLastIcon() > 0) {
            lastIconIv.setImageResource(item.getLastIcon());
        }

        // bottom background
        helper.itemView.setBackgroundResource(getData().indexOf(item) < getData().size() - 1 ?
                R.drawable.bg_sub_install_feature_item_normal : R.drawable.bg_sub_install_feature_item_bottom);

        // divider
        helper.setVisible(R.id.line, getData().indexOf(item) < getData().size() - 1);

        // pro icon bg
        int index = getData().indexOf(item);
        int currentColor = Color.parseColor(isProStyle ? "#D699FF" : "#FFBA65");
        // Row i's gradient runs from alpha 0.1*(1-(i+1)/(n+1)) down to 0.1*(1-(i+2)/(n+1)), so
        // each row's bottom matches the next row's top. With n = 4, row 0 goes from 0.08 to 0.06
        // and row 3 from 0.02 to 0. indexOf returns the first equal item, so equal rows get the
        // same position.
        int[] colors = {
                withAlpha((1 - ((index + 1) / (getData().size() + 1f))) * 0.1f, currentColor),
                withAlpha((1 - ((index + 2) / (getData().size() + 1f))) * 0.1f, currentColor)
        };
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        helper.getView(R.id.layout_pro_icon).setBackground(gradientDrawable);
    }

    public final int withAlpha(float alpha, int baseColor) {
        // The alpha is scaled to 0–255, clamped, and shifted into the top byte, so 0.08 gives 20.
        // Adding the masked RGB acts like OR because the bits never overlap: 0.08 with #FFBA65
        // gives 0x14FFBA65.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    public final void setProStyle(boolean b) {
        isProStyle = b;
    }
}
