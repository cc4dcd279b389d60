/*
 * Spaces the challenge list items vertically. Each item gets 8dp on top unless it is the first,
 * and 8dp below unless it is the last. Neighbours end up 16dp apart, and the list's outer edges
 * get no space.
 */
package com.caldebex.fotor.main.discover;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.utils.UtilsKt;

public final class ChallengeAdapter$itemDecoration$1 extends RecyclerView.ItemDecoration {
    ChallengeAdapter$itemDecoration$1() {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() != null) {
            int position = parent.getChildAdapterPosition(view);
            int padding = UtilsKt.dp(8.0f);
            outRect.set(0, position > 0 ? padding : 0, 0, position == parent.getAdapter().getItemCount() - 1 ? 0 : padding);
        }
    }
}
