/*
 * Gives each item of a linear RecyclerView its gap along the list's direction. The first item gets
 * edge before it, the last gets edge after it, and each space between two items is split between
 * the two of them.
 */
package com.caldebex.fotorsdk.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: {@code edge} before the first and after the last item, {@code space}
 * between items, along the list's orientation.
 */
public class CommonLinerDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int space;

    public CommonLinerDecoration(int edge, int space) {
        this.edge = edge;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            // An item with no adapter position, such as one being removed, gets no offset.
            return;
        }
        // The item count of the current layout pass, so the last item is judged against the state
        // being laid out.
        int count = state.getItemCount();
        int start = position == 0 ? edge : space / 2;
        // Example: a space of 5 gives start 5 / 2 = 2 and end 5 - 2 = 3, so two neighbours add up
        // to exactly 5 even for odd values. In a one-item list, position 0 is both first and last
        // and gets edge on both sides.
        int end = position == count - 1 ? edge : space - space / 2;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean vertical = lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        if (vertical) {
            outRect.set(0, start, 0, end);
        } else if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            // In right-to-left layouts the start is on the right, so the two sides are swapped.
            outRect.set(end, 0, start, 0);
        } else {
            outRect.set(start, 0, end, 0);
        }
    }
}
