package com.caldebex.fotorsdk.oktransfer;

import android.content.Context;
import android.text.TextUtils;

import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class TransferClient {
    /**
     * Shared client with 60 s connect and read timeouts and a 180000 ms (3 min) write timeout.
     */
    public static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(60 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(3 * 60 * 1000, TimeUnit.MILLISECONDS)
            .build();

    /**
     * Same as downloadWithFile with a null file, so a temp cache file is used.
     */
    public static Call download(Context context, String url, DownloadCallback callback) {
        return downloadWithFile(context, url, null, callback);
    }

    /**
     * download files asynchronous,No block UI
     *
     * @param context  A Context of the application package implementing this class.
     * @param url      Address of the downloaded file.
     * @param file     {@link File} instance that saves downloaded files
     * @param callback download result callback
     * @return A call Object
     */
    public static Call downloadWithFile(Context context, String url, File file, DownloadCallback callback) {
        // A null or empty url starts nothing and returns null.
        Call call = null;
        if (!TextUtils.isEmpty(url)) {
            FileDownloadTask fileDownloadTask = new FileDownloadTask(context, url, file, callback);
            // The call is taken before the task starts, so the caller holds it while the download
            // runs.
            call = fileDownloadTask.getCall();
            fileDownloadTask.executeOnExecutor(FotorAsyncTask.THREAD_POOL_EXECUTOR);
        }
        return call;
    }

    /**
     * download files save CacheDir
     *
     * @param context  A Context of the application package implementing this class.
     * @param url      Address of the downloaded file.
     * @param callback download result callback
     * @return A call Object
     */
    public static Call downloadToCache(Context context, String url, DownloadCallback callback) {
        // Unlike download, this runs synchronously on the calling thread, and the callback fires
        // before it returns.
        return HttpDownloader.downloadToTempFile(context, url, callback);
    }

    /**
     * Synchronously send the file request.
     *
     * @param file     {@link File} instance that saves downloaded files
     * @param url      Address of the downloaded file.
     * @param callback download result callback
     * @return A call Object
     */
    public static Call downloadToFile(File file, String url, DownloadCallback callback) {
        // Blocks until finished; the returned call has already executed.
        return HttpDownloader.downloadToFile(file, url, callback);
    }

    public static Call upload(String url, String filePartKey, File file, Map<String, String> params, Map<String, String> headers, final UploadCallback callback) {
        // Asynchronous; every callback is posted through CallbackDispatcher.
        return MultipartUploader.upload(url, filePartKey, file, params, headers, callback);
    }

}
