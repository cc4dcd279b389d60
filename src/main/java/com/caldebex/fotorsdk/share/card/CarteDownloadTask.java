/*
 * Downloads the URL of a DownloadCarteEntity into a temp cache file and reports progress and the
 * outcome to an optional DownloadCallback. The constructor creates both the target file and the
 * OkHttp Call before execution, so getCall lets a caller cancel the request. In doInBackground,
 * progress travels as a (progress, total) pair through publishProgress into onProgressUpdate. The
 * Boolean result of HttpDownloader.downloadToFile then selects onSuccess or onFailure2 in
 * onPostExecute.
 */
package com.caldebex.fotorsdk.share.card;

import android.content.Context;

import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener;
import com.caldebex.fotorsdk.oktransfer.HttpDownloader;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.io.File;

import okhttp3.Call;

public class CarteDownloadTask extends FotorAsyncTask<Void, Long, Boolean> {

    private DownloadCarteEntity carteEntity;

    private File file;

    private Call call;

    private DownloadCallback listener;

    public CarteDownloadTask(Context context, DownloadCarteEntity entity) {
        this.carteEntity = entity;
        file = HttpDownloader.createTempCacheFile(context);
        // The Call is built here rather than in doInBackground so it exists for getCall as soon as
        // the task is constructed.
        call = HttpDownloader.newCall(carteEntity.getUrl());
    }

    public Call getCall() {
        return call;
    }

    public void setListener(DownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(Boolean singleton) {
        super.onPostExecute(singleton);
        if (listener != null) {
            // Auto-unboxing: a null result from downloadToFile would throw here instead of
            // reporting failure.
            if (singleton) {
                listener.onSuccess(carteEntity, file);
            } else {
                listener.onFailure2(carteEntity);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        // Values must arrive as [progress, total], the order used by publishProgress in
        // doInBackground; shorter arrays are ignored.
        if (listener != null && values != null && values.length >= 2) {
            long progress = values[0];
            long total = values[1];
            listener.onProgress2(carteEntity, progress, total);
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return HttpDownloader.downloadToFile(call, file, new ProgressListener() {
            @Override
            public void onProgress(long progress, long total) {
                publishProgress(progress, total);
            }

            @Override
            public void onFailure(Exception exception) {
                // reported through the false result, in onPostExecute
            }
        });
    }

    public interface DownloadCallback {
        void onSuccess(DownloadCarteEntity carteEntity, File file);

        void onFailure2(DownloadCarteEntity carteEntity);

        void onProgress2(DownloadCarteEntity carteEntity, long progress, long total);
    }
}
