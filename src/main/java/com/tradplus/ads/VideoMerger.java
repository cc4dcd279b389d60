/*
 * Tracks each stage's progress in mergeState and currentState, which the engine listener and
 * FFmpegKit callbacks update, with outcomes reported through a VideoMergeCallback. mergeMediaVideo
 * adds two clips, puts filter 49 on each clip's range and saves to tmpResultPath; a successful
 * save with a background path chains into mergeWithAudio. outputPath is assigned only by
 * generateOutputPath, so that call must come before mergeWithAudio or mergeWaterVideo write to it.
 * cancel sets a flag that is never cleared, after which mergeMediaVideo, mergeWithAudio and
 * mergeWaterVideo return early.
 */
package com.tradplus.ads;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import com.blankj.utilcode.util.FileUtils;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.Statistics;
import com.createchance.imageeditor.IEPreviewView;
import com.createchance.imageeditor.VideoEditEngine;
import com.createchance.imageeditor.VideoSaveListener;
import com.createchance.imageeditor.filters.*;
import com.createchance.imageeditor.filters.ModeFilterGroup;
import com.createchance.imageeditor.filters.ProgramFilter;
import com.createchance.imageeditor.filters.RadialBlurFilter;
import com.createchance.imageeditor.filters.SketchFilter;
import com.caldebex.fotor.App;
import com.caldebex.fotor.domain.multi_media.ExportVideoState;
import com.caldebex.fotor.domain.multi_media.MediaErrorCode;
import com.caldebex.fotorsdk.utils.EnvironmentSwitch;
import com.caldebex.fotor.aigc.utils.Utils;

import java.io.File;
import java.util.List;

/**
 * Works in two stages. VideoEditEngine renders clips with filters into tmpResultPath, tracked by
 * mergeState. Then ffmpeg-style commands run through FFmpegKit add the overlay and audio,
 * tracked by currentState.
 */
public class VideoMerger {

    /**
     * Stage-one state. It becomes START when rendering begins, EXPORTTING on save progress, FINISH
     * on save success and DEFALUT on save failure. FINISH makes a later mergeMediaVideo skip
     * rendering and reuse tmpResultPath.
     */
    private ExportVideoState mergeState = ExportVideoState.DEFALUT;
    /**
     * Stage-two state, shared by every FFmpegKit job here. onMergeResult and onWaterMergeResult
     * set FINISH on success, while onMergeComplete resets it to DEFALUT on both outcomes.
     * mergeWithAudio reads it to short-circuit or skip.
     */
    private ExportVideoState currentState = ExportVideoState.DEFALUT;

    /**
     * Defaults of 720 by 1080 size both the engine save and the scaled overlay in mergeWithAudio;
     * setOutputSize replaces them.
     */
    private int outputWidth = 720;
    private int outputHeight = 1080;

    /**
     * Written only by generateOutputPath. mergeWithAudio and mergeWaterVideo reassign it from
     * getOutputPath, which leaves it unchanged.
     */
    private String outputPath;                // 最终视频输出路径
    /**
     * Fixed when the object is built; deleteFiles always removes this file.
     */
    public String tmpResultPath = Utils.generateSharePath("tmpResult.mp4");

    /**
     * Handed to VideoEditEngine in mergeMediaVideo, so setPreviewView must run before that call to
     * take effect.
     */
    private IEPreviewView previewView;

    /**
     * Set only by cancel and never reset.
     */
    private boolean cancelled;


    /**
     * Progress callback for mergeWaterVideo; marking EXPORTTING stops mergeWithAudio from starting
     * another job meanwhile.
     */
    private void onWatermarkProgress(Statistics progress) {
        Log.d(getClass().getSimpleName(), "水印视频合成进度:" + progress.getTime());
        currentState = ExportVideoState.EXPORTTING;
    }

    /**
     * Input 0 is the rendered video, input 1 is the watermark image, scaled to the output size,
     * and input 2 is the audio. With the default 720x1080 video, the overlay scales to 720x1080,
     * so (W-w)/2:(H-h)/2 places it at 0:0. The video and input 2's audio are then concatenated as
     * one segment into [out].
     */
    private void mergeWithAudio(String tmpResultPath, String audioPath, String waterMarkPath, VideoMergeCallback callback) {
        // Checks run in a fixed order. Cancel reports CANCEL, FINISH reports the existing
        // outputPath without running ffmpeg, and a running job makes the call return without
        // calling back.
        if (cancelled) {
            callback.onError(MediaErrorCode.CANCEL, "");
            return;
        }
        if (currentState == ExportVideoState.FINISH && callback != null) {
            callback.success(outputPath);
            return;
        }
        if (currentState == ExportVideoState.EXPORTTING) {
            return;
        }
        outputPath = getOutputPath();
        // Output goes to tmpResult2.mp4, and any leftover copy is removed first. onMergeComplete
        // later renames the result to outputPath.
        String mergeOutputPath = Utils.generateSharePath("tmpResult2.mp4");
        File mergeFile = new File(mergeOutputPath);
        if (mergeFile.exists()) {
            mergeFile.delete();
        }
        currentState = ExportVideoState.START;
        StringBuilder builder = new StringBuilder();
        // -ignore_loop 1 comes before the second -i, so it applies to the watermark input. The
        // only mapped stream, [out], is encoded with libx264, medium preset and crf 23.
        builder.append("-i ").append(tmpResultPath)
                .append(" -ignore_loop 1")
                .append(" -i ").append(waterMarkPath)
                .append(" -i ").append(audioPath)
                .append(" -filter_complex ")
                .append("[1:v]scale=w=").append(outputWidth).append(":h=").append(outputHeight).append("[overlay];")
                // 叠加透明 png
                .append("[0:v][overlay]overlay=(W-w)/2:(H-h)/2,format=yuv420p[v];")
                // 合并音频
                .append("[v][2:a]concat=n=1:v=1:a=1[out]")
                .append(" -map [out]")

                .append(" -c:v libx264")
                .append(" -preset medium")
                .append(" -crf 23")

                .append(" -y ").append(mergeOutputPath);

        // The full command is logged only in debug builds.
        if (EnvironmentSwitch.isDebug()) {
            Log.d(getClass().getSimpleName(), "mergeMediaVideo: " + builder
            );
        }
        // Returns at once. Completion, log and statistics callbacks arrive later from FFmpegKit,
        // so currentState changes after this method has returned.
        FFmpegKit.executeAsync(builder.toString(),
                session -> onMergeComplete(mergeOutputPath, callback, session),
                log -> logMergeMessage(log),
                statistics -> onMergeProgress(statistics)
        );
    }

    /**
     * Each call builds a fresh filter, so the two clip ranges never share an instance. An index
     * outside 0 to 64 matches no case and returns null. In the shown code this is only called with
     * 49.
     */
    private BaseFilter createFilterByIndex(int index) {
        BaseFilter filter = null;
        switch (index) {
            case 0:
                filter = new RadialBlurFilter();
                break;
            case 1:
                filter = new ModeFilterGroup();
                break;
            case 2:
                filter = new PresetFilter2();
                break;
            case 3:
                filter = new PresetFilter3();
                break;
            case 4:
                filter = new PresetFilter4();
                break;
            case 5:
                filter = new PresetFilter5();
                break;
            case 6:
                filter = new PresetFilter6();
                break;
            case 7:
                filter = new PresetFilter7();
                break;
            case 8:
                filter = new PresetFilter8();
                break;
            case 9:
                filter = new PresetFilter9();
                break;
            case 10:
                filter = new PresetFilter10();
                break;
            case 11:
                filter = new PresetFilter11();
                break;
            case 12:
                filter = new PresetFilter12();
                break;
            case 13:
                filter = new PresetFilter13();
                break;
            case 14:
                filter = new PresetFilter14();
                break;
            case 15:
                filter = new PresetFilter15();
                break;
            case 16:
                filter = new PresetFilter16();
                break;
            case 17:
                filter = new PresetFilter17();
                break;
            case 18:
                filter = new SketchFilter();
                break;
            case 19:
                filter = new PresetFilter19();
                break;
            case 20:
                filter = new PresetFilter20();
                break;
            case 21:
                filter = new PresetFilter21();
                break;
            case 22:
                filter = new PresetFilter22();
                break;
            case 23:
                filter = new PresetFilter23();
                break;
            case 24:
                filter = new PresetFilter24();
                break;
            case 25:
                filter = new PresetFilter25();
                break;
            case 26:
                filter = new PresetFilter26();
                break;
            case 27:
                filter = new PresetFilter27();
                break;
            case 28:
                filter = new PresetFilter28();
                break;
            case 29:
                filter = new PresetFilter29();
                break;
            case 30:
                filter = new PresetFilter30();
                break;
            case 31:
                filter = new PresetFilter31();
                break;
            case 32:
                filter = new PresetFilter32();
                break;
            case 33:
                filter = new PresetFilter33();
                break;
            case 34:
                filter = new PresetFilter34();
                break;
            case 35:
                filter = new PresetFilter35();
                break;
            case 36:
                filter = new PresetFilter36();
                break;
            case 37:
                filter = new PresetFilter37();
                break;
            case 38:
                filter = new PresetFilter38();
                break;
            case 39:
                filter = new PresetFilter39();
                break;
            case 40:
                filter = new PresetFilter40();
                break;
            case 41:
                filter = new PresetFilter41();
                break;
            case 42:
                filter = new PresetFilter42();
                break;
            case 43:
                filter = new PresetFilter43();
                break;
            case 44:
                filter = new PresetFilter44();
                break;
            case 45:
                filter = new PresetFilter45();
                break;
            case 46:
                filter = new PresetFilter46();
                break;
            case 47:
                filter = new PresetFilter47();
                break;
            case 48:
                filter = new PresetFilter48();
                break;
            case 49:
                filter = new PresetFilter49();
                break;
            case 50:
                filter = new PresetFilter50();
                break;
            case 51:
                filter = new PresetFilter51();
                break;
            case 52:
                filter = new PresetFilter52();
                break;
            case 53:
                filter = new PresetFilter53();
                break;
            case 54:
                filter = new PresetFilter54();
                break;
            case 55:
                filter = new PresetFilter55();
                break;
            case 56:
                filter = new PresetFilter56();
                break;
            case 57:
                filter = new PresetFilter57();
                break;
            case 58:
                filter = new PresetFilter58();
                break;
            case 59:
                filter = new PresetFilter59();
                break;
            case 60:
                filter = new PresetFilter60();
                break;
            case 61:
                filter = new PresetFilter61();
                break;
            case 62:
                filter = new ProgramFilter();
                break;
            case 63:
                filter = new PresetFilter63();
                break;
            case 64:
                filter = new PresetFilter64();
                break;
        }
        return filter;
    }

    /**
     * Static; it initialises the shared VideoEditEngine, which mergeMediaVideo and cancel reach
     * through getInstance(), with App.instance.
     */
    public static void initPlayer() {
        VideoEditEngine.getInstance().init(App.instance);
    }


    /**
     * Completion of mergeWithAudio. Both branches reset currentState to DEFALUT, so a later
     * mergeWithAudio runs ffmpeg again instead of short-circuiting.
     */
    private void onMergeComplete(String mergeOutputPath, VideoMergeCallback callback, FFmpegSession session) {
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            // The boolean from renameTo is ignored; the delete that follows removes
            // mergeOutputPath if the rename left it in place.
            new File(mergeOutputPath).renameTo(new File(this.outputPath)); // 修改文件名
            FileUtils.delete(mergeOutputPath); // 删除mergeOutputPath 文件
            currentState = ExportVideoState.DEFALUT;
            if (callback != null) {
                callback.success(outputPath);
            }
        } else {// 合成失败
            currentState = ExportVideoState.DEFALUT;
            if (callback != null) {
                Log.d("", "mergeMediaVideo: " +
                        session.getLogs());
                // A missing failure stack trace becomes "" before it is passed to onError with
                // FIAL.
                String failStr = session.getFailStackTrace() == null ? "" : session.getFailStackTrace();
                callback.onError(MediaErrorCode.FIAL, failStr);
            }
        }
    }

    private void logMergeMessage(com.arthenica.ffmpegkit.Log log) {
        Log.d(getClass().getSimpleName(), log.getMessage());
    }

    /**
     * Every statistics update marks EXPORTTING, so a repeated mergeWithAudio call during the job
     * returns without starting a second one.
     */
    private void onMergeProgress(Statistics statistics) {
        currentState = ExportVideoState.EXPORTTING;
        Log.d(getClass().getSimpleName(), "Progress: " + statistics.getTime());
    }

    /**
     * Completion of mergeVideoToVideo. Success reports tmpVideoPath rather than outputPath, while
     * failure deletes the partial temp file before reporting FIAL.
     */
    private void onMergeResult(VideoMergeCallback callback, String tmpVideoPath, FFmpegSession session) {
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            currentState = ExportVideoState.FINISH;
            if (callback != null) {
                callback.success(tmpVideoPath);
            }
        } else {// 合成失败
            currentState = ExportVideoState.DEFALUT;
            FileUtils.delete(tmpVideoPath);
            if (callback != null) {
                String failStr = session.getFailStackTrace() == null ? "" : session.getFailStackTrace();
                callback.onError(MediaErrorCode.FIAL, failStr);
            }
        }
    }

    private static void logVideoMerge(com.arthenica.ffmpegkit.Log log) {
        Log.d("MedialUtils", "mergeVideoToVideo log: " + log.getMessage());
    }

    /**
     * Progress callback for mergeVideoToVideo; it shares currentState with the other jobs.
     */
    private void onWatermarkMergeProgress(Statistics statistics) {
        Log.d("MedialUtils", "水印视频合成进度:" + statistics.getTime());
        currentState = ExportVideoState.EXPORTTING;
    }

    /**
     * Completion of mergeWaterVideo. Success deletes the logo input file and reports outputPath.
     * callback is used without a null check here, so callers must pass one.
     */
    private void onWaterMergeResult(String logo, VideoMergeCallback callback, FFmpegSession session) {
        if (ReturnCode.isSuccess(session.getReturnCode())) {
            currentState = ExportVideoState.FINISH;
            FileUtils.delete(logo);
            callback.success(outputPath);
        } else {// 合成失败
            currentState = ExportVideoState.DEFALUT;
            String failStr = session.getFailStackTrace() == null ? "" : session.getFailStackTrace();
            callback.onError(MediaErrorCode.FIAL, failStr);
        }
    }

    private void logWaterMerge(com.arthenica.ffmpegkit.Log log) {
        Log.d(getClass().getSimpleName(), "水印视频合成日志:" + log.getMessage());
    }


    /**
     * 合成视频
     *
     * @param videoPath 原视频
     * @param bgPath    合成的背景图片
     */
    public void mergeMediaVideo(String videoPath, String videoPath2, String bgPath, String musicPath, VideoMergeCallback callback) {
        // When cancelled, this first check returns without calling the callback.
        if (cancelled) {
            return;
        }
        // Both clip paths and a callback are required; missing input reports DEFALUT when a
        // callback exists.
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(videoPath2) || callback == null) {
            if (callback != null) {
                callback.onError(MediaErrorCode.DEFALUT, "");
            }
            return;
        }
        // Rendering already finished, so only stage two runs, using the existing tmpResultPath and
        // the new music and background paths.
        if (mergeState == ExportVideoState.FINISH) {
            mergeWithAudio(tmpResultPath, musicPath, bgPath, callback);
            return;
        }
        mergeState = ExportVideoState.START;

        // The numbers 2833 and 5667 passed to addVideo come back as the bounds of the two filter
        // ranges below.
        VideoEditEngine.getInstance().addVideo(videoPath, 2833);

        VideoEditEngine.getInstance().addVideo(videoPath2, 5667);

        // Cancel is checked again after the clips are queued, and this time CANCEL is reported.
        if (cancelled) {
            callback.onError(MediaErrorCode.CANCEL, "");
            return;
        }
        VideoEditEngine.getInstance().prepare();
        VideoEditEngine.getInstance().setPreviewView(previewView);
        try {
            // Ranges 0–2833 and 2833–5667 each get their own instance of filter 49.
            VideoEditEngine.getInstance().addFilter(0, createFilterByIndex(49), 0, 2833, false);

            VideoEditEngine.getInstance().addFilter(1, createFilterByIndex(49), 2833, 5667, false);
            // Saves at outputWidth by outputHeight into tmpResultPath; the result arrives only
            // through this listener.
            VideoEditEngine.getInstance().saveVideo(outputWidth, outputHeight, 0, new File(tmpResultPath), null, 1, new VideoSaveListener() {
                @Override
                public void onSaveFailed() {
                    // 合成失败
                    mergeState = ExportVideoState.DEFALUT;
                    // Resetting mergeState lets the next mergeMediaVideo call render again instead
                    // of reusing tmpResultPath.
                    callback.onError(MediaErrorCode.FIAL, "onSaveFailed");
                }

                @Override
                public void onSaveProgress(float p) {
                    super.onSaveProgress(p);
                    // Progress marks stage one EXPORTTING; nothing in this class reads that value
                    // to block a new call.
                    mergeState = ExportVideoState.EXPORTTING;
                }

                @Override
                public void onSaveSuccess(File file) {
                    // FINISH lets later calls go straight to stage two. The source clips are
                    // deleted just after the asynchronous stage two starts, and it reads only
                    // tmpResultPath and the overlay and audio inputs.
                    mergeState = ExportVideoState.FINISH;
                    if (!TextUtils.isEmpty(bgPath)) {
                        mergeWithAudio(tmpResultPath, musicPath, bgPath, callback);
                        VideoEditEngine.getInstance().stop();
                        FileUtils.delete(videoPath);
                        FileUtils.delete(videoPath2);
                    } else {
                        // Without a background image, the rendered temp file itself is the result.
                        callback.success(tmpResultPath); // 合成到temp文件夹下
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions from addFilter or saveVideo are only printed; the callback is not told.
            e.printStackTrace();
        }
    }

    /**
     * Overlays logo, scaled to videoSize, at waterMarkPosition, copies the audio stream and writes
     * to a fresh temp path. For example, size 200x80 at (20,30) gives
     * "[1:v]scale=200:80[logo];[0:v][logo]overlay=x=20:y=30". It neither checks cancelled nor
     * touches outputPath.
     */
    public void mergeVideoToVideo(String videoPath, String logo, Size videoSize, Point waterMarkPosition, VideoMergeCallback callback) {
        currentState = ExportVideoState.START;
        String tmpVideoPath = Utils.generateShareTmpVideoPath();
        StringBuilder builder = new StringBuilder();
        builder.append("-hide_banner ")
                .append("-i ").append(videoPath).append(" ")
                .append("-i ").append(logo).append(" ")
                .append("-filter_complex \"")
                .append("[1:v]scale=").append(videoSize.getWidth()).append(":").append(videoSize.getHeight()).append("[logo];")
                .append("[0:v][logo]overlay=x=").append(waterMarkPosition.x).append(":y=").append(waterMarkPosition.y)
                .append("\" ")
                .append("-c:v libx264 ")
                .append("-preset medium ")
                .append("-c:a copy ")
                .append("-y ").append(tmpVideoPath);
        if (EnvironmentSwitch.isDebug()) {
            Log.d(getClass().getSimpleName(), "mergeVideoToVideo: " + builder);
        }
        FFmpegKit.executeAsync(builder.toString(),
                session -> onMergeResult(callback, tmpVideoPath, session),
                log -> logVideoMerge(log),
                statistics -> onWatermarkMergeProgress(statistics)
        );
    }

    /**
     * Uses the same overlay graph as mergeVideoToVideo but writes straight to outputPath with
     * ffmpeg's default codecs. It leaves currentState alone until progress arrives, and on success
     * onWaterMergeResult deletes logo.
     */
    public void mergeWaterVideo(String videoPath, String logo, Size videoSize, Point waterMarkPosition, VideoMergeCallback callback) {
        if (cancelled) {
            return;
        }
        // outPutPath
        outputPath = getOutputPath();
        StringBuilder builder = new StringBuilder();
        builder.append("-hide_banner")
                .append(" -i ").append(videoPath)
                .append(" -i ").append(logo)
                .append(" -filter_complex ")
                .append(String.format("[1:v]scale=%d:%d[logo];[0:v][logo]overlay=x=%d:y=%d", videoSize.getWidth(), videoSize.getHeight(), waterMarkPosition.x, waterMarkPosition.y));
        // The output path comes after the filter graph, followed by -y, which allows overwriting
        // an existing file.
        builder.append(" ").append(outputPath).append(" -y");
        if (EnvironmentSwitch.isDebug()) {
            Log.d(getClass().getSimpleName(), "mergeWaterVideo: " + builder);
        }
        FFmpegKit.executeAsync(builder.toString(),
                session -> onWaterMergeResult(logo, callback, session),
                log -> logWaterMerge(log), statistics -> onWatermarkProgress(statistics)
        );
    }

    /*
     * 生成输出路径
     * */
    public void generateOutputPath(String extraString) {
        // A null or empty extraString uses the default generated path.
        outputPath = TextUtils.isEmpty(extraString) ? Utils.generateShareTmpVideoPath() : Utils.generateShareTmpVideoPath(extraString);
    }

    /**
     * 设置预览的outputsize
     */
    public void setOutputSize(int width, int height) {
        // Only width is validated, so a zero or negative height is stored as given.
        if (width <= 0) {
            return;
        }
        this.outputWidth = width;
        this.outputHeight = height;
    }

    public void setPreviewView(IEPreviewView previewView) {
        this.previewView = previewView;
    }

    /**
     * tmpResultPath is deleted even when the list is null. Empty or nonexistent paths in the list
     * are skipped.
     */
    public void deleteFiles(List<String> deleteFilePaths) {
        // tmpResultPath
        FileUtils.delete(getTmpResultPath());
        if (deleteFilePaths == null)
            return;
        for (String path : deleteFilePaths) {
            if (!TextUtils.isEmpty(path) && FileUtils.isFileExists(path)) {
                FileUtils.delete(path);
            }
        }
    }

    /**
     * Cannot be undone for this instance. It stops the engine and deletes any file at outputPath,
     * but does not cancel FFmpegKit sessions already started.
     */
    public void cancel() {
        cancelled = true;
        VideoEditEngine.getInstance().stop();
        if (!TextUtils.isEmpty(getOutputPath()) && FileUtils.isFileExists(getOutputPath())) {
            FileUtils.delete(getOutputPath());
        }
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String getTmpResultPath() {
        return tmpResultPath;
    }
}
