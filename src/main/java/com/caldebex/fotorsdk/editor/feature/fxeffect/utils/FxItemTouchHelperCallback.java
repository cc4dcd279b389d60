/*
 * Drives horizontal drag-reordering of effect items in a RecyclerView. The listener decides which
 * target positions accept a move and receives each move. Long-press drag and swipe are turned off,
 * so the caller must start drags itself. A picked-up item scales up to 1.1 over 200 ms and
 * triggers onItemClick2; on release it scales back, and the listener's onDragStarted is called.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect.utils;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.caldebex.fotorsdk.editor.feature.fxeffect.FxEffectItemListener;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;

public class FxItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private static final FotorLoggerFactory.Logger LOGGER =
            FotorLoggerFactory.createLogger(FxItemTouchHelperCallback.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private static final String TAG = "FxItemTouchHelperCallback";

    /**
     * One animator is shared by all items, so starting a new scale cancels whichever one is
     * running.
     */
    private ValueAnimator animator;

    private final FxEffectItemListener listener;

    public FxItemTouchHelperCallback(FxEffectItemListener listener) {
        this.listener = listener;
    }

    /**
     * Cancelling the previous animation can leave its view at an in-between scale.
     */
    private void animateScale(final View view, float from, float to) {
        if (animator != null) {
            animator.cancel();
        }

        animator = ValueAnimator.ofFloat(from, to);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setScaleX(value);
                view.setScaleY(value);
            }
        });
        animator.setDuration(200);
        animator.start();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Drag is allowed left and right only, and the swipe flags are 0.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        if (listener == null) return false;
        // Only the target position is checked. On true the listener moves the data from source to
        // target, and returning true tells ItemTouchHelper the move took place.
        final boolean canmove = listener.canDrag(target.getAdapterPosition());
        Log.d(TAG, "onMove() called with: recyclerView = [" + recyclerView + "], canmove = [" + canmove + "], target = [" + target + "]");
        if (canmove) {
            listener.onItemMoved(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return canmove;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        LOGGER.info("onSelectedChanged actionState " + actionState);
        // ItemTouchHelper passes a null holder with the idle state, so this guard also avoids
        // touching a null view. Since swipe is off, a non-idle state here means a drag.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            animateScale(viewHolder.itemView, 1.0f, 1.1f);

            if (listener != null) {
                listener.onItemClick2(viewHolder.itemView);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        LOGGER.info("clearView ---->");
        // Runs when the interaction ends and returns the item to normal scale.
        animateScale(viewHolder.itemView, 1.1f, 1.0f);
        if (listener != null) {
            listener.onDragStarted(viewHolder);
        }
        super.clearView(recyclerView, viewHolder);
    }
}
