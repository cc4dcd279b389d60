/*
 * Spaces the items of a RecyclerView list evenly along one axis, with different space at the two
 * ends.
 */
package com.caldebex.fotorsdk.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public class ArtLinearItemDivider extends RecyclerView.ItemDecoration {

    private final int offset;

    private final int orientation;

    private final int leftAndRightSpace;

    public ArtLinearItemDivider(int orientation, int offset, int leftAndRightSpace) {
        this.orientation = orientation;
        this.offset = offset;
        this.leftAndRightSpace = leftAndRightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (orientation == LinearLayout.HORIZONTAL) {
            // Each side gets offset, so inner gaps are twice offset; with 3 items, offset 8 and
            // leftAndRightSpace 16, lefts are 16, 8, 8 and rights are 8, 8, 16.
            outRect.left = position == 0 ? leftAndRightSpace : offset;
            outRect.right = position == state.getItemCount() - 1 ? leftAndRightSpace : offset;
        } else if (orientation == LinearLayout.VERTICAL) {
            // Vertical lists get no space above the first item or below the last; any orientation
            // other than the two LinearLayout values leaves outRect unchanged.
            outRect.top = position == 0 ? 0 : offset;
            outRect.bottom = position == state.getItemCount() - 1 ? 0 : offset;
        }
    }
}
