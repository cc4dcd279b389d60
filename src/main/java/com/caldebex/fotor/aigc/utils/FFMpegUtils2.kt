/*
 * Runs FFmpegKit commands in the background to write a video's frames as JPEG files, cut a time
 * range out of a video and scale a video to a new size. Each public method builds an FFmpeg
 * argument string and passes it to FFmpegKit.executeAsync. Log lines and progress times are
 * logged, and when the session ends the result goes to a Consumer as one Boolean. The suspend
 * versions wrap the callback methods with suspendCancellableCoroutine and resume with that
 * Boolean. Calls share no state, and each command stands alone.
 */
package com.caldebex.fotor.aigc.utils

import android.util.Log
import androidx.core.util.Consumer
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

object FFMpegUtils2 {

    // FFmpegKit splits a command at spaces outside quotes, so a path with a space is quoted.
    private fun quote(path: String) = if (path.contains(' ')) "\"$path\"" else path

    /**
     * Writes frames of the video at path into outDir as frame_N.jpg. The callback gets true when
     * ReturnCode.isSuccess accepts session.returnCode, otherwise false.
     */
    fun extractFrames(
        path: String,
        outDir: String,
        fps: Int = 1,
        width: Int = -1,
        height: Int = -1,
        callback: Consumer<Boolean>
    ) {
        (File(outDir)).let {
            // Missing directories, parent folders included, are created before FFmpeg writes into
            // outDir.
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        val commends = StringBuilder()
        commends.append("-i ").append(quote(path))
        // -r sets the output frame rate, so with the default fps of 1 about one frame is written
        // per second of video.
        commends.append(" -r ").append(fps)
        commends.append(" -threads 2")
        // Scaling is added only if at least one side is positive. The other side keeps its -1,
        // which FFmpeg's scale filter reads as keeping the aspect ratio: width 480 with height -1
        // gives scale=480:-1.
        if (width > 0 || height > 0) {
            commends.append(" -vf scale=${width}:${height}")
        }
        // With -frame_pts 1, the %d in the file name is filled from each frame's timestamp instead
        // of a running counter. The whole pattern is quoted when outDir contains a space.
        commends.append(" -frame_pts 1 ").append(quote("$outDir/frame_%d.jpg"))

        // The first lambda runs once, when the session ends, and it is the only place the callback
        // is called. The other two lambdas only log FFmpeg output and elapsed time.
        FFmpegKit.executeAsync(
            commends.toString(),
            { session ->
                if (ReturnCode.isSuccess(session.returnCode)) {
                    Log.d(FFMpegUtils2::class.java.simpleName, "extractFrames success")
                    callback.accept(true)
                } else {
                    Log.e(
                        FFMpegUtils2::class.java.simpleName,
                        "extractFrames failed: ${session.failStackTrace}"
                    )
                    callback.accept(false)
                }
            },
            { log ->
                val message = log.message
                Log.d(FFMpegUtils2::class.java.simpleName, "extractFrames log: $message")
            },
            { statistics ->
                val time = statistics.time
                Log.d(FFMpegUtils2::class.java.simpleName, "extractFrames progress: $time")
            })
    }

    /**
     * Suspends until extractFrames reports and then returns its Boolean. The defaults match those
     * of extractFrames.
     */
    suspend fun extractFramesSuspend(
        path: String,
        outDir: String,
        fps: Int = 1,
        width: Int = -1,
        height: Int = -1
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        extractFrames(
            path,
            outDir,
            fps,
            width,
            height,
            Consumer<Boolean> { continuation.resume(it) })
    }

    // 时间转换函数：将微秒转换为 "HH:mm:ss.microsecond" 格式
    private fun formatUs(us: Long): String {
        // Example: 3_723_500_000 µs is 3723 s, which gives hours 1, minutes 2, secs 3 and
        // microsecond 500000, formatted as 01:02:03.500000.
        val seconds = us / 1_000_000
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val secs = seconds % 60
        val microsecond = us % 1_000_000

        return String.format("%02d:%02d:%02d.%06d", hours, minutes, secs, microsecond)
    }

    fun cutVideo(
        srcPath: String,
        destPath: String,
        startUs: Long,
        endUs: Long,
        callback: Consumer<Boolean>
    ) {
        // 构建 FFmpeg 命令
        val command = buildString {
            // With -re, FFmpeg reads the input at its native frame rate.
            append("-re ")
            append("-i ${quote(srcPath)} ")
            // -ss and -to come after -i, so they apply to the output. FFmpeg decodes from the
            // start and keeps only the range from startUs to endUs.
            append("-ss ${formatUs(startUs)} ")
            append("-to ${formatUs(endUs)} ")
            // Video is re-encoded with libx264 and audio is copied unchanged. -y overwrites any
            // existing file at destPath.
            append("-c:v libx264 ") // 设置视频编码器
            append("-c:a copy ")    // 复制音频流

            // 保存输出视频
            append("-y ${quote(destPath)}")
        }

        FFmpegKit.executeAsync(
            command,
            { session ->
                if (ReturnCode.isSuccess(session.returnCode)) {
                    Log.d(FFMpegUtils2::class.java.simpleName, "cutVideo success")
                    callback.accept(true)
                } else {
                    Log.e(
                        FFMpegUtils2::class.java.simpleName,
                        "cutVideo failed: ${session.failStackTrace}"
                    )
                    callback.accept(false)
                }
            },
            { log -> Log.d(FFMpegUtils2::class.java.simpleName, "cutVideo log: ${log.message}") },
            { statistics ->
                val time = statistics.time
                Log.d(FFMpegUtils2::class.java.simpleName, "cutVideo progress: $time")
            }
        )
    }

    fun scaleVideo(
        srcPath: String,
        destPath: String,
        width: Int,
        height: Int,
        callback: Consumer<Boolean>,
    ) {
        // w, h都必须是偶数
        var sw = width
        var sh = height

        // Odd sizes are rounded down to even, so 721 becomes 720. Negative values stay as they
        // are, because -1 % 2 is -1 in Kotlin, not 1.
        if (sw % 2 == 1) {
            sw--
        }

        if (sh % 2 == 1) {
            sh--
        }


        // A size of 1 becomes 0 here. Any zero or negative size returns false before FFmpeg
        // starts, so scaleVideo never passes -1 for keeping the aspect ratio.
        if (sw <= 0 || sh <= 0) {
            callback.accept(false)
            return
        }

        // 构建 FFmpeg 命令
        val command = buildString {
            append("-i ${quote(srcPath)} ")
            append("-vf scale=${sw}:${sh} ")
            // 保存输出视频
            append("-y ${quote(destPath)}")
        }

        FFmpegKit.executeAsync(
            command,
            { session ->
                if (ReturnCode.isSuccess(session.returnCode)) {
                    Log.d(FFMpegUtils2::class.java.simpleName, "scaleVideo success")
                    callback.accept(true)
                } else {
                    Log.e(
                        FFMpegUtils2::class.java.simpleName,
                        "scaleVideo failed: ${session.failStackTrace}"
                    )
                    callback.accept(false)
                }
            },
            { log -> Log.d(FFMpegUtils2::class.java.simpleName, "scaleVideo log: ${log.message}") },
            { statistics ->
                val time = statistics.time
                Log.d(FFMpegUtils2::class.java.simpleName, "scaleVideo progress: $time")
            }
        )
    }

    /**
     * Suspends until scaleVideo reports. An invalid size resumes at once with false, because
     * scaleVideo calls the callback synchronously in that case.
     */
    suspend fun scaleVideoSuspend(
        srcPath: String,
        destPath: String,
        width: Int,
        height: Int,
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        scaleVideo(
            srcPath,
            destPath,
            width,
            height,
            Consumer<Boolean> { continuation.resume(it) })
    }
}
