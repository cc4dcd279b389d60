/*
 * Adds horizontal gaps around RecyclerView items. In a grid, the outer columns get edgeSpacing on
 * their outer side and half of itemSpacing on the inner side; in a linear list, the first and last
 * items get the edge on their outer side. The half gaps on neighbouring items add up to one full
 * itemSpacing between them. The spacings come from the constructor in pixels, or from dp defaults.
 */
package com.caldebex.fotor.main;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
public class MainItemDecoration extends RecyclerView.ItemDecoration {

    int edgeSpacing = 0;
    int itemSpacing;

    public MainItemDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        // Both values are used as given, in pixels, with no dp conversion.
        this.itemSpacing = itemSpacing;
    }

    public MainItemDecoration() {
        // Default values 15 and 10 pass through SizeUtils.dp2px before use.
        edgeSpacing = SizeUtils.dp2px(15);
        itemSpacing = SizeUtils.dp2px(10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getLayoutManager() instanceof GridLayoutManager) {

            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int columnIndex = layoutManager.getPosition(view);
            // The column is position % span count. With span 1, every item takes this branch and
            // gets the left edge and a right half gap.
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
            // This is tested before position 0, so a single item gets the edge on the right, not
            // on the left.
            if (position==parent.getAdapter().getItemCount()-1) {
                outRect.right = edgeSpacing;
                outRect.left = itemSpacing / 2;
            } else if (position == 0) {
                outRect.left = edgeSpacing;
                outRect.right = itemSpacing / 2;
            } else {
                outRect.right = itemSpacing / 2;
                outRect.left = itemSpacing / 2;
            }
        }

    }
}
