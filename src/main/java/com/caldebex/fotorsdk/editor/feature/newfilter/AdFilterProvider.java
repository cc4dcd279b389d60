/*
 * Binds ad rows of the filter list as the view-type 2 provider. From the first advertisement in
 * the item's ad response it sets the title and shows either a looping Lottie animation or a
 * Glide-loaded cover image. Lottie load failures go through ErrorForwarder to the static onError
 * hook.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.caldebex.fotorsdk.ad.bean.FullAdResp;
import com.caldebex.fotorsdk.editor.R;
import com.caldebex.fotorsdk.entity.FilterInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AdFilterProvider extends BaseItemProvider<FilterInfo, BaseViewHolder> {

    public static void onError(final Throwable it) {
        logError(it);
    }

    @Override
    public int viewType() {
        // Must match the itemType that FilterResourcesAdapter.getViewType returns for ad entries.
        return 2;
    }

    @Override
    public int layout() {
        return R.layout.item_fotor_filter_ad;
    }

    @Override
    public void convert(BaseViewHolder holder, FilterInfo data, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LottieAnimationView lottieView = holder.getView(R.id.lottie_view);
        ImageView imageView = holder.getView(R.id.item_filter_resource_cover);
        TextView titleView = holder.getView(R.id.titleTv);
        // Replaces Lottie's default failure handling on each bind, so a bad animation URL reaches
        // onError.
        lottieView.setFailureListener(new ErrorForwarder());
        // A null item, ad response or advertisement list, or an empty list, leaves the views
        // untouched, so a recycled holder keeps its previous title and cover.
        if (data != null) {
            FullAdResp adResp = data.adResp;
            if (adResp != null) {
                List<FullAdResp.AdvertisementsEntity> advertisementsEntityList = adResp.getAdvertisements();
                if (advertisementsEntityList != null) {
                    final FullAdResp.AdvertisementsEntity entity = CollectionsKt.firstOrNull(advertisementsEntityList);
                    if (entity != null) {
                        titleView.setText(entity.getTitle());
                        // Only one cover view stays visible; the other is set GONE so a recycled
                        // holder never shows both.
                        if (entity.isLottieType()) {
                            Intrinsics.checkNotNull(lottieView);
                            lottieView.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNull(imageView);
                            imageView.setVisibility(View.GONE);
                            // The cover URL serves as the animation source and loops indefinitely.
                            lottieView.setAnimationFromUrl(entity.getCover());
                            lottieView.setRepeatCount(LottieDrawable.INFINITE);
                            lottieView.playAnimation();
                        } else {
                            Intrinsics.checkNotNull(imageView);
                            imageView.setVisibility(View.VISIBLE);
                            Intrinsics.checkNotNull(lottieView);
                            lottieView.setVisibility(View.GONE);
                            // Glide shows the placeholder icon until the cover URL loads.
                            Glide.with(mContext)
                                    .load(entity.getCover())
                                    .placeholder(R.drawable.fotor_placeholder_icon)
                                    .into(imageView);
                        }
                    }
                }
            }
        }
    }

    private static void logError(Throwable it) {
    }
}
