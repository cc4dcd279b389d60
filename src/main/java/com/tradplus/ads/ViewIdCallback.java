package com.tradplus.ads;

/** Told the id of the view that a beauty filter draws into, once the filter has it. */
public interface ViewIdCallback {

    void onViewId(int viewId);
}
