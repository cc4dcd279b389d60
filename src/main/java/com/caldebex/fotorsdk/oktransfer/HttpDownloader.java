/*
 * Downloads URLs over HTTP GET into files, using the shared TransferClient client.
 * downloadToFile(call, file, listener) is the core: it executes the call synchronously and streams
 * the body through writeBodyToFile with progress, then judges success by the written length.
 * downloadToFile(file, url, callback) and downloadToTempFile wrap it on the calling thread,
 * prepare the target file and report the outcome to a DownloadCallback. FileDownloadTask reuses
 * the same core in a background task.
 */
package com.caldebex.fotorsdk.oktransfer;

import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener;

import android.content.Context;
import android.util.Log;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class HttpDownloader {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(HttpDownloader.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    /**
     * Builds a GET call only; nothing is sent until the call is executed.
     */
    public static Call newCall(String url) {
        final Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = TransferClient.CLIENT.newCall(request);
        return call;
    }

    /**
     * createTempCacheFile may return null, which makes writeBodyToFile fail and ends in onFailure.
     */
    public static Call downloadToTempFile(Context context, String url, DownloadCallback callback) {
        return downloadToFile(createTempCacheFile(context), url, callback);
    }

    /**
     * Runs on the calling thread: the call is executed and the callback invoked before this
     * returns, so the returned call has already finished.
     */
    public static Call downloadToFile(File file, String url, DownloadCallback callback) {
        Call call = newCall(url);

        // Missing parent directories and the file are created first. Failures, such as a file with
        // no parent making getParentFile return null, are only printed, and the download still
        // runs.
        if (file != null && !file.exists()) {
            try {
                File parent = file.getParentFile();
                if (parent.exists() == false) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        boolean result = downloadToFile(call, file, new CallbackProgressAdapter(callback));
        if (callback != null) {
            if (result) {
                callback.onSuccess(file);
            } else {
                callback.onFailure();
            }
        }


        return call;
    }

    public static File createTempCacheFile(Context context) {
        try {
            // Creates a uniquely named file in the app cache directory with prefix temp_ and
            // suffix _handled; returns null if that fails.
            return File.createTempFile("temp_", "_handled", context.getCacheDir());
        } catch (IOException e) {
            LOGGER.e("Cannot create temporary file: \n" + Log.getStackTraceString(e));
        }
        return null;
    }

    public static boolean downloadToFile(Call call, File file, ProgressListener progressListener) {
        boolean result = false;
        Response response = null;
        try {
            try {
                // An OkHttp Call runs only once, so an already executed call throws here and the
                // method returns false.
                response = call.execute();
                if (response.isSuccessful()) {
                    // Success requires the file size to equal Content-Length, e.g. 5000 and 5000.
                    // An unknown length (-1) cannot be compared, so a body read to its end is
                    // accepted.
                    long contentLength = response.body().contentLength();
                    String path = writeBodyToFile(response, file, progressListener);
                    if (path != null && (contentLength < 0 || contentLength == file.length())) {
                        result = true;
                    }
                } else {
                    // Non-2xx responses are logged and leave result false without writing the
                    // file.
                    LOGGER.e("response is fail :" + response.code() + "," + response.message());
                }
            } catch (Exception e) {
                LOGGER.log("Download exception :\n" + Log.getStackTraceString(e));
            }
        } finally {
            // The response is closed on every path, releasing the connection even after a failed
            // write.
            if (response != null) {
                response.close();
            }
        }

        return result;
    }

    public static void reportProgress(DownloadCallback callback, long writeSize, long contentLength) {
        // Forwards to dispatchProgress, which skips a null callback.
        dispatchProgress(callback, writeSize, contentLength);
    }

    private static void dispatchProgress(DownloadCallback callback, long writeSize, long contentLength) {
        if (callback != null) {
            callback.onProgress(writeSize, contentLength);
        }
    }

    /**
     * Read and write errors are only printed, and null is returned for them. A body without a
     * length can only be told complete that way; otherwise callers check the file size.
     */
    public static String writeBodyToFile(Response response, File file, ProgressListener progressListener) throws IOException {
        InputStream is = null;
        // Copies in chunks of up to 2048 bytes and reports progress after each. E.g. a 5000-byte
        // body read in full chunks reports 2048, 4096 and 5000 against a total of 5000. total is
        // -1 when the length is unknown.
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            // FileOutputStream truncates an existing file, so earlier content is replaced.
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                if (progressListener != null) {
                    progressListener.onProgress(sum, total);
                }
            }
            fos.flush();
            // Returning the absolute path is what signals a complete write.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached after a caught exception; the file holds a partial body.
        return null;
    }

}
