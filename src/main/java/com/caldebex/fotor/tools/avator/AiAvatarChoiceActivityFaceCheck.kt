/*
 * Records the result of one picture's face check on the activity and, once every picture has been
 * counted, calls choiceAvatarComplete on the main thread with the collected lists. It then resumes
 * the continuation so the caller's wait on this picture ends.
 */
package com.caldebex.fotor.tools.avator

import android.graphics.Bitmap
import android.text.TextUtils
import com.caldebex.fotorsdk.imagepicker.entity.Picture
import com.caldebex.fotor.aigc.utils.Utils
import com.google.mlkit.vision.face.Face
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

internal suspend fun AiAvatarChoiceActivity.checkFaceAndCollect(
    compressBitmap: Bitmap,
    picture: Picture,
    faces: MutableList<Face>,
    cont: CancellableContinuation<Unit>
) {
    // pair.second is dereferenced with !! only after pair.first is true, so a true flag must
    // always come with a non-null bitmap.
    val pair = checkFaceValid(compressBitmap, picture, faces)
    // The count goes up before the completion check below, so the call that reaches totalCount is
    // the one that triggers completion.
    tmpSize++
    if (pair.first
        && pair.second!!.width in mImageRotate..mMaxImageRotate
        && pair.second!!.height in mImageRotate..mMaxImageRotate
    ) {
        val path = Utils.generateAIAvatarPathJpg()
        if (Utils.saveBitmap2Path(path, pair.second, 80, true) && !TextUtils.isEmpty(path)) {
            // 复合标准的放入成功的集合
            fileList.add(path)
            val localImagePath = picture.imageUri.toString()
            originFileList.add(localImagePath)
        }else {
            picture.notComplianceType = "5"
            checkFailFileList.add(picture)
        }
    } else {
        val second = pair.second
        if (second != null) {
            // Only a side below mImageRotate sets type "5"; a side above mMaxImageRotate or a
            // false flag leaves notComplianceType as it was.
            if (second.width < mImageRotate || second.height < mImageRotate) {
                picture.notComplianceType = "5"
            }
        }
        checkFailFileList.add(picture)
    }
    // tmpSize is shared with FaceCheckFailureListener, so completion fires once only if each
    // picture is counted exactly once on one of the two paths.
    if (tmpSize == totalCount) {
        withContext(Dispatchers.Main) {
            choiceAvatarComplete(fileList, originFileList, checkFailFileList, bestPercentCount)
        }
    }
    cont.resume(Unit)
}
