/*
 * Handles a failed face-detection task for one picture: it marks the picture with type "3", counts
 * it on the activity's shared tmpSize and adds it to the failure list. If that was the last
 * picture, it triggers choiceAvatarComplete.
 */
package com.caldebex.fotor.tools.avator

import androidx.lifecycle.lifecycleScope
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.resume

internal class FaceCheckFailureListener(
    private val picture: Picture,
    private val activity: AiAvatarChoiceActivity,
    private val cont: CancellableContinuation<Unit>
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        e.printStackTrace()
        picture.notComplianceType = "3"
        activity.tmpSize++
        activity.checkFailFileList.add(picture)
        if (activity.tmpSize == activity.totalCount) {
            // onFailure cannot suspend, so completion is launched on lifecycleScope; it may run
            // after cont.resume below.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.choiceAvatarComplete(
                    activity.fileList,
                    activity.originFileList,
                    activity.checkFailFileList,
                    activity.bestPercentCount
                )
            }
        }
        cont.resume(Unit)
    }

}
