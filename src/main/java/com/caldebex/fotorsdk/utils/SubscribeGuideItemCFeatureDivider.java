/*
 * Decorates RecyclerView items with horizontal spacing, so that neighbouring items sit one item
 * margin apart. Both margins are fixed at 16dp, converted to pixels once when the decoration is
 * created.
 */
package com.caldebex.fotorsdk.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SubscribeGuideItemCFeatureDivider extends RecyclerView.ItemDecoration {
    private final int itemMargin = SizeUtils.dp2px(16f);
    private final int leftRightMagrin = SizeUtils.dp2px(16f);

    public final int getLeftRightMagrin() {
        return leftRightMagrin;
    }

    public final int getItemMargin() {
        return itemMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);

        // Each side gets half the margin, so two adjacent items contribute 8dp plus 8dp for a 16dp
        // gap. Top and bottom remain zero after the super call.
        outRect.right=itemMargin/2;
        outRect.left=itemMargin/2;
    }
}
