/*
 * Draws a given header view over a RecyclerView's items at the canvas origin, so it stays pinned
 * once the first item has scrolled far enough.
 */
package com.caldebex.fotor.main.discover;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderStickyDecoration extends RecyclerView.ItemDecoration {

    private View header;

    public HeaderStickyDecoration(View header) {
        this.header = header;
    }

    private void drawHeader(Canvas c) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View child = parent.getChildAt(0);
        if (null == child) return;
        int pos = parent.getChildAdapterPosition(child);
        if (pos == RecyclerView.NO_POSITION) return;
        // With item 0 first, the header is drawn only when the item's bottom is above the header
        // height: for a 120px header, a bottom of 80 draws it and 200 does not.
        if (0 == pos) {
            if (child.getBottom() < header.getHeight()) {
                drawHeader(c);
            }
        } else {
            drawHeader(c);
        }
    }
}
