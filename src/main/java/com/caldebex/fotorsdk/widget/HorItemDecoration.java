/*
 * Item decoration that gives horizontal list items left and right gaps with no vertical offset.
 */
package com.caldebex.fotorsdk.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public HorItemDecoration(float spacing) {
        this.spacing = (int) spacing;
    }

    /**
     * Doubles the outer spacing before the first item and after the last one.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int totalCount = parent.getAdapter().getItemCount();
        // A view the adapter does not know returns NO_POSITION (-1) and falls to the middle case.
        int itemPosition = parent.getChildAdapterPosition(view);

        outRect.top = 0;
        outRect.bottom = 0;
        // Spacing 8 gives left/right offsets of 16/8 for the first item, 8/8 for middle items and
        // 8/16 for the last. A single item takes only this first branch.
        if (itemPosition == 0) {
            outRect.left = 2 * spacing;
            outRect.right = spacing;
        } else if (itemPosition == totalCount - 1) {
            outRect.right = 2 * (outRect.left = spacing);
        } else {
            outRect.right = outRect.left = spacing;
        }
    }
}
