/*
 * Binds an advertisement item to a row the same way HomeAdHolder does: the cover image through
 * Glide, the title text, a click that passes the ad's target to JumpHelper, and a background
 * chosen by color type. Unlike HomeAdHolder, it first checks the item's type and that an ad is
 * present.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.photoeffectstudio.R;

public class MainAdViewHolder extends MainViewHolder {

    FrameLayout adLayout;
    ImageView adIcon;
    TextView adText;

    private void onAdClick(AdItem adItem, View v) {
        JumpHelper.jump((FragmentActivity) itemView.getContext(), adItem.getAd().getTarget());
    }

    @Override
    void bindItem(MainItem item) {
        if (item instanceof AdItem) {
            AdItem adItem = (AdItem) item;
            // Binding stops here when the item carries no ad, so no text, image, click or
            // background is applied.
            if (adItem.getAd() == null)
                return;
            adText.setText(adItem.getAd().getTitle());
            Glide.with(itemView.getContext()).load(adItem.getAd().getCover()).centerCrop().error(R.color.store2_image_bg).placeholder(R.color.store2_image_bg).into(adIcon);

            adLayout.setOnClickListener(v -> onAdClick(adItem, v));
            // Color type 0 picks the plain shape; every other value picks the golden one.
            adLayout.setBackgroundResource(adItem.getAd().getColorType() == 0 ? R.drawable.shape_home_item_6 : R.drawable.shape_home_item_6_gloden);
        }
    }

    protected MainAdViewHolder() {
        super(null);
    }
}
