/*
 * Adds vertical spacing around RecyclerView items. Each item gets half the spacing above and
 * below, so two neighbours add up to one full spacing. The first item's top and the last item's
 * bottom get the full value so the list edges match the gaps between items.
 */
package com.caldebex.fotor.messagecenter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageItemDecoration extends RecyclerView.ItemDecoration {
    private final String tag;

    private final int spacing;

    public MessageItemDecoration(int spacing) {
        this.spacing = spacing;
        this.tag = "MessageItemDecoration";
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Without a layout manager the position stays null, and neither edge case applies.
        final Integer position =  layoutManager != null ? layoutManager.getPosition(view) : null;
        // With spacing 20, a middle item gets 10 on top and 10 below. Item 0 gets 20 on top, the
        // last item 20 below, and a single-item list gets 20 on both sides.
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
        if (position != null && position == 0) {
            outRect.top = spacing;
        }
        // With no adapter, size becomes -1, which no position matches, so the last item keeps only
        // the half bottom offset.
        final int size = (parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0) - 1;
        if (position != null && position == size) {
            outRect.bottom = spacing;
        }
    }
}
