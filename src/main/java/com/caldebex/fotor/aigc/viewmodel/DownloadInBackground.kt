/*
 * Splits the given gallery items into videos and images, saves each group to the album through the
 * repository, and gathers the ids it returns. It then reports the result through LiveData and an
 * event bus. The loading dialog is turned off on both success and failure. On any exception the
 * result LiveData gets an empty list.
 */
package com.caldebex.fotor.aigc.viewmodel

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.caldebex.fotor.aigc.event.AiGalleryDownloadEvent
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.photoeffectstudio.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.simple.eventbus.EventBus

/**
 * description：执行后台下载任务
 */
internal suspend fun AiGalleryViewModel.downloadInBackground(aiGalleryInfos: List<AiGeneratorCreativeDetail>, showToast: Boolean) {
    try {
        val imageGallerys = ArrayList<AiGeneratorCreativeDetail>()
        val videoGallerys = ArrayList<AiGeneratorCreativeDetail>()
        val successfulDownload = ArrayList<String>()

        // Items are routed by isVideoType alone, so every non-video item takes the image path.
        aiGalleryInfos.forEach {
            if (it.isVideoType()) {
                videoGallerys.add(it)
            } else {
                imageGallerys.add(it)
            }
        }
        // An empty group skips its repository call, so a list of only images never reaches the
        // video saver.
        if (imageGallerys.isNotEmpty()) {
            successfulDownload.addAll(aiGalleryRepository.downloadImageToAlbum(imageGallerys))
        }
        if (videoGallerys.isNotEmpty()) {
            successfulDownload.addAll(aiGalleryRepository.saveVideosToAlbum(videoGallerys))
        }
        //下载结果结果返回
        _downloadResult.postValue(successfulDownload)
        // The event carries the full input list, not only the entries that were saved.
        EventBus.getDefault().post(AiGalleryDownloadEvent(aiGalleryInfos))
        _showLoadingDialog.postValue(false)
        // The toast call is made on the main dispatcher.
        withContext(Dispatchers.Main) {
            if (showToast) ToastUtils.showShort(R.string.aigc_detail_download_success)
        }
    } catch (e: Exception) {
        LogUtils.d(e)
        // The error and an empty result are both posted, so download observers still receive an
        // outcome.
        _throwableLiveData.postValue(e)
        _downloadResult.postValue(ArrayList())
        _showLoadingDialog.postValue(false)
    }
}
