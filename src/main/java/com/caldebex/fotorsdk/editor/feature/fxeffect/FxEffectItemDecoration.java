/*
 * Sets the left and right gaps of each list item, doubling the outer gap before the first item and
 * after the last; top and bottom gaps are always 0.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Set fx effect list {@link RecyclerView}'s ItemDecoration.
 */

public class FxEffectItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public FxEffectItemDecoration(float spacing) {
        this.spacing = (int) spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This holds the last adapter index, not the count. With one item it is 0, so that item
        // takes the first branch: left 2s, right s.
        int itemCount = parent.getAdapter().getItemCount() - 1;
        int  position = parent.getChildAdapterPosition(view);

        outRect.top = 0;
        outRect.bottom = 0;

        if (position == 0) {
            outRect.left = spacing * 2;
        } else if (position == itemCount) {
            outRect.left = spacing;
            outRect.right = spacing * 2;
            return;
        } else {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}
