package com.caldebex.fotorsdk.widget.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore once each time the last visible item crosses a threshold near the end of the
 * list. It cannot fire again until the item count grows or the state is reset.
 */
public abstract class RecyclerViewEndlessScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView.LayoutManager layoutManager;

    private int minItemCount = 0;
    private int bufferCount = 0;

    private int previousTotalItemCount = 0;
    private boolean loading = true;

    private boolean shouldLoadMore = false;

    private final Handler handler;

    private int prefetchDistance = 3;

    /**
     * @param layoutManager
     * @param minItemCount the lowest last-visible position at which {@link #onLoadMore(int)} can be triggered
     * @param bufferCount {@link #onLoadMore(int)} is only called when the item count is greater than
     * minItemCount + bufferCount.
     */
    public RecyclerViewEndlessScrollListener(RecyclerView.LayoutManager layoutManager, int minItemCount, int bufferCount) {
        this.layoutManager = layoutManager;

        setMinItemCount(minItemCount);
        setBufferCount(bufferCount);

        handler = new Handler(Looper.getMainLooper());
    }

    public RecyclerViewEndlessScrollListener(RecyclerView.LayoutManager layoutManager, int minItemCount, int bufferCount,
            int prefetchDistance) {
        this(layoutManager, minItemCount, bufferCount);
        setPrefetchDistance(prefetchDistance);
    }

    /**
     * Example: 40 items, buffer 5, prefetch 3 gives 32. The result never drops below minItemCount.
     */
    private int computeThreshold(int itemCount) {
        int threshold = itemCount - bufferCount - prefetchDistance;

        if (threshold < minItemCount) {
            threshold = minItemCount;
        }

        return threshold;
    }

    /**
     * Ends the current load without touching the remembered count. Call it when a load adds no
     * items; otherwise loading stays true and no further load is triggered.
     */
    public void reset() {
        loading = false;
        shouldLoadMore = false;
    }

    public abstract void onLoadMore(int itemCount);

    /**
     * Called on every scroll with the last visible position and the position that triggers a load.
     */
    public void onScrollProgress(RecyclerViewEndlessScrollListener l, RecyclerView view, int lastVisibleItem, int itemCountToLoadMore) {

    }

    /**
     * Called on every scroll, before the load-more check.
     */
    public void onScrollChanged(RecyclerViewEndlessScrollListener l, RecyclerView view, int dx, int dy) {

    }

    public void resetState() {
        // Starts in the loading state, so the next scroll only records the current count as the
        // baseline.
        previousTotalItemCount = 0;

        loading = true;
        shouldLoadMore = false;
    }

    /**
     * Set the buffer count.
     */
    public void setBufferCount(int bufferCount) {
        this.bufferCount = bufferCount < 0 ? 0 : bufferCount;
    }

    /**
     * Set the min item count before will trigger {@link #onLoadMore(int)}
     */
    public void setMinItemCount(int minItemCount) {
        this.minItemCount = minItemCount < 0 ? 0 : minItemCount;
    }

    /**
     * Set how many items before the end of the list the load-more threshold lies.
     */
    public void setPrefetchDistance(int prefetchDistance) {
        this.prefetchDistance = prefetchDistance < 0 ? 0 : prefetchDistance;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        onScrollChanged(this, recyclerView, dx, dy);

        int lastVisibleItem;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Uses the last span's position. Any other manager must be a LinearLayoutManager or
            // subclass for the cast below.
            StaggeredGridLayoutManager staggeredLayoutManager = ((StaggeredGridLayoutManager) layoutManager);
            lastVisibleItem = staggeredLayoutManager.findLastVisibleItemPositions(null)[staggeredLayoutManager
                    .getSpanCount() - 1];
        } else {
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        int itemThreshold;
        int itemCount = layoutManager.getItemCount();
        int visibleItemCount = layoutManager.getChildCount();

        itemThreshold = computeThreshold(itemCount);
        onScrollProgress(this, recyclerView, lastVisibleItem, itemThreshold);

        /** The list shrank, start over */
        if (itemCount < previousTotalItemCount) {
            resetState();
        }

        /** New items arrived, the previous load is finished */
        if (loading && itemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = itemCount;
        }

        /** Arm load-more once above the threshold or when the items don't fill the screen */
        if (!loading
                && (lastVisibleItem < itemThreshold
                || itemThreshold < visibleItemCount)) {
            // Load-more must first be armed by being below the threshold, so resting at the end of
            // the list doesn't trigger repeated loads.
            shouldLoadMore = true;
        }

        if (shouldLoadMore && !loading && lastVisibleItem >= itemThreshold) {
            // Skips NO_POSITION (-1), which is reported while nothing is laid out.
            if (lastVisibleItem >= 0) {
                shouldLoadMore = false;

                // With minItemCount 10 and bufferCount 5, lists of 15 items or fewer never load
                // more.
                if (itemCount > minItemCount + bufferCount) {
                    // Posted, so onLoadMore runs after this scroll callback returns. loading is
                    // set now, so scrolls in the meantime don't fire again.
                    handler.post(new Runnable() {

                        @Override
                        public void run() {
                            onLoadMore(itemCount);
                        }
                    });

                    loading = true;
                }
            }
        }
    }
}
