/*
 * Starts, deduplicates and cancels video downloads for generated creatives through the shared
 * AiVideoDownloader, keyed by each creative's videoPath. The file name comes from the URL, and the
 * creative's uid is passed along with it.
 */
package com.caldebex.fotor.aigc.utils

import android.util.Log
import androidx.core.util.Consumer
import com.caldebex.fotorsdk.api.pojo.AiGeneratorCreativeDetail
import com.caldebex.fotorsdk.utils.UriUtil
import com.tradplus.ads.AiVideoDownloader
import okhttp3.Call

object VideoCreativeDownloader {

    fun cancelDownloadCreatives(creatives: List<AiGeneratorCreativeDetail>?) {
        creatives?.let {
            for (item in creatives) {
                // Cancellation uses the same videoPath that downloads are keyed by. A null list
                // does nothing.
                AiVideoDownloader.instance.cancel(item.videoPath)
            }
        }
    }

    fun downloadCreativeVideo(creativeDetail: AiGeneratorCreativeDetail, callback: Consumer<String>? = null): String? {
        val videoUrl = creativeDetail.videoPath
        if (videoUrl.isNullOrEmpty()) {
            Log.e("AiGeneratorToolViewModel", "downloadCreativeVideo: url is empty")
            return null
        }

        val downloader = AiVideoDownloader.instance
        // A URL already in progress is not started twice, and this caller's callback is never
        // attached. Null is returned, just as for a missing URL.
        if (downloader.isDownloading(videoUrl)) {
            return null
        }

        downloader.download(
            videoUrl,
            UriUtil.getUrlFileName(videoUrl),
            creativeDetail.uid, Consumer<String> { s: String? ->
                callback?.accept(s)
            })

        // The returned URL is the key that cancelDownloadCreatives uses.
        return videoUrl
    }

    /**
     * Returns the Call from AiVideoDownloader.instance.downloadSync, or null when there is no path.
     * The callback is passed through unchanged.
     */
    fun downloadCreativeVideoSync(creativeDetail: AiGeneratorCreativeDetail, callback: Consumer<String>? = null): Call? {
        val videoUrl = creativeDetail.videoPath
        if (videoUrl.isNullOrEmpty()) {
            Log.e("AiGeneratorToolViewModel", "downloadCreativeVideo: url is empty")
            return null
        }

        // Unlike downloadCreativeVideo, this path has no isDownloading check.
        return AiVideoDownloader.instance.downloadSync(videoUrl, UriUtil.getUrlFileName(videoUrl), creativeDetail.uid, callback)
    }

}
