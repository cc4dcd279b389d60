/*
 * Groups file helpers for the picker: building timestamped file names, asking the system media
 * scanner to index a file, logging scan results, and formatting a millisecond duration as minutes
 * and seconds. Scan requests without a listener fall back to ScanCompletedListener, which routes
 * completion back into onFileScanned for logging.
 */
package com.caldebex.fotorsdk.imagepicker.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.ExifUtils;

import java.io.File;
import java.util.Random;

public class ImageFileUtils {
    private static final FotorLoggerFactory.Logger LOG = FotorLoggerFactory.createLogger(ImageFileUtils.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    public static void onFileScanned(String path, Uri uri) {
        logScanResult(path, uri);
    }

    public static final String generateFileName(String prefix, String extName) {
        // Millis and a random 0 to 99 are joined with no separator: prefix IMG_, 123456 ms and 42
        // give IMG_12345642.jpg for extName jpg.
        return prefix + System.currentTimeMillis() + new Random().nextInt(100) + "." + extName;
    }

    private static void logScanResult(String path, Uri uri) {
        LOG.info("file " + path + " was scanned seccessfully: " + uri);
    }

    public static final void scanFile(Context ctx, String path) {
        // The same lock is taken again inside scanFileWithListener, which Java monitors allow
        // because they are re-entrant.
        synchronized (ImageFileUtils.class) {
            scanFileWithListener(ctx, path, null);
        }
    }

    public static final void scanFileWithListener(Context ctx, String path, MediaScannerConnection.OnScanCompletedListener listener) {
        synchronized (ImageFileUtils.class) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (path.startsWith("content://")) {
                    Uri uri = Uri.parse(path);
                    String file_path = ExifUtils.getFilePathFromUri(uri, ctx);
                    file = new File(file_path);
                }
                if (listener == null) {
                    listener = new ScanCompletedListener();
                }
                MediaScannerConnection.scanFile(
                        ctx.getApplicationContext(),
                        new String[]{file.getAbsolutePath()},
                        null,
                        listener);
            }
        }
    }

    /**
     * Whole minutes, then leftover seconds truncated, each padded to two digits when under 10:
     * 125000 gives 02:05, 59999 gives 00:59, and 6000000 gives 100:00 since minutes are not
     * capped.
     */
    public static String formatDuration(long duration) {
        long minTime = duration / 60000;
        float sec = (duration % 60000);
        long Utime = (long) (sec / 1000.0F);
        String time = "";
        time = time
                + (minTime < 10 ? "0" + minTime + ":" : minTime + ":");
        time = time + ((Utime < 10) ? "0" + Utime : Utime);

        return time;
    }

}
