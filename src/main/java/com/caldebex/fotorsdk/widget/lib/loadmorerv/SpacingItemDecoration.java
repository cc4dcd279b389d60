/*
 * Adds spacing around the cells of a vertical grid so that the gaps between cells and, optionally,
 * at the outer edges come out even. getItemOffsets refreshes the shared spanCount from a
 * GridLayoutManager and passes the view's adapter position to calculateOffsets. When the adapter
 * is a HeaderFooterRecycleAdapter, calculateOffsets turns that position into a data position and
 * skips header and footer views. It then works out the cell's row and column. Inner sides get half
 * a gap each, and outer sides get the edge spacing.
 */
package com.caldebex.fotorsdk.widget.lib.loadmorerv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
	/**
	 * Zero until a GridLayoutManager is seen; the helpers take positions modulo this value, so it
	 * must be positive before they run.
	 */
	private int spanCount;
	private float rowSpacing, columnSpacing;
	private float topEdgeSpacing, rightEdgeSpacing, bottomEdgeSpacing, leftEdgeSpacing;
	private GridDisplayType gridType;

	public enum GridDisplayType {
		H_GRID, V_GRID
	}

	/**
	 * A vertical grid with the given spacing between columns and between rows; the outer edges
	 * get the same spacing when their flag is set. The column count is the grid layout's.
	 */
	public SpacingItemDecoration(int columnSpacing, int rowSpacing, boolean includeSideEdges, boolean includeTopBottomEdges) {
		this.columnSpacing = columnSpacing;
		this.rowSpacing = rowSpacing;
		this.leftEdgeSpacing = this.rightEdgeSpacing = includeSideEdges ? columnSpacing : 0;
		this.topEdgeSpacing = this.bottomEdgeSpacing = includeTopBottomEdges ? rowSpacing : 0;
		this.gridType = GridDisplayType.V_GRID;
	}

	private boolean isFirstColumn(int position) {
		return position % spanCount == 0;
	}

	/**
	 * With 7 items and 3 spans, 7 % 3 = 1, so only position 6 is in the last row; with 6 items the
	 * remainder 0 becomes 3, giving positions 3 to 5.
	 */
	private boolean isInLastRow(int position, int itemCount) {
		int lastRowItemCount = itemCount % spanCount;
		lastRowItemCount = lastRowItemCount > 0 ? lastRowItemCount : spanCount;
		return position >= itemCount - lastRowItemCount && position < itemCount;
	}

	private boolean isFirstRow(int position) {
		return position >= 0 && position < spanCount;
	}

	/**
	 * With a span count of 1 every position is both first and last column, so the side edges apply
	 * to both sides.
	 */
	private boolean isLastColumn(int position) {
		return position % spanCount == spanCount - 1;
	}
	
	private void calculateOffsets(Rect outRect, RecyclerView parent, int viewPosition, int itemCount) {
		int dataPosition = viewPosition;
		if (parent.getAdapter() != null && parent.getAdapter() instanceof HeaderFooterRecycleAdapter) {
			HeaderFooterRecycleAdapter adapter = (HeaderFooterRecycleAdapter) parent.getAdapter();
			// Positions are counted from the first data item, so a header does not shift the
			// columns.
			dataPosition = adapter.getDataPosition(viewPosition);
			itemCount = adapter.getDataCount();
		}
		
		if (parent.getAdapter() != null && parent.getAdapter() instanceof HeaderFooterRecycleAdapter) {
			HeaderFooterRecycleAdapter adapter = (HeaderFooterRecycleAdapter) parent.getAdapter();
			// Header and footer views get no offsets; outRect is left as it was passed in.
			if (adapter.isHeaderPosition(viewPosition) || adapter.isFooterPosition(viewPosition)) {
				return;
			}
		}
		
		boolean isFirstRow = isFirstRow(dataPosition);
		boolean isInLastRow = isInLastRow(dataPosition, itemCount);
		boolean isFirstColumn = isFirstColumn(dataPosition);
		boolean isLastColumn = isLastColumn(dataPosition);
		
		// Halves are truncated: a row spacing of 5 gives 2 above and 2 below, so inner gaps are 4.
		int rowHalfSpacing = (int) (rowSpacing / 2.0f);
		int colHalfSpacing = (int) (columnSpacing / 2.0f);
		// A grid with a single row falls through to the last branch and gets both edge spacings.
		if (isFirstRow && !isInLastRow) {
			outRect.top = (int) topEdgeSpacing;
			outRect.bottom = rowHalfSpacing;
		}
		else if (!isFirstRow && isInLastRow){
			outRect.top = rowHalfSpacing;
			outRect.bottom = (int) bottomEdgeSpacing;
		}
		else if (!isFirstRow && !isInLastRow) {
			outRect.top = rowHalfSpacing;
			outRect.bottom = rowHalfSpacing;
		}
		else {
			outRect.top = (int) topEdgeSpacing;
			outRect.bottom = (int) bottomEdgeSpacing;
		}
		
		if (isFirstColumn && !isLastColumn) {
			outRect.left = (int) leftEdgeSpacing;
			outRect.right = colHalfSpacing;
		}
		else if (!isFirstColumn && isLastColumn) {
			outRect.left = colHalfSpacing;
			outRect.right = (int) rightEdgeSpacing;
		}
		else if (!isFirstColumn && !isLastColumn) {
			outRect.left = colHalfSpacing;
			outRect.right = colHalfSpacing;
		}
		else {
			outRect.left = (int) leftEdgeSpacing;
			outRect.right = (int) rightEdgeSpacing;
		}
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		if (parent.getAdapter() == null) {
			super.getItemOffsets(outRect, view, parent, state);
			return;
		}

		if (parent.getLayoutManager() instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
		}
		int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
		int itemCount = parent.getAdapter().getItemCount();
		// The constructor only sets V_GRID; H_GRID adds no offsets.
		switch (gridType) {
		case V_GRID:
			calculateOffsets(outRect, parent, position, itemCount);
			break;
		default:
			break;
		}
		
	}

}
