/*
 * Computes offsets for items in a RecyclerView grid driven by AsyncBatchUploadAdapter: term items
 * get none, other items get edge spacing above the first row and below the last, row spacing
 * between rows, and a split horizontal gutter; any other adapter gets the default offsets.
 */
package com.caldebex.fotor.contest.upload;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AsyncBatchItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int gutter;
    private final int edgeSpacing;
    private final int spanCount;

    public AsyncBatchItemDecoration(int singleSpacing, int gutterSpacing, int edgeSpacing, int spanCount) {
        this.spanCount = spanCount;
        this.spacing = singleSpacing;
        this.gutter = gutterSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();

        if (adapter != null && adapter instanceof AsyncBatchUploadAdapter) {
            AsyncBatchUploadAdapter autoMeasureAdapter = (AsyncBatchUploadAdapter) adapter;
            boolean hasTerm = autoMeasureAdapter.hasTermItems();
            int count = parent.getLayoutManager().getItemCount();
            // When the adapter reports term items, one is dropped from the count so the last row
            // is judged from regular items.
            count = hasTerm ? count - 1 : count;
            int totalRows = 0;
            // Example: 7 items with spanCount 3 gives 6 / 3 + 1 = 3 rows.
            totalRows = (count - 1) / spanCount + 1;
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

            if (autoMeasureAdapter.isTermItem(position)) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                int currentRow = position / spanCount + 1;
                outRect.top = currentRow == 1 ? edgeSpacing : spacing;

                if (currentRow == totalRows) {
                    outRect.bottom = edgeSpacing;
                } else {
                    outRect.bottom = 0;
                }

                int col = position % spanCount;
                // Example: gutter 30, spanCount 3 gives left/right of 30/10, 20/20 and 10/30 for
                // columns 0 to 2, so each gap between neighbours adds up to 30.
                outRect.left = (spanCount - col) * gutter / spanCount;
                outRect.right = (col + 1) * gutter / spanCount;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
