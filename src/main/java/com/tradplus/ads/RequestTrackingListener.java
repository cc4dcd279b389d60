/*
 * Callback pair notified when a TrackedRequest is added or removed.
 */
package com.tradplus.ads;

public interface RequestTrackingListener {
    void onRequestAdded(TrackedRequest request);

    void onRequestRemoved(TrackedRequest request);
}
