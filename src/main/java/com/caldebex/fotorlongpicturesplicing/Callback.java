package com.caldebex.fotorlongpicturesplicing;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.VibrateUtils;

/**
 * Enables long-press drag reordering along the strip's axis, with swiping turned off.
 * getMovementFlags stores the RecyclerView, which onSelectedChanged then needs. While an item is
 * held, the whole list shrinks to 0.8 and the item fades to 0.6 with a 100 ms vibration. clearView
 * undoes both when the drag ends.
 */
public class Callback extends ItemTouchHelper.Callback {

    private final boolean vertical;

    public Callback(boolean vertical) {
        this.vertical = vertical;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);

        recyclerView.animate().scaleX(1.0f).scaleY(1.0f).start();
        viewHolder.itemView.animate().alpha(1.0f).start();
    }

    /**
     * Set in getMovementFlags, which ItemTouchHelper calls before a drag can start, so it is
     * available to onSelectedChanged.
     */
    private RecyclerView recyclerView;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        this.recyclerView = recyclerView;
        int dragFlags = vertical
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN
                : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags of 0 mean no swipe starts, so onSwiped has nothing to do.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDrawOver(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder targetHolder) {
        BaseSplicingAdapter adapter = (BaseSplicingAdapter) recyclerView.getAdapter();
        // Positions come from the holders at move time; the list is notified first and then the
        // backing data is swapped to match.
        final int fromPos = viewHolder.getAdapterPosition();
        final int toPos = targetHolder.getAdapterPosition();

        if (adapter != null) {
            adapter.notifyItemMoved(fromPos, toPos);
            adapter.swapItems(fromPos, toPos);
        }

        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }


    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {

        super.onSelectedChanged(viewHolder, actionState);
        // ItemTouchHelper also calls this with a null holder when the drag is released; the null
        // check keeps that call from shrinking the list again.
        if (recyclerView != null && viewHolder != null) {
            recyclerView.animate().scaleY(0.8f).scaleX(0.8f).start();
            viewHolder.itemView.animate().alpha(0.6f).start();
            VibrateUtils.vibrate(100l);
        }
    }

}
