package com.caldebex.fotorsdk.editor.feature.background;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;

import com.bumptech.glide.Glide;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.entity.BackgroundPackInfo;
import com.caldebex.fotorsdk.expand.BaseExpandViewHolder;
import com.caldebex.fotorsdk.expand.ExpandData;

/**
 * The ad tile at the head of the background list: the ad's Lottie animation when it has one, else
 * its cover; a tap goes to the adapter.
 */
public class BackgroundAdHolder extends BaseExpandViewHolder {

    private final BackgroundTextureAdapter adapter;
    private final ImageView coverView;
    private final LottieAnimationView lottieView;

    public BackgroundAdHolder(View itemView, BackgroundTextureAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        this.coverView = itemView.findViewById(R.id.item_filter_resource_cover);
        this.lottieView = itemView.findViewById(R.id.lottie_view);
        lottieView.setFailureListener(new BackgroundAdErrorCallback());
    }

    /** A Lottie animation that fails to load leaves the tile on its cover. */
    static void handleError(Throwable error) {
        Log.w("BackgroundAdHolder", "ad animation failed", error);
    }

    @Override
    public void bind(final ExpandData entity) {
        if (entity instanceof BackgroundPackInfo.BackgroundInfoAd) {
            BackgroundPackInfo.BackgroundInfoAd info = (BackgroundPackInfo.BackgroundInfoAd) entity;
            if (info.ad != null) {
                // A Lottie ad (isGif 3) carries its animation's url as its cover.
                if (info.ad.isLottieType() && !TextUtils.isEmpty(info.ad.getCover())) {
                    coverView.setVisibility(View.GONE);
                    lottieView.setVisibility(View.VISIBLE);
                    lottieView.setAnimationFromUrl(info.ad.getCover());
                    lottieView.playAnimation();
                } else {
                    lottieView.setVisibility(View.GONE);
                    coverView.setVisibility(View.VISIBLE);
                    Glide.with(coverView).load(info.ad.getCover()).into(coverView);
                }
            }
        }
        itemView.setOnClickListener(v -> adapter.onItemClick(entity, getBindingAdapterPosition()));
    }
}
