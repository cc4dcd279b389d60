package com.caldebex.fotorsdk.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * Works out, for CeramicTileLayoutManager, the size of every tile and how tiles group into rows,
 * from the aspect ratios the adapter gives. Sizes are worked out lazily, up to the position asked
 * for; subclasses say how rows are formed (calculateSizes).
 */
public abstract class AdapterWrapper {

    /** What the wrapper asks of the adapter. */
    public interface Callback {
        /** Width over height of the data item at position (header not counted). */
        double getAspectRatio(int position);

        boolean hasHeader();

        boolean hasFooter();

        /** The smallest height a row of the given data items may shrink to; 0 for no limit. */
        default int getMinimumHeight(int groupStart, int groupSize) {
            return 0;
        }
    }

    protected Callback sizeCalculatorDelegate;
    protected int contentWidth = -1;
    protected int contentHeight = -1;
    protected int itemCount;
    protected int headerHeight;
    protected int footerHeight;
    protected int rowOffset;
    protected final List<CeramicTileItem> sizes = new ArrayList<>();
    protected final List<CeramicTileRow> rows = new ArrayList<>();
    protected final List<Integer> rowIndices = new ArrayList<>();

    /** Adds sizes, rows and row indices for every position up to upToPosition. */
    protected abstract void calculateSizes(int upToPosition);

    public void setAdapter(Callback callback) {
        this.sizeCalculatorDelegate = callback;
    }

    public boolean hasHeader() {
        return sizeCalculatorDelegate != null && sizeCalculatorDelegate.hasHeader();
    }

    public boolean hasFooter() {
        return sizeCalculatorDelegate != null && sizeCalculatorDelegate.hasFooter();
    }

    public void setWidth(int width) {
        if (contentWidth != width) {
            contentWidth = width;
            reset();
        }
    }

    public int getHeight() {
        return contentHeight;
    }

    public void setHeight(int height) {
        this.contentHeight = height;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setHeaderHeight(int height) {
        this.headerHeight = height;
    }

    public void setFooterHeight(int height) {
        this.footerHeight = height;
    }

    /** Forgets every size worked out so far. */
    public void reset() {
        sizes.clear();
        rows.clear();
        rowIndices.clear();
        rowOffset = 0;
    }

    private void ensureSizes(int position) {
        if (position >= sizes.size()) {
            calculateSizes(position);
        }
    }

    public CeramicTileItem getItem(int position) {
        ensureSizes(position);
        return sizes.get(position);
    }

    public int getRowIndex(int position) {
        ensureSizes(position);
        return rowIndices.get(position);
    }

    public CeramicTileRow getRow(int rowIndex) {
        while (rows.size() <= rowIndex && sizes.size() < itemCount) {
            calculateSizes(sizes.size());
        }
        return rows.get(rowIndex);
    }
}
