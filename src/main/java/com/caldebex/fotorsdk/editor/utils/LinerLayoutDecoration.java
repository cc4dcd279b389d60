/*
 * Spaces the items of a linear list. The first item gets the edge spacing on its outer side and
 * half the item spacing on its inner side; the last item gets the reverse; middle items get half
 * spacing on both sides. Horizontal lists set only left and right, and vertical lists only top and
 * bottom.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.component.d.c.a.a.ZemU.nWYE;
import kotlin.jvm.internal.Intrinsics;

public final class LinerLayoutDecoration extends RecyclerView.ItemDecoration {
    private final int edgeSpacing;
    private final int itemSpacing;
    private final int halfSpacing;

    public LinerLayoutDecoration(int edgeSpacing, int itemSpacing) {
        this.edgeSpacing = edgeSpacing;
        this.itemSpacing = itemSpacing;
        // Integer division: an itemSpacing of 9 gives 4, so two neighbours add up to a gap of 8.
        this.halfSpacing = itemSpacing / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A null adapter counts as zero items.
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        if (parent.getLayoutManager() == null) {
            return;
        }

        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        Intrinsics.checkNotNull(manager, nWYE.Ona);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL. The cast throws for managers that do
        // not extend LinearLayoutManager.
        if (((LinearLayoutManager) manager).getOrientation() == 0) {
            // Position 0 is checked first, so a single item gets first-item offsets.
            if (childAdapterPosition == 0) {
                outRect.left = this.edgeSpacing;
                outRect.right = this.halfSpacing;
            } else if (childAdapterPosition == --itemCount) {
                outRect.left = this.halfSpacing;
                outRect.right = this.edgeSpacing;
            } else {
                outRect.right = outRect.left = this.halfSpacing;
            }
        } else if (childAdapterPosition == 0) {
            outRect.top = this.edgeSpacing;
            outRect.bottom = this.halfSpacing;
        } else if (childAdapterPosition == --itemCount) {
            outRect.top = this.halfSpacing;
            outRect.bottom = this.edgeSpacing;
        } else {
            outRect.bottom = outRect.top = this.halfSpacing;
        }

    }
}
