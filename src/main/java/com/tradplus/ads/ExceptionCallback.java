/*
 * A single-method callback that receives an Exception through onException.
 */
package com.tradplus.ads;

public interface ExceptionCallback {
    void onException(Exception e);
}
