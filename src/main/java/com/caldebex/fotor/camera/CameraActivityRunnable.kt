/*
 * Runnable that resets the camera activity's capture state when run.
 */
package com.caldebex.fotor.camera

class CameraActivityRunnable internal constructor(private val activity: CameraActivity) : Runnable {
    override fun run() {
        activity.resetCaptureState()
    }
}
