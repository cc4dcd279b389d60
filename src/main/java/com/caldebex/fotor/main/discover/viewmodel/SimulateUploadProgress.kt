/*
 * Posts progress 0 through 24, one every 20 ms, filling the range below the 25 where upload
 * progress starts.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.util.Log
import kotlinx.coroutines.delay

internal suspend fun PostEditViewModel.simulateUploadProgress() {
    for (i in 0 until 25) {
        delay(20)
        uploadProgressLiveData.postValue(i)
        Log.d("PostEditViewModel", "uploadVideoAndPublish() called i=$i")
    }
}
