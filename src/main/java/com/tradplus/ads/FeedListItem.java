package com.tradplus.ads;

/** An entry of the feed list: its view type and its id (hidden entries are kept by id). */
public interface FeedListItem extends com.caldebex.fotorsdk.utils.IDataItem {

    int getShowType();

    @Override
    int getItemId();
}
