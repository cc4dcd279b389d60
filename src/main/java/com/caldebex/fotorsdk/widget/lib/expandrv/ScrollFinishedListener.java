/*
 * Callback passed to the item animator; when its animations finish it scrolls the runnable's view
 * to the runnable's position via scrollToItem.
 */
package com.caldebex.fotorsdk.widget.lib.expandrv;

import androidx.recyclerview.widget.RecyclerView;

class ScrollFinishedListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    final ScrollRunnable scrollRunnable;

    ScrollFinishedListener(ScrollRunnable scrollRunnable) {
        this.scrollRunnable = scrollRunnable;
    }

    @Override
    public void onAnimationsFinished() {
        final ScrollRunnable next = this.scrollRunnable;
        next.recyclerView.scrollToItem(next.position);
    }
}
