/*
 * Adds spacing around the cells of an album grid whose adapter is a LoadMoreRecycleAdapter, and
 * leaves the load-more footer with zero offsets. Every cell gets the vertical spacing on top, and
 * its horizontal insets depend on its column, found from its adapter position. Adapters of any
 * other type get RecyclerView's default offsets. The column count must be at least 1, and float
 * spacings are truncated to whole pixels.
 */
package com.caldebex.fotorsdk.imagepicker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.widget.lib.loadmorerv.LoadMoreRecycleAdapter;

public class AlbumGridItemDecoration extends RecyclerView.ItemDecoration{

    private int gridColumnCount;
    private int horizontalSpacing;
    private int verticalSpacing;

    public AlbumGridItemDecoration(float horizontalSpacing, float verticalSpacing, int columnCount) {
        setSpacing(horizontalSpacing, verticalSpacing);
        setGridColumnCount(columnCount);
    }

    /**
     * 设置列数
     */
    public void setGridColumnCount(int gridColumnCount) {
        this.gridColumnCount = gridColumnCount;
        // A count of zero or less throws, because the count is used as the divisor in
        // getItemOffsets.
        if(this.gridColumnCount < 1) {
            throw new IllegalArgumentException("GridColumnCount must greater than 0");
        }
    }

    /**
     * 设置横向和纵向间距
     */
    public void setSpacing(float horizontalSpacing, float verticalSpacing) {
        // The cast truncates, so a spacing of 10.7 px becomes 10.
        this.horizontalSpacing = (int) horizontalSpacing;
        this.verticalSpacing = (int) verticalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || !(adapter instanceof LoadMoreRecycleAdapter)) {
            super.getItemOffsets(outRect, view, parent, state);
            return;
        }
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Columns come from the adapter position, so this assumes that position 0 starts the first
        // row and that no header shifts the grid.
        int viewLayoutPosition = params.getViewAdapterPosition();
        boolean isFooterView = ((LoadMoreRecycleAdapter) adapter).isFooterPosition(viewLayoutPosition); // 是否为底部视图
        if(isFooterView) { // 底部视图不参与间距设置
            outRect.top = 0;
            outRect.bottom = 0;
            outRect.left = 0;
            outRect.right = 0;
            return;
        }

        outRect.top = verticalSpacing;
        // Example with horizontalSpacing 30 and 3 columns: position 0 gives (0+1)%3 == 1, so it is
        // the first column with right = 60/3 = 20. Position 2 gives 0, so it is the last column
        // with left = 20. Position 1 is a middle column with left = right = 10. With 1 column the
        // remainder is always 0, so every cell takes the last-column branch.
        if((viewLayoutPosition + 1) % gridColumnCount == 1) { // 每行的第一列
            outRect.right = 2 * horizontalSpacing / gridColumnCount;
        } else  if((viewLayoutPosition + 1) % gridColumnCount == 0) { // 每行的最后一列
            outRect.left = 2 * horizontalSpacing / gridColumnCount;
        } else { // 中间列
            outRect.left = horizontalSpacing / gridColumnCount;
            outRect.right = horizontalSpacing / gridColumnCount;
        }
    }

}
