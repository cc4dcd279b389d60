/*
 * RecyclerView that accepts only a LoadMoreRecycleAdapter and registers itself as that adapter's
 * ScrollableChecker. Its hasMoreContent compares the scroll range with the visible extent to
 * decide whether the list is longer than one page.
 */
package com.caldebex.fotorsdk.widget.lib.loadmorerv;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class LoadMoreRecyclerView extends RecyclerView implements LoadMoreRecycleAdapter.ScrollableChecker {

    private final static FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(LoadMoreRecyclerView.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    private LoadMoreRecycleAdapter adapter;

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }

    @Override
    public final void setAdapter(Adapter adapter) {
        if (adapter != null) {
            if (adapter instanceof LoadMoreRecycleAdapter) {
                super.setAdapter(adapter);
                this.adapter = (LoadMoreRecycleAdapter) adapter;
                this.adapter.setScrollableChecker(this);
            } else {
                throw new UnsupportedOperationException("This RecyclerView ONLY support LoadMoreRecyclerAdapter!!");
            }
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    public boolean hasMoreContent() {
        // Calculate the total pages by the scrollbar status.
        LayoutManager layoutManager = getLayoutManager();
        int totalScrollDistance = 0;
        int pageDistance = 0;
        if (layoutManager.canScrollHorizontally()) {
            totalScrollDistance = computeHorizontalScrollRange();
            pageDistance = computeHorizontalScrollExtent();
        } else if (layoutManager.canScrollVertically()) {
            totalScrollDistance = computeVerticalScrollRange();
            pageDistance = computeVerticalScrollExtent();
        }
        LOGGER.log("Range: " + totalScrollDistance + " Extent: " + pageDistance);
        int scrollSpace = totalScrollDistance - pageDistance;
        final ViewHolder viewHolder = findViewHolderForAdapterPosition(adapter.getFooterPosition());
        LOGGER.log("Footer holder: " + viewHolder);
        // Only a load-more footer with a laid-out holder counts; for a blank footer, or one with
        // no holder, nothing is subtracted. E.g. a range of 2000 and an extent of 1800 leave 200;
        // a 300 px footer then subtracts 150 and leaves 50, so the content counts as more than a
        // page.
        if (viewHolder != null && viewHolder instanceof LoadMoreRecycleAdapter.LoadMoreViewHolder) {
            final int footerHeight = viewHolder.itemView.getHeight() / 2;
            LOGGER.log("Footer height: " + footerHeight);
            scrollSpace -= footerHeight;
        }
        LOGGER.log("ScrollSpace: " + scrollSpace);
        return scrollSpace > 0;
    }

}
