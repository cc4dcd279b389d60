/*
 * Single-method callback interface; implementers receive an Exception through onError(Exception).
 */
package com.tradplus.ads;

public interface ErrorCallback {
    void onError(Exception e);
}
