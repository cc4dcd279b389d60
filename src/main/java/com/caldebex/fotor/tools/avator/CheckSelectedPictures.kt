/*
 * Resets the activity's result lists and counters and recreates the avatar output folder, then
 * starts a face check for each selected picture. If any step throws, the loading indicator is
 * dismissed on the main thread.
 */
package com.caldebex.fotor.tools.avator

import com.blankj.utilcode.util.FileUtils
import com.caldebex.fotorsdk.imagepicker.utils.PictureSelection
import com.caldebex.fotor.aigc.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiAvatarChoiceActivity.checkSelectedPictures() {
    try {
        fileList.clear()
        originFileList.clear()
        checkFailFileList.clear()
        // Deleting and then recreating the folder means each run starts with an empty output
        // directory.
        FileUtils.delete(Utils.generateAIAvatarPath())
        FileUtils.createOrExistsDir(Utils.generateAIAvatarPath())
        totalCount = PictureSelection.getInstance().selectedCount
        tmpSize = 0
        bestPercentCount = 0
        PictureSelection.getInstance().selectedPictures.forEach { picture ->
            startCheckFace2(picture)
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // The dismissal runs on the main dispatcher because it changes the UI, and this suspend
        // function may be running on another thread.
        withContext(Dispatchers.Main) {
            dismissLoading()
        }
    }
}
