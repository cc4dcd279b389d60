package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.view.View;

import com.caldebex.fotor.post.ImageLoader;
import com.caldebex.fotor.post.PhotoGridBuilder;
import com.caldebex.fotor.post.entities.feed.PhotoBean;
import com.tradplus.ads.FeedListItem;

import java.util.List;

/**
 * Forwards photo-grid taps, together with the photo list and tapped index, to detailListener when
 * one is set.
 */
public abstract class TileBasicViewHolder<T extends FeedListItem> extends FeedBasicViewHolder<T> implements PhotoGridBuilder.OnPhotoClickListener {
    @Override
    public void onPhotoClick(List<? extends PhotoBean> photos, int position) {
        if (detailListener != null) {
            detailListener.onPhotoClick(photos, position);
        }
    }

    protected TileBasicViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
    }
}
