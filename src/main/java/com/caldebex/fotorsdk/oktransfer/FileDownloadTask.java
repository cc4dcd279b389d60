/*
 * Runs HttpDownloader's blocking download on a FotorAsyncTask and relays progress and the outcome
 * to a DownloadCallback. The call is created in the constructor, so TransferClient can hand it
 * back before the task runs. Progress travels through publishProgress as a pair of written bytes
 * and total, and is unpacked in onProgressUpdate. The boolean result then picks onSuccess or
 * onFailure in onPostExecute.
 */
package com.caldebex.fotorsdk.oktransfer;

import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener;

import android.content.Context;

import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.io.File;

import okhttp3.Call;

/**
 * Describe：AsyncTask download
 */
class FileDownloadTask extends FotorAsyncTask<Void, Long, Boolean> {
    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(FileDownloadTask.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);

    private DownloadCallback callback;
    private File file;
    private Call call;
    private String url;

    public FileDownloadTask(Context context, String url, File file, DownloadCallback callback) {
        this.url = url;
        this.callback = callback;
        // With no file given, a temp cache file is used; if creating it returns null, writing
        // fails and onFailure is called.
        this.file = file == null ? HttpDownloader.createTempCacheFile(context) : file;
        this.call = HttpDownloader.newCall(this.url);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return HttpDownloader.downloadToFile(call, file, new ProgressListener() {
            @Override
            public void onProgress(long writeSize, long contentLength) {
                publishProgress(writeSize, contentLength);
            }

            @Override
            public void onFailure(Exception exception) {
                // A failed download is reported through the false result.
            }
        });
    }

    public Call getCall() {
        return call;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (null != callback) {
            if (result) {
                callback.onSuccess(file);
            } else {
                callback.onFailure();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        // Values arrive as written size, then content length; calls with fewer than two values are
        // ignored.
        if (null != callback && null != values && values.length >= 2) {
            long writeSize = values[0];
            long contentLength = values[1];
            callback.onProgress(writeSize, contentLength);
        }
    }
}
