/*
 * Runnable that starts the activity's camera timer view when run.
 */
package com.caldebex.fotor.camera

class CameraTimerRunnable internal constructor(private val activity: CameraActivity) : Runnable {
    override fun run() {
        activity.binding.cameraTimer.start()
    }
}
