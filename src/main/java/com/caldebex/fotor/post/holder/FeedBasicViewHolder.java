/*
 * Generic base holder for feed rows whose data type is an IDataItem; it only passes the context,
 * item view and image loader on to BaseViewHolder.
 */
package com.caldebex.fotor.post.holder;

import android.content.Context;
import android.view.View;

import com.caldebex.fotor.contest.photo.holder.BaseViewHolder;
import com.caldebex.fotorsdk.utils.IDataItem;
import com.caldebex.fotor.post.ImageLoader;

/**
 * 通用{@link BaseViewHolder}实现
 */
public abstract class FeedBasicViewHolder<T extends IDataItem> extends BaseViewHolder<T> {

    public FeedBasicViewHolder(Context context, View itemView, ImageLoader imageLoader) {
        super(context, itemView, imageLoader);
    }
}
