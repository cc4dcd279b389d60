/*
 * Gives RecyclerView items even gaps by setting each item's offsets from its adapter position.
 * With one span only the top and bottom get the full spacing. With more spans, outer edges get the
 * full spacing and inner edges get half, so two neighbouring halves add up to about one full gap.
 */
package com.caldebex.fotorsdk.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int halfSpacing;
    private final int spanCount;

    public CommonItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
        float v = spacing / 2f;
        // The half is truncated, so a spacing of 5 gives 2.
        this.halfSpacing = (int) v;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (spanCount == 1) {
            outRect.top = spacing;
            outRect.bottom = spacing;
            return;
        }

        // Positions 0 to spanCount-1 form the first row, so only they get a full top gap.
        if (childAdapterPosition >= 0 && childAdapterPosition < spanCount) {
            outRect.top = spacing;
        } else {
            outRect.top = halfSpacing;
        }
        outRect.bottom = halfSpacing;

        // The column is the position modulo spanCount, which assumes each item fills exactly one
        // span. With spacing 10 and 3 spans, position 4 is the middle column and gets 5 on both
        // sides.
        if (childAdapterPosition % spanCount == 0) {
            outRect.left = spacing;
            outRect.right = halfSpacing;
        } else if (childAdapterPosition % spanCount == spanCount - 1) {
            outRect.right = spacing;
            outRect.left = halfSpacing;
        } else {
            outRect.left = halfSpacing;
            outRect.right = halfSpacing;
        }
    }
}
