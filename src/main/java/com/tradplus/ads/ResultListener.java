/*
 * Single-method callback that receives an UploadResult2.
 */
package com.tradplus.ads;

public interface ResultListener {
    void onResult(UploadResult2 uploadResult);
}
