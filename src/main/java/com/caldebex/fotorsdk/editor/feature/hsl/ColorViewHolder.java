/*
 * Binds one color swatch in the horizontal HSL color strip: a square image filled with the tone's
 * color, plus a border shown only while that tone is enabled. The adapter creates each holder and
 * gives it the click listener, and each click reports the holder's adapter position back to that
 * listener.
 */
package com.caldebex.fotorsdk.editor.feature.hsl;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.filter.params.utils.ToneParams;

class ColorViewHolder extends RecyclerView.ViewHolder {

    private final ImageView imageView;
    View borderView;
    private ColorItemListener clickListener;

    ColorViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.item_hsl_view);
        borderView = itemView.findViewById(R.id.border);
    }

    void bindData(ToneParams toneEntity) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
        borderView.setVisibility(toneEntity.enabled ? View.VISIBLE : View.INVISIBLE);

        // Eight items fit across the screen width minus the side margins
        ViewGroup.LayoutParams borderParams = borderView.getLayoutParams();
        // Example: a 1080px screen at density 3 gives dp2px(20) = 60, so (1080 - 120) / 8 = 120px;
        // the image below is then 120 - 18 = 102px, leaving a 3dp ring on each side for the
        // border.
        borderParams.height = borderParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(20) * 2) / 8;
        borderView.setLayoutParams(borderParams);
        layoutParams.height = layoutParams.width = borderParams.width - SizeUtils.dp2px(6);

        // The tone's type field is used directly as the ARGB color int.
        imageView.setImageDrawable(new ColorDrawable(toneEntity.type));
        imageView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.itemClick(getAdapterPosition());
            }
        });
    }

    public void setItemClickListener(ColorViewHolder.ColorItemListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ColorItemListener {

        void itemClick(int position);
    }

}
