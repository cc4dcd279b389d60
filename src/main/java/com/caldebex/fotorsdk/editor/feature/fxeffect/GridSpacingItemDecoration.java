/*
 * RecyclerView item decoration for a grid that adds top spacing to every row but the first and
 * splits side spacing by column.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int sideSpacing;
    private final int topSpacing;

    /**
     * The casts drop fractions, so a spacing of 12.8 becomes 12.
     */
    protected GridSpacingItemDecoration(float topSpacing, float sideSpacing, int spanCount) {
        this.topSpacing = (int) topSpacing;
        this.sideSpacing = (int) sideSpacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = topSpacing;
        }

        // Example with spanCount 3 and sideSpacing 10: position 0 gets left 10, right 5; positions
        // 1 and 2 get left 5, right 10.
        if (position % spanCount == 0) {
            outRect.left = sideSpacing;
            outRect.right = sideSpacing / 2;
        } else {
            outRect.left = sideSpacing / 2;
            outRect.right = sideSpacing;
        }


    }
}
