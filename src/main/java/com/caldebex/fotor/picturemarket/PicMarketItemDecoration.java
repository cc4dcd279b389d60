/*
 * Adds spacing around cards in a staggered grid backed by a HeaderFooterRecycleAdapter. Each item
 * gets a top gap and side gaps that depend on its column. Footers, other adapters and other layout
 * managers get the base class's default offsets.
 */
package com.caldebex.fotor.picturemarket;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.caldebex.fotorsdk.widget.lib.loadmorerv.HeaderFooterRecycleAdapter;

public class PicMarketItemDecoration extends RecyclerView.ItemDecoration {
    private final int topSpacing;
    private final int sideSpacing;
    /**
     * Set to true in the constructor and never changed in the shown code, so the first row also
     * gets the top gap.
     */
    private boolean includeEdge;

    public PicMarketItemDecoration(float topSpacing, float sideSpacing) {
        this.includeEdge = true;
        // Float sizes are cut to whole pixels, for example 12.7 becomes 12.
        this.topSpacing = (int) topSpacing;
        this.sideSpacing = (int) sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || !(adapter instanceof HeaderFooterRecycleAdapter)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        HeaderFooterRecycleAdapter headerFooterRecycleAdapter = (HeaderFooterRecycleAdapter) adapter;
        // Footer rows are left with the base class's default offsets.
        if (headerFooterRecycleAdapter.isFooterPosition(position)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int spanCount = staggeredGridLayoutManager.getSpanCount();
            int spanIndex = params.getSpanIndex();
            // The first row is found from adapter position divided by span count; for example,
            // with two spans, positions 0 and 1 form row 0.
            if (position / spanCount == 0 && !this.includeEdge) {
                outRect.top = 0;
            } else {
                outRect.top = this.topSpacing;
            }
            // Example with sideSpacing 20 and two spans: column 0 gets left 20 and right 10, and
            // column 1 gets left 10 and right 20. The outer edges get 20 and the middle gap is 10
            // + 10 = 20. With three spans, columns 1 and 2 both get left 10 and right 20.
            if (spanIndex % spanCount == 0) {
                outRect.left = this.sideSpacing;
                outRect.right = outRect.left / 2;
            } else {
                outRect.left = this.sideSpacing / 2;
                outRect.right = this.sideSpacing;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
