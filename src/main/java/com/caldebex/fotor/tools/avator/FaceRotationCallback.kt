/*
 * Handles one face-detection result and resumes the waiting coroutine with either a corrected
 * bitmap or null. If no face is found and the picture has a positive orientation, it turns the
 * compressed bitmap back and runs detection again. The continuation is resumed exactly once on
 * every path, because a second resume would throw. Toasts appear only in debug builds.
 */
package com.caldebex.fotor.tools.avator

import android.graphics.Bitmap
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotorsdk.utils.BitmapUtils
import com.caldebex.fotorsdk.utils.EnvironmentSwitch
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import kotlinx.coroutines.CancellableContinuation
import kotlin.jvm.internal.Ref

internal class FaceRotationCallback(
    private val activity: AiAvatarChoiceActivity,
    private val compressBitmap: Ref.ObjectRef<Bitmap?>,
    private val orientation: Int,
    private val continuation: CancellableContinuation<Bitmap?>,
) : (List<Face>) -> Unit {

    override fun invoke(list: List<Face>) {
        if (list.isNotEmpty()) {
            if (orientation > 0 && EnvironmentSwitch.isDebug()) {
                ToastUtils.showLong("图片有旋转但能识别")
            }
            // 提前返回
            continuation.resumeWith(Result.success(null))
            return
        }
        LogUtils.d(activity.TAG, "checkFaceShouludRotationByUri() called with: orientation = $orientation")
        if (orientation > 0) {
            if (EnvironmentSwitch.isDebug()) {
                ToastUtils.showLong("图片有旋转识别失败，尝试旋转后再识别")
            }
            // 反向旋转后再识别一次
            val rotate = BitmapUtils.rotateBitmap(compressBitmap.element, -orientation, false, false)
            // The rotation argument is 0 because the bitmap has already been turned.
            val faceImage = InputImage.fromBitmap(rotate, 0)
            // Detection uses the activity's face options and finishes asynchronously, so the
            // continuation is resumed inside the listeners and not here.
            FaceDetection.getClient(activity.mFaceOptions).process(faceImage).addOnSuccessListener { secFaces ->
                LogUtils.d(activity.TAG, "checkFaceShouludRotationByUri() called with: secfaces = $secFaces")
                if (EnvironmentSwitch.isDebug()) {
                    ToastUtils.showLong("尝试旋转后再识别,结果=" + if (secFaces.isNotEmpty()) "成功" else "失败")
                }
                if (secFaces.isNotEmpty()) {
                    // The returned bitmap is built from the compressed bitmap turned by the
                    // same negative orientation used for detection.
                    val rotateBitmap = BitmapUtils.rotateBitmap(compressBitmap.element, -orientation, false, false)
                    LogUtils.d(activity.TAG, "checkFaceShouludRotationByUri() called with: secfaces = $secFaces")
                    continuation.resumeWith(Result.success(rotateBitmap))
                } else {
                    LogUtils.d(activity.TAG, "checkFaceShouludRotationByUri() called with: secfaces = $secFaces")
                    continuation.resumeWith(Result.success(null))
                }
            }.addOnFailureListener {
                Log.d(activity.TAG, "checkFaceShouludRotationByUri() called e=${it.message}")
                // A detection failure is reported like "no face": the caller receives null, not an
                // exception.
                continuation.resumeWith(Result.success(null))
            }
        } else {
            LogUtils.d(activity.TAG, "checkFaceShouludRotationByUri() called with: faces = $list")
            // With an orientation of 0 or less, there is nothing to undo, so the missing face is
            // final.
            continuation.resumeWith(Result.success(null))
        }
    }

}
