/*
 * Sets spacing around each cell of a two-column grid. Inner sides get half the horizontal gap, so
 * two neighbouring cells add up to one full gap, and outer sides get the edge spacing. Every cell
 * gets half the vertical gap above and below. The cell's column comes from the layout manager's
 * span lookup.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ArtItemDecoration extends RecyclerView.ItemDecoration {
    int horizontalSpacing;
    int verticalSpacing;
    int edgeSpacing = 0;

    /**
     * Fixed at 2 and never read from the layout manager, so span indexes are computed as if the
     * grid had two columns.
     */
    int spanCount = 2;

    public ArtItemDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    public void setEdgeSpacing(int pxSize) {
        this.edgeSpacing = pxSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast throws ClassCastException if the list uses any manager other than a
        // GridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int position = layoutManager.getPosition(view);
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();
        int spanIndex = spanSizeLookup.getSpanIndex(position, spanCount);

        int spanSize = spanSizeLookup.getSpanSize(position);
        Log.d("MainItemDecoration", "getItemOffsets: " + position + "spanindex=" + spanIndex + "spanSize=" + spanSize);
        parent.getChildViewHolder(view);
        // Example with horizontalSpacing 10 and edgeSpacing 4: a cell at span 0 gets left 4, right
        // 5. A cell at span 1 with size 1 ends at 2 and gets left 5, right 4. A full-width cell at
        // span 0 takes this first branch.
        if (spanIndex == 0) {
            outRect.left = edgeSpacing;
            outRect.right = horizontalSpacing / 2;

        } else if (spanIndex + spanSize == spanCount) {
            outRect.left = horizontalSpacing / 2;
            outRect.right = edgeSpacing;
        } else {
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing / 2;
        }
        outRect.top = verticalSpacing / 2;
        outRect.bottom = verticalSpacing / 2;
    }
}
