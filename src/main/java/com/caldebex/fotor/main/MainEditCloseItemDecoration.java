/*
 * Sets horizontal offsets around RecyclerView items and picks them by layout manager type: in a
 * grid by the item's column, in a linear list by whether it is first, last or in between. Both
 * spacing fields are package-private and start at 0, because no constructor sets them.
 */
package com.caldebex.fotor.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;

public class MainEditCloseItemDecoration extends RecyclerView.ItemDecoration {

    int edgeSpacing = 0;
    int itemSpacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            // The column is the adapter position modulo the span count. For example, with span 3,
            // position 5 gives 5 % 3 = 2, the last column, which gets the edge on the right and
            // half a gap on the left. Position 4 gives 1, a middle column.
            int columnIndex = layoutManager.getPosition(view);
            if (columnIndex % layoutManager.getSpanCount() == 0) {
                outRect.left = edgeSpacing;
                outRect.right = itemSpacing / 2;
            } else if (columnIndex % layoutManager.getSpanCount() == layoutManager.getSpanCount() - 1) {
                outRect.right = edgeSpacing;
                outRect.left = itemSpacing / 2;
            } else {
                outRect.left = itemSpacing / 2;
                outRect.right = itemSpacing / 2;
            }
            LogUtils.d("MainItemDecoration", "getItemOffsets() called with: outRect = [" + outRect + "], view = [" + view + "], parent = [" + parent + "], state = [" + state + "]");
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            int position = ((LinearLayoutManager) parent.getLayoutManager()).getPosition(view);
            // This is tested before position 0, so a one-item list takes this branch and does not
            // get the doubled left edge.
            if (position == parent.getAdapter().getItemCount() - 1) {
                outRect.right = edgeSpacing;
                outRect.left = itemSpacing / 2;
            } else if (position == 0) {
                // The first item's left inset is twice edgeSpacing, unlike in MainItemDecoration.
                outRect.left = edgeSpacing * 2;
                outRect.right = itemSpacing / 2;
            } else {
                outRect.right = itemSpacing / 2;
                outRect.left = itemSpacing / 2;
            }
        }

    }
}
