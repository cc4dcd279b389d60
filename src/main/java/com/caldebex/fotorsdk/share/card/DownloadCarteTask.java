/*
 * Downloads the file at a card entity's URL into a temporary cache file in the background, and
 * reports byte progress and the final outcome to an optional listener. The constructor creates
 * both the output file and the OkHttp call up front, so getCall returns the same call that
 * doInBackground later runs, and a caller can cancel it. Progress passes from the download
 * callback through publishProgress to onProgressUpdate, and the Boolean result goes to
 * onPostExecute.
 */
package com.caldebex.fotorsdk.share.card;

import android.content.Context;

import com.caldebex.fotorsdk.oktransfer.HttpDownloader;
import com.caldebex.fotorsdk.editor.feature.aichanger.ProgressListener;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;

import java.io.File;

import okhttp3.Call;

public class DownloadCarteTask extends FotorAsyncTask<Void, Long, Boolean> {

    private File outputFile;
    private Call call;
    private DownloadCarteEntity carteEntity;

    private DownloadCarteListener listener;

    public DownloadCarteTask(Context context, DownloadCarteEntity carteEntity) {
        this.carteEntity = carteEntity;
        this.outputFile = HttpDownloader.createTempCacheFile(context);
        this.call = HttpDownloader.newCall(carteEntity.getUrl());
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return HttpDownloader.downloadToFile(call, outputFile, new ProgressListener() {
            @Override
            public void onProgress(final long progress, final long max) {
                // Progress and max are published as one two-element array, in this order, which
                // onProgressUpdate unpacks by index.
                publishProgress(progress, max);
            }

            @Override
            public void onFailure(Exception exception) {
                // A failed download is reported through the false result.
            }
        });
    }

    public Call getCall() { return call; }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (listener != null) {
            // True means downloadToFile reported success, and only then is outputFile handed to
            // the listener.
            if (result) {
                listener.onSuccess(carteEntity, outputFile);
            } else listener.onFailure4(carteEntity);
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        super.onProgressUpdate(values);
        // An update with fewer than two values is ignored instead of indexing past the array.
        if (listener != null && values != null && values.length >= 2) {
            final long progress = values[0];
            final long total = values[1];
            listener.onProgress2(carteEntity, progress, total);
        }
    }

    /**
     * The listener is read only inside the callbacks, so one set after the task has finished gets
     * nothing.
     */
    public void setListener(DownloadCarteListener listener) { this.listener = listener; }

    public interface DownloadCarteListener {

        void onSuccess(DownloadCarteEntity entity, File file);

        void onFailure4(DownloadCarteEntity entity);

        void onProgress2(DownloadCarteEntity entity, long progress, long max);
    }

}
