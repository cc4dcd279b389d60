package com.caldebex.fotor.aigc;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback;
import com.arthenica.ffmpegkit.LogCallback;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.StatisticsCallback;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test-only: an FFmpeg that copies a command's input (-i) to its output (the last word), so a cut or a
 * scale of the test's short video keeps it whole. The stand-in for FFmpegKit (stubs/) has no engine and
 * fails each command; the video tools that cut their video before uploading it begin behind it with this.
 */
@Implements(FFmpegKit.class)
public class ShadowCopyingFFmpegKit {
    @Implementation
    protected static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback completeCallback,
                                                LogCallback logCallback, StatisticsCallback statisticsCallback) {
        List<String> words = Arrays.asList(command.trim().split("\\s+"));
        FFmpegSession session;
        Method finish;
        try {
            Constructor<FFmpegSession> make = FFmpegSession.class.getDeclaredConstructor(String.class);
            make.setAccessible(true);
            session = make.newInstance(command);
            finish = FFmpegSession.class.getDeclaredMethod("finish", ReturnCode.class, String.class);
            finish.setAccessible(true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        new Thread(() -> {
            try {
                Files.copy(Paths.get(words.get(words.indexOf("-i") + 1)), Paths.get(words.get(words.size() - 1)), StandardCopyOption.REPLACE_EXISTING);
                finish.invoke(session, new ReturnCode(ReturnCode.SUCCESS), null);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            completeCallback.apply(session);
        }).start();
        return session;
    }
}
