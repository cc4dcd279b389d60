/*
 * ItemTouchHelper callback for reordering the filter list by long-press drag, with horizontal drag
 * only and no swipe. Each move updates FilterResourcesAdapter, and canDrag is asked on every check
 * whether long-press drag is on.
 */
package com.caldebex.fotorsdk.editor.feature.newfilter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class NewFilterSortHelper extends ItemTouchHelper.Callback {

    private final Function0<Boolean> canDrag;

    public NewFilterSortHelper(Function0<Boolean> canDrag) {
        Intrinsics.checkNotNullParameter(canDrag, "canDrag");
        this.canDrag = canDrag;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Swipe flags are 0, so onSwiped is not expected to be called.
        return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");

        // Any other adapter type throws ClassCastException here.
        FilterResourcesAdapter adapter = (FilterResourcesAdapter) recyclerView.getAdapter();

        int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
        int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
        if (adapter != null) {
            // The view is notified and the backing list swapped; returning true tells
            // ItemTouchHelper the move was made.
            adapter.notifyItemMoved(fromPosition, toPosition);
            adapter.swapItems(fromPosition, toPosition);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Evaluated on each check, so the answer can change while the list is on screen.
        return canDrag.invoke();
    }
}
