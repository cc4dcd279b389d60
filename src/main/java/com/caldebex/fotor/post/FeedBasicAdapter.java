/*
 * Works like the base feed adapter, except that each refresh first drops any stored header item
 * from the list and stamps a new refresh time, and only then notifies.
 */
package com.caldebex.fotor.post;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.tradplus.ads.FeedListItem;

public class FeedBasicAdapter extends FeedAdapter {
    private FeedListItem headerItem;

    protected FeedBasicAdapter(Context context, RecyclerView.LayoutManager layoutManager) {
        super(context, layoutManager);
    }

    private void removeHeaderItem() {
        if (items != null && headerItem != null) {
            items.remove(headerItem);
            headerItem = null;
        }
    }

    @Override
    public void refreshItems() {
        removeHeaderItem();
        markRefreshTime();
        notifyDataSetChanged();
    }
}
