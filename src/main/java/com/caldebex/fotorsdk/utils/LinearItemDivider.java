package com.caldebex.fotorsdk.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearItemDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int offset;

    public LinearItemDivider(int orientation, int offset) {
        this.orientation = orientation;
        this.offset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first item gets no leading gap and the last item no trailing gap. Every other side
        // gets offset, so adjacent items sit 2 × offset apart.
        int itemPosition = parent.getChildAdapterPosition(view);
        // Orientations other than these two leave outRect unchanged.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = itemPosition == 0 ? 0 : offset;
            outRect.right = itemPosition == state.getItemCount() - 1 ? 0 : offset;
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = itemPosition == 0 ? 0 : offset;
            outRect.bottom = itemPosition == state.getItemCount() - 1 ? 0 : offset;
        }
    }
}
