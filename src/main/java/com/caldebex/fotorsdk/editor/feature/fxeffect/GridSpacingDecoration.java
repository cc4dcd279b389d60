/*
 * Spaces grid cells in a RecyclerView by adapter position. Every row but the first gets top
 * spacing, and cells in the first column get a wider left gap than a right one, while the other
 * columns get the reverse.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int verticalSpacing;
    private final int horizontalSpacing;
    private final int spanCount;

    protected GridSpacingDecoration(float verticalSpacing, float horizontalSpacing, int spanCount) {
        this.verticalSpacing = (int) verticalSpacing;
        this.horizontalSpacing = (int) horizontalSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view);
        if (index < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = verticalSpacing;
        }
        // With horizontalSpacing 20 and spanCount 3, position 3 gets left 20 and right 10, while
        // positions 4 and 5 get left 10 and right 20.
        if (index % spanCount == 0) {
            outRect.left = horizontalSpacing;
            outRect.right = horizontalSpacing / 2;
        } else {
            outRect.left = horizontalSpacing / 2;
            outRect.right = horizontalSpacing;
        }
    }
}
