/*
 * Turns a resource id into files on disk: it fetches a descriptor for the id and downloads the zip
 * at its URL. The zip is unzipped into a temp directory in the background and the outcome is
 * reported through a TrailOperatorListener. Control passes from fetchResource to the request
 * callback, then downloadResource, then ResourceUnzipTask and finally onPostExecute, which reports
 * success or error and clears the directory. Each stage first checks the listener, and cancel
 * clears it, so a cancelled load quietly stops. The listener must be set through setListener
 * before the callbacks arrive.
 */
package com.caldebex.fotorsdk.editor.trail.operators;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.editor.api.RecipeApi;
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

public class TrailResourceLoader {

    private static final FotorLoggerFactory.Logger LOGGER = FotorLoggerFactory.createLogger(TrailResourceLoader.class.getSimpleName(), FotorLoggerFactory.LoggerType.CONSOLE);
    /**
     * Static, so unzipping, listener handling and clearing of the temp directory run one at a time
     * across every loader instance.
     */
    private static final Object LOCK = new Object();

    private Context context;
    private TrailFeatureType featureType;
    private TrailOperatorListener listener;

    /**
     * The request and call handles are kept only so cancel can abort whichever network step is in
     * flight.
     */
    private Request request;
    private Call call;

    public TrailResourceLoader(Context context, TrailFeatureType featureType) {
        this.context = context;
        this.featureType = featureType;
    }

    private void downloadResource(String url, int resourceId) {
        call = RecipeApi.downloadFile(context, url, new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                // A null listener means the loader was cancelled or never given a listener, so the
                // file is not unzipped.
                if(listener == null) return;
                new ResourceUnzipTask(file, resourceId).execute();
            }

            @Override
            public void onFailure() {
                LOGGER.error("download trail resource error.");
                if(listener != null) {
                    // This class reports every local failure with the same code, while server
                    // failures pass through their own code.
                    listener.onError("999");
                }
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {}
        });
    }

    public void cancel() {
        if(call != null) {
            call.cancel();
            call = null;
        }

        if(request != null) {
            request.cancel();
            request = null;
        }
        // Clearing the listener makes any callback already under way a no-op, since each stage
        // checks it before acting.
        listener = null;
    }

    public void fetchResource(final int resourceId) {
        request = RecipeApi.fetchTrailResource(context, resourceId, featureType, 1, new ApiClient.ResponseCallback<TrailResourceResp>() {

            @Override
            public void onSuccessed(TrailResourceResp response) {
                if(listener == null) return;

                // A null response, null data or empty URL is treated as a failure, not passed to
                // the download.
                if(response != null && response.getData() != null &&
                        !TextUtils.isEmpty(response.getData().getResourceUrl())) {
                    String url = response.getData().getResourceUrl();
                    downloadResource(url, resourceId);
                } else {
                    LOGGER.error("trail resource data is null.");
                    listener.onError("999");
                }
            }

            @Override
            public void onFailure(String errorCode) {
                LOGGER.error("fetch trail resource error : " + errorCode);
                if(listener != null) {
                    listener.onError(errorCode);
                }
            }
        });
    }

    protected void setListener(TrailOperatorListener listener) {
        this.listener = listener;
    }

    private class ResourceUnzipTask extends FotorAsyncTask<Void, Void, Integer> {

        private File zipFile;
        private String tempPath;
        private int resourceId;

        public ResourceUnzipTask(File file, int vipFeatureId) {
            zipFile = file;
            tempPath = FotorCommonDirUtils.getTrailTempPath();
            resourceId = vipFeatureId;
        }

        /**
         * Deletes the contents recursively; nested directories are removed with their contents,
         * while the top directory is kept when deleteDirectory is false. A missing path does
         * nothing.
         */
        private void clearDirectory(String filePath, boolean deleteDirectory) {
            File file = new File(filePath);
            if(file.exists()) {
                String[] files = file.list();
                for(int i = 0; i < files.length; i++) {
                    File deleteFile=new File(file,files[i]);
                    if(deleteFile.isDirectory())
                        clearDirectory(deleteFile.getAbsolutePath(), true);
                    else deleteFile.delete();
                }
                if(deleteDirectory) file.delete();
            }
        }

        @Override
        protected Integer doInBackground(Void... params) {
            try {
                FileInputStream fis = new FileInputStream(zipFile);
                ZipInputStream zipInputStream = new ZipInputStream(fis);

                // The lock covers both the unzip and onFileDownloaded, so no other task can unzip
                // into or clear tempPath while the listener reads it.
                synchronized (LOCK) {
                    int resultCode = FotorZipUtils.UnzipStream(tempPath, zipInputStream);
                    if(resultCode == 0 && listener != null) {
                        boolean result = listener.onFileDownloaded(tempPath);
                        // A false return from the listener turns a successful unzip into -1; a
                        // nonzero unzip code is returned unchanged, and an exception yields -1.
                        resultCode = (result? 0 : -1);
                    }
                    return resultCode;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return -1;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // After a cancel the extracted files are still cleared, but no callback is made.
            if(listener == null) {
                synchronized (LOCK) {
                    clearDirectory(tempPath, false);
                }
                return;
            }
            // Codes -1 and -2 report an error and 0 reports success; any other code, such as 3,
            // reports nothing but still reaches the cleanup.
            switch (result) {
                case -1:
                case -2:
                    LOGGER.error("parse trail resource and unzip trail resource error.");
                    listener.onError("999");
                    break;
                case 0:
                    listener.onDownloadSuccess(resourceId);
                    break;
            }
            // Clearing after the callbacks means the extracted files exist only for the duration
            // of onFileDownloaded.
            synchronized (LOCK) {
                clearDirectory(tempPath, false);
            }
        }
    }

}
