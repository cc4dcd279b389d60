/*
 * Exposes a host's RecyclerView and a switch that enables or disables dragging.
 */
package com.tradplus.ads;

import androidx.recyclerview.widget.RecyclerView;

public interface ListHost {
    RecyclerView getRecyclerView();
    void setDragEnabled(boolean enabled);
}
