/*
 * Single-method callback that receives an UploadResult2 through onResult.
 */
package com.tradplus.ads;

public interface ResultCallback2 {
    void onResult(UploadResult2 result);
}
