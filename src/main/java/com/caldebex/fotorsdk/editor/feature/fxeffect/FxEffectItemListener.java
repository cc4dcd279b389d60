/*
 * Callbacks for an effect list: item click, item move between two positions, drag permission per
 * position, drag start.
 */
package com.caldebex.fotorsdk.editor.feature.fxeffect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface FxEffectItemListener {
    void onItemClick2(View view);
    void onItemMoved(int i, int i2);
    boolean canDrag(int i);
    void onDragStarted(RecyclerView.ViewHolder viewHolder);
}
