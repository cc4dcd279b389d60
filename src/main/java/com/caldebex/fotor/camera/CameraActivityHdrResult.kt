/*
 * Hides the HDR loading view, then calls the ready or failed handler depending on the success
 * flag.
 */
package com.caldebex.fotor.camera

import android.view.View
import com.caldebex.fotorsdk.api.pojo.HdrPhoto

internal fun CameraActivity.showHdrResult(success: Boolean, hdrPhoto: HdrPhoto?) {
    binding.llHdrLoading.visibility = View.GONE
    if (success) {
        onHdrPhotoReady(hdrPhoto)
    } else {
        onHdrPhotoFailed()
    }
}
