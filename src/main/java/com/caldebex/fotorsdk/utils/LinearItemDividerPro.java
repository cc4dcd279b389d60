/*
 * Spaces RecyclerView items evenly along a linear list's main axis, with a separate gap before the
 * first item and after the last.
 */
package com.caldebex.fotorsdk.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDividerPro extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int offset;
    /**
     * Outer gap for the first and last items; in vertical lists it is applied to top and bottom,
     * and it stays 0 with the two-argument constructor.
     */
    private int leftAndRightMargin;

    public LinearItemDividerPro(int orientation, int offset) {
        this.orientation = orientation;
        this.offset = offset;
    }

    public LinearItemDividerPro(int orientation, int offset, int leftAndRightMargin) {
        this.orientation = orientation;
        this.offset = offset;
        this.leftAndRightMargin = leftAndRightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // With offset 8 and margin 16 over three items, item 0 gets 16 and 8, item 1 gets 8
            // and 8, and item 2 gets 8 and 16, so neighbours sit 16 apart; a lone item gets 16 on
            // both sides.
            outRect.left = itemPosition == 0 ? leftAndRightMargin : offset;
            outRect.right = itemPosition == state.getItemCount() - 1 ? leftAndRightMargin : offset;
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = itemPosition == 0 ? leftAndRightMargin : offset;
            outRect.bottom = itemPosition == state.getItemCount() - 1 ? leftAndRightMargin : offset;
        }
    }

    /**
     * The margin is read on each getItemOffsets call, so a new value shows on the next layout
     * pass.
     */
    public void setLeftAndRightMargin(int leftAndRightMargin) {
        this.leftAndRightMargin = leftAndRightMargin;
    }
}
