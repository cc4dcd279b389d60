/*
 * Base holder for rows backed by IDataItem. It forwards image loading to the ImageLoader given at
 * construction and treats two items as the same when their item ids match. It also stores an item
 * id and three click listeners, which subclasses read after the setters have filled them.
 */
package com.caldebex.fotor.contest.photo.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.caldebex.fotor.post.impression.BaseImpressionHolder;
import com.caldebex.fotorsdk.utils.IDataItem;
import com.tradplus.ads.PhotoCardListener;
import com.tradplus.ads.FeedRowListener;
import com.tradplus.ads.UserActionListener;
import com.caldebex.fotor.post.ImageLoader;

/**
 * Image loading is forwarded to the loader passed in the constructor, so subclasses call cancelImage and
 * displayImage directly.
 */
public abstract class BaseViewHolder<T extends IDataItem> extends BaseImpressionHolder<T> implements ImageLoader {
    protected Context context;
    /**
     * Every image call goes through this loader, so it must be non-null by the time subclasses
     * display or cancel images.
     */
    private final ImageLoader imageLoader;
    protected long itemId = 0;

    protected PhotoCardListener favoriteListener;
    protected FeedRowListener detailListener;

    protected UserActionListener followListener;

    public BaseViewHolder(Context context, View rootView, ImageLoader imageLoader) {
        super(rootView);
        this.context = context;
        this.imageLoader = imageLoader;
    }

    @Override
    public void cancelImage(ImageView imageView) {
        imageLoader.cancelImage(imageView);
    }

    @Override
    public final void displayImage(String uri, ImageView imageView) {
        imageLoader.displayImage(uri, imageView);
    }

    @Override
    public boolean isSameItem(T newItem, T oldItem) {
        // Only ids are compared, so an item whose other fields changed still counts as the same
        // item.
        return newItem.getItemId() == oldItem.getItemId();
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setFavoriteListener(PhotoCardListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    public void setDetailListener(FeedRowListener detailListener) {
        this.detailListener = detailListener;
    }

    public void setFollowListener(UserActionListener followListener) {
        this.followListener = followListener;
    }

}
