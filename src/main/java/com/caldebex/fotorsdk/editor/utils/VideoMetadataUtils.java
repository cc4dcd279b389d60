/*
 * Reads video facts with Android media APIs: frame rate from the first video track's format, size,
 * duration and rotation through MediaMetadataRetriever, and frame counts by decoding the whole
 * video track. Strings starting with content: or file: are opened as Uris, and anything else is
 * passed as a plain path. createVideoExtractor and selectVideoTrack feed getFrameRate and
 * getFrameCounts. Each of getFrameRate, getVideoInfo and getFrameCounts releases the extractor,
 * decoder or retriever it made before returning. Failures are logged and turned into -1, null or
 * {0, 0}.
 */
package com.caldebex.fotorsdk.editor.utils;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

public class VideoMetadataUtils {

    /**
     * Returns an extractor the caller must release. If the source cannot be opened, it logs,
     * releases the extractor and returns null.
     */
    private static MediaExtractor createVideoExtractor(Context context, String filePath) {
        MediaExtractor extractor = new MediaExtractor();
        if (isContentOrFileUri(filePath)) {
            ParcelFileDescriptor pfd = null;
            try {
                // Uri strings are opened read-only through the content resolver.
                pfd = context.getContentResolver().openFileDescriptor(Uri.parse(filePath), "r");
                // The extractor does not need the descriptor once setDataSource returns, so the
                // finally block closes it on success too.
                extractor.setDataSource(pfd.getFileDescriptor());
                return extractor;
            } catch (Exception e) {
                Log.e(VideoMetadataUtils.class.getSimpleName(), "createVideoExtractor: ", e);
                extractor.release();
            } finally {
                if (null != pfd) {
                    try {
                        pfd.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        } else {
            try {
                // Any other string is handed over as-is, for example an absolute file path.
                extractor.setDataSource(filePath);
                return extractor;
            } catch (IOException e) {
                Log.e(VideoMetadataUtils.class.getSimpleName(), "createVideoExtractor: ", e);
                extractor.release();
            }
        }
        return null;
    }

    private static boolean isContentOrFileUri(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // The prefix check is case-sensitive. Null or empty input is false, so it takes the
        // plain-path branch.
        return filePath.startsWith("content:") || filePath.startsWith("file:");
    }

    /**
     * Selects the first track whose MIME type starts with video/ and returns its index. For
     * example, tracks audio/mp4a-latm then video/avc give 1. With no video track, nothing is
     * selected and -1 is returned.
     */
    public static int selectVideoTrack(MediaExtractor extractor) {
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("video/")) {
                extractor.selectTrack(i);
                return i;
            }
        }
        return -1;
    }

    public static float getFrameRate(Context context, String filePath) {
        float frameRate = -1;

        // If this returns null, selectVideoTrack throws on it and the catch yields -1.
        MediaExtractor mediaExtractor = createVideoExtractor(context, filePath);
        try {
            int videoIndex = selectVideoTrack(mediaExtractor);
            if (videoIndex < 0) {
                return frameRate;
            }
            MediaFormat format = mediaExtractor.getTrackFormat(videoIndex);
            // getInteger throws when the key is missing or stored as a float, which also ends in
            // -1.
            return format.getInteger(MediaFormat.KEY_FRAME_RATE);
        } catch (Exception e) {
            Log.e(VideoMetadataUtils.class.getSimpleName(), "getFrameRate: ", e);
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
        }
        return frameRate;
    }

    /**
     * Returns null when the source cannot be opened, or when duration, width or height is missing
     * or not numeric, since parsing null or text throws. Only rotation falls back, to 0.
     */
    public static VideoInfo2 getVideoInfo(Context mContext, String filePath) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            if (VideoMetadataUtils.isContentOrFileUri(filePath)) {
                // The Context overload resolves content: and file: Uris.
                retriever.setDataSource(mContext, Uri.parse(filePath));
            } else {
                retriever.setDataSource(filePath);
            }
            //时长
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            //宽
            int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            //高
            int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            //旋转角度
            int rotation = 0;
            try {
                // Parsed in its own try, so a missing rotation keeps the other values and leaves
                // 0, which getSize treats as unrotated.
                rotation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            } catch (Exception e) {
                Log.e(VideoMetadataUtils.class.getSimpleName(), "getVideoInfo: ", e);
            }
            return new VideoInfo2(width, height, duration, rotation);
        } catch (Exception e) {
            Log.e(VideoMetadataUtils.class.getSimpleName(), "updateTimeline2: ", e);
        } finally {
            // The guard keeps an error from release from replacing the value already being
            // returned.
            if (null != retriever) {
                try {
                    retriever.release();
                } catch (Exception ignored) {

                }
            }
        }
        return null;
    }

    /**
     * @param startTimeMillisUsec 计算轴起始时间戳, 微秒
     * @return 索引 0 为到达起始时间时的帧计数, 索引 1 为解码的总帧计数
     */
    public static int[] getFrameCounts(Context context, String filePath, long startTimeMillisUsec) {
        // 只取 Video 帧, 所以只默认 get video 轨道
        MediaExtractor mExtractor = createVideoExtractor(context, filePath);
        // {0, 0} covers every case where no count is made: no extractor, no video track, or a
        // decoder or decode failure.
        if (mExtractor == null) {
            return new int[]{0, 0};
        }
        int videoIndex = selectVideoTrack(mExtractor);
        if (videoIndex < 0) {
            // Released here because this return comes before the try whose finally releases it.
            mExtractor.release();
            return new int[]{0, 0};
        }
        MediaCodec mDecoder = null;
        try {
            MediaFormat format = mExtractor.getTrackFormat(videoIndex);
            // The decoder matches the track's MIME type and is configured without an output
            // surface. Decoded frames land in buffers that are only counted and released.
            mDecoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            mDecoder.configure(format, null, null, 0);
            mDecoder.start();
            // The finally block releases the extractor and decoder after the counts are computed,
            // on success and failure alike.
            return countDecodedFrames(mExtractor, mDecoder, startTimeMillisUsec);
        } catch (Exception e) {
            Log.e(VideoMetadataUtils.class.getSimpleName(), "getFrameRate: ", e);
        } finally {
            mExtractor.release();
            if (mDecoder != null) {
                mDecoder.release();
            }
        }
        return new int[]{0, 0};
    }

    /**
     * @param startTimeMillisUsec 开始计数的时间轴
     * @return 索引 0 为到达起始时间时的帧计数, 索引 1 为解码的总帧计数
     */
    private static int[] countDecodedFrames(MediaExtractor extractor, MediaCodec decoder, long startTimeMillisUsec) {
        // Each dequeue waits at most 1000 microseconds, or 1 ms, for a buffer.
        long TIMEOUT_USEC = 1000;
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

        int frameCount = 0;
        // -1 means no frame at or after the start time has been seen yet.
        int validFrameCount = -1;
        boolean inputDone = false;

        while (true) {
            // Once end of stream is queued, no more input is requested. Output keeps draining
            // until the decoder returns the end-of-stream flag.
            int inputIndex = inputDone ? -1 : decoder.dequeueInputBuffer(TIMEOUT_USEC);
            if (inputIndex > -1) {
                ByteBuffer dstBuf = decoder.getInputBuffer(inputIndex);
                dstBuf.clear();

                int sampleSize = extractor.readSampleData(dstBuf, 0);
                // A negative size means the track has no more samples. An empty buffer flagged end
                // of stream tells the decoder to flush.
                if (sampleSize < 0) {
                    decoder.queueInputBuffer(inputIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    inputDone = true;
                } else {
                    // Each sample is queued with the extractor's timestamp, so output frames carry
                    // container times; then the extractor moves to the next sample.
                    decoder.queueInputBuffer(inputIndex, 0, sampleSize, extractor.getSampleTime(), 0);
                    extractor.advance();
                }
            }

            // 没有可用输出时回到外层循环继续送入输入数据
            outputLoop:
            while (true) {
                int outputIndex = decoder.dequeueOutputBuffer(info, TIMEOUT_USEC);
                switch (outputIndex) {
                    // The plain break only leaves the switch, so buffer and format change notices
                    // lead straight to another dequeue.
                    case MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED:
                    case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED: {
                        break;
                    }
                    case MediaCodec.INFO_TRY_AGAIN_LATER: {
                        break outputLoop;
                    }
                    default: {
                        if (outputIndex >= 0) {
                            // The end-of-stream flag is the only exit. validFrameCount starts at -1,
                            // so it is clamped to 0.
                            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                return new int[]{Math.max(validFrameCount, 0), Math.max(frameCount, 0)};
                            }

                            long presentationTimeUs = info.presentationTimeUs;
                            decoder.releaseOutputBuffer(outputIndex, false);
                            // validFrameCount is the number of frames decoded before the first one
                            // at or after the start. For example, frames at 0, 33333 and 66666 µs
                            // with start 40000 give {2, 3}. Start 0 gives {0, 3}.
                            if (validFrameCount < 0 && presentationTimeUs >= startTimeMillisUsec) {
                                validFrameCount = frameCount;
                            }
                            // Every decoded frame is counted, including those before the start
                            // time.
                            frameCount++;
                        }
                        break;
                    }
                }
            }
        }
    }

}
