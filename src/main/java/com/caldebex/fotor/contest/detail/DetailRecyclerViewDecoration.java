/*
 * Sets the margins around each item of the contest detail grid from dimension resources read once
 * in the constructor. The margins depend on what ContestDetailAdapter reports for each position.
 * Headers get negative half-spacing on the left and right, so they reach over the list's
 * half-spacing padding edge to edge. Winner cards, section dividers and ordinary photos each get
 * their own side, top and bottom margins.
 */
package com.caldebex.fotor.contest.detail;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.photoeffectstudio.R;

public class DetailRecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final float spacing;
    private final int halfSpacing;
    private final int winnerMarginTop;
    private final int winnerMarginBottom;
    private final int winnerMarginH;
    private final int sectionMarginH;
    private final int sectionBelowWinnerMarginTop;

    public DetailRecyclerViewDecoration(Context context) {
        Resources resources = context.getResources();
        spacing = resources.getDimension(R.dimen.contest_detail_photos_spacing);
        // Truncated to whole pixels; a 9px spacing gives 4.
        halfSpacing = (int) (spacing / 2);

        winnerMarginTop = resources.getDimensionPixelOffset(R.dimen.contest_detail_winner_card_margin_top);
        winnerMarginBottom = resources.getDimensionPixelOffset(R.dimen.contest_detail_winner_card_margin_bottom);

        winnerMarginH = resources.getDimensionPixelOffset(R.dimen.contest_detail_winner_card_margin_h);
        sectionMarginH = resources.getDimensionPixelOffset(R.dimen.contest_detail_section_margin_h);
        sectionBelowWinnerMarginTop = resources.getDimensionPixelOffset(R.dimen.contest_detail_section_below_winner_margin_top);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() != null) {
            ContestDetailAdapter adapter = (ContestDetailAdapter) parent.getAdapter();
            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
            adapter.getItemCount();
            // The negative sides cancel the half-spacing padding the fragment sets on the list.
            if (adapter.isHeaderPosition(position)) {
                outRect.left = 0 - halfSpacing;
                outRect.right = 0 - halfSpacing;
            } else {
                int offset;
                // Winner cards take the winner side margin, a top margin only on the first winner,
                // and the winner bottom margin.
                if (adapter.isWinnerItem(position)) {
                    offset = winnerMarginH;
                    outRect.right = offset;
                    outRect.left = offset;
                    if (adapter.isFirstWinnerItem(position)) {
                        outRect.top = winnerMarginTop;
                    }
                    offset = winnerMarginBottom;
                } else if (adapter.isSectionDivider(position)) {
                    offset = sectionMarginH;
                    outRect.right = offset;
                    outRect.left = offset;
                    // A divider directly after a winner card uses its own top margin; other
                    // dividers use half-spacing.
                    outRect.top = adapter.isSectionAfterWinner(position) ? sectionBelowWinnerMarginTop : halfSpacing;
                    offset = halfSpacing;
                } else {
                    offset = halfSpacing;
                    outRect.right = offset;
                    outRect.left = offset;
                    outRect.top = offset;
                }
                // offset now holds the bottom margin chosen in whichever branch ran.
                outRect.bottom = offset;
            }
        } else {
            // Without an adapter, RecyclerView's default offsets apply.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
