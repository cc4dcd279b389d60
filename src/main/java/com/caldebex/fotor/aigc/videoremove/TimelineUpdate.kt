/*
 * Builds the timeline for a chosen video. The duration is read with MediaMetadataRetriever and
 * handed to the timeline; FFmpeg then writes frames into a cache folder, and these are decoded in
 * time order and added as thumbnails. File and decode work runs on the caller's dispatcher, while
 * each view call switches to Dispatchers.Main. Any exception is logged, and the retriever is
 * released in every case.
 */
package com.caldebex.fotor.aigc.videoremove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import com.caldebex.fotor.aigc.utils.FFMpegUtils2
import com.caldebex.fotorsdk.utils.FileUtil
import com.caldebex.fotorsdk.utils.UriUtil
import com.tradplus.ads.DensityUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the video duration and passes it to the timeline, then extracts frames with FFmpeg and
 * adds them as thumbnails, hiding the loading dialog after the last one.
 */
internal suspend fun updateTimeline(activity: AiVideoRemoveActivity, uri: Uri) {
    // Strings that UriUtil reports as URIs are resolved to a file path; anything else is used as
    // the path itself.
    val path = if (UriUtil.isUri(uri.toString())) {
        UriUtil.queryUriPath(activity.getApplication(), uri)
    } else {
        uri.toString()
    }
    var retriever: MediaMetadataRetriever? = null
    try {
        retriever = MediaMetadataRetriever()
        retriever.setDataSource(path)
        // The duration is in milliseconds. If it is missing, !! throws and the catch below skips
        // the whole timeline.
        val durationMs =
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
        withContext(Dispatchers.Main) {
            // The timeline takes microseconds, so 4500 ms becomes 4,500,000.
            activity.binding.viewTimeline.setVideoDuration(durationMs * 1000L)
        }

        val thumbSize = DensityUtils.dpToPx(48)
        val tmpPathDir = File(activity.getCacheDir(), "_timeline_frames")
        // Clearing the folder first keeps frames from an earlier video out of the listing.
        FileUtil.deleteFile(tmpPathDir)
        FileUtil.createDir(tmpPathDir)
        val r = FFMpegUtils2.extractFramesSuspend(
            path!!, tmpPathDir.path, 1, width = thumbSize,
        )
        if (r) {
            // The listing comes in no set order: frames are sorted by the number in their name
            // (frame_2.jpg before frame_10.jpg), so the thumbnails run in time order.
            val allFiles = tmpPathDir.listFiles()?.sortedBy {
                it.nameWithoutExtension.substringAfterLast('_').toLongOrNull()
            }
            if (allFiles != null) {
                var index = 0
                for (thumb in allFiles) {
                    ++index
                    val bitmap = BitmapFactory.decodeFile(thumb.path)
                        ?: Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.RGB_565)
                    FileUtil.deleteFile(thumb)
                    // Each frame counts as one second of video. For 4500 ms, the fifth frame gives
                    // 5000 >= 4500, so it is the last one and the loop ends even if FFmpeg wrote
                    // more files.
                    val atLast = (thumb == allFiles.last() || index * 1000L >= durationMs)
                    withContext(Dispatchers.Main) {
                        activity.binding.viewTimeline.addThumbnail(bitmap, atLast)
                        if (atLast) {
                            activity.hideLoadingDialog()
                        }
                    }
                    if (atLast) {
                        break
                    }
                }
            }
            FileUtil.deleteFile(tmpPathDir)
        } else {
            Log.e("AiVideoRemoveActivity", "updateTimeline: extractFrames is failed")
        }
    } catch (e: Exception) {
        Log.e("AiVideoRemoveActivity", "updateTimeline2: ", e)
    } finally {
        try {
            retriever?.release()
        } catch (e: java.lang.Exception) {
        }
    }
}
