/*
 * Restricts drag reordering in a ToolsAdapter list: items at positions below canDragIndex (only
 * position 0, since it is 1) and items whose name is empty can neither be picked up nor dropped
 * onto. All other cases go to the ItemDragAndSwipeCallback behaviour. getMovementFlags guards the
 * item being dragged and onMove guards the target.
 */
package com.caldebex.fotor.tools;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import kotlin.jvm.internal.Intrinsics;

public final class MyDragCallBack extends ItemDragAndSwipeCallback {
    private final ToolsAdapter adapter;
    private final int canDragIndex = 1;

    public MyDragCallBack(ToolsAdapter adapter) {
        super(adapter);
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        this.adapter = adapter;
    }

    public final ToolsAdapter getAdapter() {
        return this.adapter;
    }

    public final int getCanDragIndex() {
        return this.canDragIndex;
    }

    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");

        // Zero drag and swipe flags stop the holder from being picked up at all; for example the
        // item at position 0, or any item with an empty name, stays put.
        if (viewHolder.getAdapterPosition() < this.canDragIndex || this.adapter.getData().get(viewHolder.getAdapterPosition()).getName().length() == 0) {
            return makeMovementFlags(0, 0);
        }
        return super.getMovementFlags(recyclerView, viewHolder);
    }

    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(target, "target");
        // Refusing the move keeps a dragged item from landing on position 0 or on an empty-named
        // slot, so those entries are never displaced.
        if (target.getAdapterPosition() < canDragIndex || adapter.getData().get(target.getAdapterPosition()).getName().length() == 0) {
            return false;
        }
        return super.onMove(recyclerView, source, target);
    }

    public void setDragMoveFlags(int i) {
        super.setDragMoveFlags(i);
    }
}
