/*
 * Shows a banner carousel for a banner entity. onBind passes the entity's items and play interval
 * to the BannerLayout. Clicks come back through the BannerListener callback and are forwarded to
 * the detail listener.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.view.View;

import com.caldebex.fotor.post.entities.banner.BannerInfoEntity;
import com.caldebex.fotor.post.widget.BannerLayout;
import com.caldebex.photoeffectstudio.R;
import com.caldebex.fotor.post.ImageLoader;

import java.util.ArrayList;

/**
 * 专题活动展示
 */
public class FeedBannerViewHolder extends FeedBasicViewHolder<BannerInfoEntity> implements
        BannerLayout.BannerListener {

    private BannerLayout bannerLayout;

    public FeedBannerViewHolder(Context context, View view, ImageLoader imageLoader) {
        super(context, view, imageLoader);
        bannerLayout = (BannerLayout) view.findViewById(R.id.banner);
        bannerLayout.setBannerListener(this);
    }

    @Override
    public void onBannerClick(String target) {
        if (detailListener != null) {
            detailListener.onBannerClick(target);
        }
    }

    @Override
    public void onBannerSelected(int position) { }// 不需要该事件

    @Override
    public void onImpressed(BannerInfoEntity item, int position) {

    }

    @Override
    public void onBind(BannerInfoEntity item, int position) {
        // 这里会多次调用，我们需要判断是否需要更新数据
        if (item.equals(this.item)) return;

        // The items are copied into a new list before being handed to the layout, so the layout
        // gets the copy rather than the entity's own list.
        ArrayList infos = new ArrayList<>(item.getItems());
        bannerLayout.setAutoPlayDuration(item.getInterval());
        bannerLayout.setBannerInfos(infos);
    }

}
