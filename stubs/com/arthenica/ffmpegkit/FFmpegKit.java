// Stand-in for FFmpegKit's entry point: the native FFmpeg engine is not in this build, so each command ends with a failure code.
package com.arthenica.ffmpegkit;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FFmpegKit {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private FFmpegKit() {
    }

    /** Runs the command off the caller's thread and reports to completeCallback; no log or statistics arrive. */
    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                             LogCallback logCallback, StatisticsCallback statisticsCallback) {
        FFmpegSession session = new FFmpegSession(command);
        EXECUTOR.execute(() -> {
            session.finish(new ReturnCode(1), "FFmpeg is not available in this build: " + command);
            if (completeCallback != null) {
                completeCallback.apply(session);
            }
        });
        return session;
    }
}
