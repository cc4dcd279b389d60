/*
 * Fetches a trail resource in three stages. An API request asks for the resource URL of an id, a
 * file download fetches the file, and a background task unzips it into the trail temp folder and
 * passes that folder to the callback's parseResource. Success ends in onTrailDownloaded, and
 * failures are reported through onError, with "999" except for API failures, which pass their own
 * code. Each stage checks the callback set by setCallback, so cancel, which clears it and aborts
 * the pending request and download, turns the stages that follow into no-ops.
 */
package com.caldebex.fotorsdk.editor.trail.operators;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.editor.api.EditorApiRequests;
import com.caldebex.fotorsdk.editor.api.pojo.TrailResourceResp;
import com.caldebex.fotorsdk.editor.trail.features.TrailFeatureType;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.oktransfer.DownloadCallback;
import com.caldebex.fotorsdk.utils.FotorAsyncTask;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.caldebex.fotorsdk.utils.FotorZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipInputStream;

import okhttp3.Call;

public class TrailResourceDownloader {
    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TrailResourceDownloader.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Static, so the unzip tasks of every downloader instance take turns on the temp folder that
     * each one gets from getTrailTempPath.
     */
    private static final Object lock = new Object();
    private Context context;
    private TrailFeatureType featureType;
    /**
     * Handles of the pending API request and file download, kept so that cancel can abort them.
     */
    private Request request;
    private TrailDownloadCallback callback;
    private Call call;

    public TrailResourceDownloader(Context context, TrailFeatureType featureType) {
        this.context = context;
        this.featureType = featureType;
    }

    /**
     * Stage one: asks the API for the resource URL of effectId and, on a usable answer, continues
     * with downloadFile.
     */
    public void fetchResource(final int effectId) {
        request = EditorApiRequests.fetchTrailResource(context, effectId, featureType, 1, new ApiRequests.ResponseCallback<TrailResourceResp>() {

            @Override
            public void onSuccessed(TrailResourceResp trailResourceResp) {

                // When the callback is cleared or was never set, the response is ignored and
                // nothing is downloaded.
                if (callback == null) {
                    return;
                }
                // A null response, null data or an empty URL all count as a failed lookup.
                if (trailResourceResp != null && trailResourceResp.getData() != null && !TextUtils.isEmpty(trailResourceResp.getData().getResourceUrl())) {
                    final String url = trailResourceResp.getData().getResourceUrl();
                    downloadFile(url, effectId);
                } else {
                    logger.e("trail resource data is null.");
                    callback.onError("999");
                }
            }

            @Override
            public void onFailure(String errorCode) {
                logger.e("fetch trail resource error : " + errorCode);
                if (callback != null) {
                    callback.onError(errorCode);
                }
            }
        });
    }

    /**
     * Stage two: downloads url to a file and starts a TrailUnzipTask on it; progress is ignored
     * and failures report "999".
     */
    private void downloadFile(String url, final int effectId) {
        call = EditorApiRequests.downloadFile(context, url, new DownloadCallback() {
            @Override
            public void onSuccess(File outputFile) {
                if (callback == null) {
                    return;
                }
                new TrailUnzipTask(outputFile, effectId).execute();
            }

            @Override
            public void onProgress(long downloadedContentLength, long totalContentLength) {

            }

            @Override
            public void onFailure() {
                logger.e("download trail resource error.");
                if (callback != null) {
                    callback.onError("999");
                }
            }
        });
    }

    /**
     * Aborts whichever of the request and the download is pending and clears the callback. An
     * unzip task that is already running is not stopped, but it skips parsing if it has not
     * reached it yet, and it skips reporting.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (request != null) {
            request.cancel();
            request = null;
        }
        callback = null;
    }

    /**
     * Must be set before fetchResource, since every stage returns early while the callback is
     * null.
     */
    protected void setCallback(TrailDownloadCallback callback) {
        this.callback = callback;
    }

    /**
     * Stage three: unzips in the background, then reports in onPostExecute. Result 0 means both
     * unzip and parse succeeded and -1 means an exception or a failed parse; any other value is
     * passed on from the unzip utility as it stands.
     */
    private class TrailUnzipTask extends FotorAsyncTask<Void, Void, Integer> {
        private File file;
        private String tempPath;
        private int effectId;

        public TrailUnzipTask(File source, int effectId) {
            this.file = source;
            this.tempPath = FotorCommonDirUtils.getTrailTempPath();
            this.effectId = effectId;
        }

        /**
         * Deletes everything inside path, descending into subfolders, and deletes the folder
         * itself only when delSelf is true; callers pass false so the temp folder stays in place
         * for the next task.
         */
        private void deleteRecursive(String path, boolean delSelf) {
            final File file = new File(path);
            if (file.exists()) {
                final String[] files = file.list();
                for (int i = 0; i < files.length; i++) {
                    final File delFile = new File(file, files[i]);
                    if (delFile.isDirectory()) {
                        deleteRecursive(delFile.getAbsolutePath(), true);
                    } else {
                        delFile.delete();
                    }
                }
                if (delSelf) {
                    file.delete();
                }
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                FileInputStream in = new FileInputStream(file);
                ZipInputStream zin = new ZipInputStream(in);
                // The lock covers both unzip and parse, so no two tasks write to or read from the
                // temp folder at the same time.
                synchronized (lock) {
                    int result = FotorZipUtils.UnzipStream(tempPath, zin);
                    // Parsing runs only when unzipping returned 0 and the downloader was not
                    // cancelled; a cancelled task returns 0 without parsing.
                    if (result == 0 && callback != null) {
                        if (callback.parseResource(tempPath)) {
                            result = 0;
                        } else {
                            result = -1;
                        }
                    }
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception, for example a zip file that cannot be opened, ends as -1.
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // Cancelled: empty the temp folder and report nothing.
            if (callback == null) {
                synchronized (lock) {
                    deleteRecursive(tempPath, false);
                }
                return;
            }
            switch (result) {
                // -2 is handled like -1; values other than -2, -1 and 0 match no case and are not
                // reported.
                case -2:
                case -1:
                    logger.e("parse trail resource and unzip trail resource error.");
                    callback.onError("999");
                    break;
                case 0: //成功
                    callback.onTrailDownloaded(effectId);
                    break;
            }
            // The temp folder is emptied after reporting, whatever the result, so the next task
            // unzips into an empty folder.
            synchronized (lock) {
                deleteRecursive(tempPath, false);
            }
        }
    }
}
