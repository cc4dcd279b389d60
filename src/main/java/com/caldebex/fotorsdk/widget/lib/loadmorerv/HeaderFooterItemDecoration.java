/*
 * Adds equal spacing around RecyclerView items, with the option to give the header and footer of a
 * HeaderFooterRecycleAdapter no spacing at all. Each item gets half the spacing on every side, so
 * two neighbours end up a full spacing apart.
 */
package com.caldebex.fotorsdk.widget.lib.loadmorerv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HeaderFooterItemDecoration extends RecyclerView.ItemDecoration {

    private final float verticalSpacing;
    private final float horizontalSpacing;
    /**
     * These two flags only matter when the adapter actually has that header or footer enabled,
     * since the position checks below fail otherwise.
     */
    boolean hideHeader;
    boolean hideFooter;

    public HeaderFooterItemDecoration(float horizontalSpace, float verticalSpace,
            boolean hideHeader, boolean hideFooter) {
        this.verticalSpacing = verticalSpace;
        this.horizontalSpacing = horizontalSpace;
        this.hideHeader = hideHeader;
        this.hideFooter = hideFooter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other adapter falls back to the default, which leaves all offsets at zero.
        if (parent.getAdapter() != null && (parent.getAdapter() instanceof HeaderFooterRecycleAdapter)) {
            HeaderFooterRecycleAdapter adapter = (HeaderFooterRecycleAdapter) parent.getAdapter();
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int adapterPosition = params.getViewAdapterPosition();
            // Halved and truncated to whole pixels, e.g. a spacing of 15f gives 7 px per side and
            // 14 px between neighbours, not 15.
            final int horizontalSpacing = (int) (this.horizontalSpacing / 2);
            final int verticalSpacing = (int) (this.verticalSpacing / 2);

            if (adapter.isHeaderPosition(adapterPosition) && hideHeader) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            } else if (adapter.isFooterPosition(adapterPosition) && hideFooter) {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
                outRect.top = verticalSpacing;
                outRect.bottom = verticalSpacing;
            }
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
