/*
 * Gives each RecyclerView item the same spacing on all four sides in a vertical grid. The
 * constructor stores the spacing and the grid layout. getItemOffsets then puts half of each
 * spacing on every side of an item, so two neighbouring items together show the full gap.
 */
package com.caldebex.fotor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotor.log.LoggerFactory;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final static LoggerFactory.Logger logger = LoggerFactory.createLogger(SpacingItemDecoration.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);
    private float verticalSpacing;
    private float horizontalSpacing;
    private int columnCount;
    private GridDisplayType gridDisplayType;

    public enum GridDisplayType {
        H_GRID,
        V_GRID
    }

    public SpacingItemDecoration(float verticalSpacing, float horizontalSpacing, GridDisplayType gridDisplayType, int gridColumnCount) {
        setSpacing(verticalSpacing, horizontalSpacing);
        setGridLayout(gridDisplayType, gridColumnCount);
    }

    /**
     * A column count below 1 throws IllegalArgumentException.
     */
    public void setGridLayout(GridDisplayType gridDisplayType, int gridColumnCount) {
        this.gridDisplayType = gridDisplayType;
        this.columnCount = gridColumnCount;
        if (columnCount < 1) {
            throw new IllegalArgumentException("GridColumnCount must greater than 0");
        }
    }

    public void setSpacing(float verticalSpacing, float horizontalSpacing) {
        this.horizontalSpacing = verticalSpacing;
        this.verticalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (parent.getAdapter() != null) {

            int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewPosition();
            //itemCount: 数据总数
            int itemCount = parent.getAdapter().getItemCount();

            // Only V_GRID gets offsets; for H_GRID the rect stays as RecyclerView passed it in.
            switch (gridDisplayType) {
                case V_GRID:
                    applyOffsets(outRect, itemPosition, itemCount);

                    break;
            }
        } else {
            // With no adapter attached, the base class sets all offsets to zero.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }

    private void applyOffsets(Rect rect, int itemPosition, int itemCount) {
        // Halves each spacing and truncates it to an int. For example, a horizontalSpacing field
        // value of 9 gives 4 on the left and 4 on the right, so neighbours sit 8 apart while the
        // outer edges of the grid get only 4. Position and count are used only for logging.
        int leftOfRight = (int)(horizontalSpacing / 2);
        int topOfBottom = (int)(verticalSpacing / 2);
        rect.left = leftOfRight;
        rect.right = leftOfRight;
        rect.top = topOfBottom;
        rect.bottom = topOfBottom;
        logger.debug("Position: " + itemPosition);
        logger.debug("Left: " + rect.left + " Top: " + rect.top + " Right: " + rect.right + " Bottom: " + rect.bottom);
    }
}
