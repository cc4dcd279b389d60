/*
 * Tracks one file's upload for PostEditViewModel, mapping combined bytes into overall progress
 * from 25 to 80. Once two image URIs are collected it calls publishPost; a failure posts code 5.
 */
package com.caldebex.fotor.main.discover.viewmodel

import android.util.Log
import com.bytedance.sdk.component.d.c.a.a.ZemU.nWYE
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener
import com.caldebex.fotorsdk.entity.ViewModelNotifier
import java.io.File

class UploadProgressCallback(
    private val viewModel: PostEditViewModel,
    private val file: File,
    private val totalSize: Long,
    private val isImage: Boolean
) : ProgressListener {

    override fun onProgress(total: Long, current: Long) {
        // The latest count is stored per file rather than added, so repeated callbacks do not
        // double-count.
        viewModel.fileSizeMap[file] = current
        // 总体进度
        val realProgress = (viewModel.fileSizeMap.values.sum() * 1.0f / totalSize * 55).toInt() + 25
        Log.d("PostEditViewModel", "uploadImage onProgress() called with: total = $total${nWYE.zZz}$current totalSize=$totalSize realProgress=$realProgress")
        viewModel.uploadProgressLiveData.postValue(realProgress)
    }

    override fun onSucceed() {
        super.onSucceed()
        Log.d("PostEditViewModel", "uploadImage onSucceed() called")
        if (isImage) {
            viewModel.imageUris.add(viewModel.originImageUri)
        } else {
            viewModel.imageUris.add(viewModel.resultImageUri)
        }
        // Publishing starts only when the list size is exactly two, so it relies on imageUris
        // starting empty and each file succeeding once.
        if (viewModel.imageUris.size == 2) {
            viewModel.uploadProgressLiveData.postValue(80)
            Log.d("PostEditViewModel", "onSucceed() called 上传图片完成 走发布流程")
            viewModel.publishPost()
        }
    }

    override fun onFailure(e: Exception) {
        Log.d("PostEditViewModel", "uploadImage onFailure() called with: e = $e")
        viewModel.sendPostLiveData.postValue(ViewModelNotifier(5, null))
    }
}
