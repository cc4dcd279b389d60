/*
 * Callback handed to a RecyclerView item animator; once running animations end, it asks the stored
 * adapter to scroll to the stored position.
 */
package com.caldebex.fotorsdk.expand;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterScrollListener implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    private final BasePackageAdapter adapter;
    private final int position;

    public AdapterScrollListener(BasePackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onAnimationsFinished() {
        adapter.scrollToItem(position);
    }
}
