/*
 * Adds spacing around tiles placed by CeramicTileLayoutManager, reading header, footer and row
 * data from that manager and its AdapterWrapper. Each tile gets spacing above and to its right,
 * and the first tile of a row also gets it on the left. Header and footer get none, and the first
 * row gets top spacing only when that is enabled.
 */
package com.caldebex.fotorsdk.manager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration which will add spacing between items in the same row.  It also adds spacing
 * above each row except the first one.
 */
public class CermaicTileItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Default decoration spacing, in px
     */
    public static int DEFAULT_SPACING = 64;

    /**
     * Item margin spacing
     */
    private final int spacing;
    /**
     * Off by default, so the first row sits flush with the top.
     */
    private boolean topSpacingEnabled = false;
    /**
     * Refreshed from the adapter on every getItemOffsets call, before the footer checks in that
     * call read it.
     */
    private int itemCount;

    public CermaicTileItemDecoration() {
        this(DEFAULT_SPACING);
    }

    public CermaicTileItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    private boolean isFooterItem(int position, CeramicTileLayoutManager layoutMgr) {
        return (layoutMgr.isFooterEnabled() && position == itemCount - 1);
    }

    private boolean isHeaderItem(int position, CeramicTileLayoutManager layoutMgr) {
        return (layoutMgr.isHeaderEnabled() && position == 0);
    }

    /**
     * Header and footer are never row starts; any other position is compared with its row's
     * firstPosition.
     */
    private boolean isRowStart(int position, CeramicTileLayoutManager layoutMgr) {
        boolean headerEnabled = layoutMgr.isHeaderEnabled();
        boolean footerEnabled = layoutMgr.isFooterEnabled();
        if (headerEnabled && position == 0) {
            return false;
        }
        if (footerEnabled && position == itemCount - 1) {
            return false;
        }
        AdapterWrapper helper = layoutMgr.getLayoutState();
        int rowIndex = helper.getRowIndex(position);
        CeramicTileRow row = helper.getRow(rowIndex);
        return (row.firstPosition == position);
    }

    /**
     * Header and footer are excluded; any other position in row index 0 counts as the first row.
     */
    private boolean isFirstRow(int position, CeramicTileLayoutManager layoutMgr) {
        boolean headerEnabled = layoutMgr.isHeaderEnabled();
        boolean footerEnabled = layoutMgr.isFooterEnabled();
        if (headerEnabled && position == 0) {
            return false;
        }
        if (footerEnabled && position == itemCount - 1) {
            return false;
        }
        AdapterWrapper helper = layoutMgr.getLayoutState();
        return (helper.getRowIndex(position) == 0);
    }

    public void setTopSpacingEnabled(boolean topSpacingEnabled) {
        this.topSpacingEnabled = topSpacingEnabled;
    }

    /**
     * Example with spacing 64 and three tiles in a row: each gets 64 on the right and the first
     * also gets 64 on the left, so the row has 64 at both outer edges and between tiles; rows
     * after the first get 64 above.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Row and header data come only from CeramicTileLayoutManager, so any other layout manager
        // is rejected.
        if (!(parent.getLayoutManager() instanceof CeramicTileLayoutManager)) {
            throw new IllegalArgumentException(String.format("The %s must be used with a %s",
                    CermaicTileItemDecoration.class.getSimpleName(),
                    CeramicTileLayoutManager.class.getSimpleName()));
        }
        CeramicTileLayoutManager layoutMgr = (CeramicTileLayoutManager) parent.getLayoutManager();
        int position = parent.getChildAdapterPosition(view);
        itemCount = parent.getAdapter().getItemCount();
        // check if we are fully added, checking for -1 will filter out views that are in the process
        // of being added to the recycler view that have unknown item positions
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // set margin except at outer borders of view
        outRect.top = spacing;
        outRect.left = 0;
        outRect.right = spacing;
        outRect.bottom = 0;
        // no insets for header and footer items
        if (isHeaderItem(position, layoutMgr)) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }
        if (isFooterItem(position, layoutMgr)) {
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
        }
        // isFirstRow and isRowStart return false for header and footer, so the zero insets set
        // above are never overwritten.
        if (isFirstRow(position, layoutMgr)) {
            // first row gets top spacing only when enabled
            if (topSpacingEnabled) {
                outRect.top = spacing;
            } else {
                outRect.top = 0;
            }
            outRect.bottom = 0;
        }
        if (isRowStart(position, layoutMgr)) {
            // left spacing for the first tile of a row
            outRect.left = spacing;
        }
    }
}
