/*
 * Callbacks for a RecyclerView list: drag start, item clicks, moves between positions, and
 * per-position drag permission.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallback {
    void onDragStart(RecyclerView.ViewHolder vh);

    void onItemClick(View view);

    void onItemMoved(int source, int target);

    boolean canDrag(int position);
}
