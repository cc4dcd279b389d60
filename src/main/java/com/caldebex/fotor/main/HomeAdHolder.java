/*
 * Binds an advertisement item to a row. Glide loads the ad's cover into the icon, with a solid
 * color while loading and on error, and the title fills the text. A tap on the layout hands the
 * ad's target to JumpHelper, and the ad's color type chooses the background shape.
 */
package com.caldebex.fotor.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.jump.JumpHelper;
import com.caldebex.photoeffectstudio.R;

public class HomeAdHolder extends MainViewHolder {

    FrameLayout adLayout;
    ImageView adIcon;
    TextView adText;

    public HomeAdHolder(View v) {
        super(v);
        adLayout = v.findViewById(R.id.bottom_ad_layout);
        adIcon = v.findViewById(R.id.bottom_ad_icon);
        adText = v.findViewById(R.id.bottom_ad_text);
    }

    private void onAdClick(FullAdResp.AdvertisementsEntity homeAdItem, View v) {
        // The cast requires the row's context to be a FragmentActivity.
        JumpHelper.jump((FragmentActivity) itemView.getContext(), homeAdItem.getTarget());
    }

    @Override
    void bindItem(MainItem item) {
        FullAdResp.AdvertisementsEntity homeAdItem = ((AdItem) item).getAd();

        Glide.with(itemView.getContext()).load(homeAdItem.getCover()).centerCrop().error(R.color.store2_image_bg).placeholder(R.color.store2_image_bg).into(adIcon);
        adText.setText(homeAdItem.getTitle());
        adLayout.setOnClickListener(v -> onAdClick(homeAdItem, v));
        // Color type 0 selects the plain shape; any other value selects the golden one.
        adLayout.setBackgroundResource(homeAdItem.getColorType() == 0 ? R.drawable.shape_home_item_6 : R.drawable.shape_home_item_6_gloden);
    }
}
