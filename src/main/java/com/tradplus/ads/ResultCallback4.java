/*
 * Single callback that receives a result source, its data and an error callback.
 */
package com.tradplus.ads;

public interface ResultCallback4 {
    void onResult(ResultSource source, ResultData data, ErrorCallback errorCallback);
}
