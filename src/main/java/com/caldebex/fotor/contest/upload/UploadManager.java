/*
 * Keeps a single manager for contest photo uploads: enqueue builds an uploader, records it by
 * upload id and by contest, informs tracking listeners and statistics, and starts TransferService.
 * Once an entity reaches UPLOAD_COMPLETION and a restored entity exists under the same key,
 * submitCompletedUploads posts it with FotorApi.uploadContestEntity, keeping one request per
 * transfer id. The request callbacks onUploadSuccess and onUploadFailed set the entity status,
 * drop the request, update statistics and fan out to result listeners; success also caches preview
 * images and releases the uploader. A session receiver clears login-expired errors or cancels
 * every upload when the session changes. Shared maps are guarded by synchronizing on the map
 * objects themselves.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.Request;
import com.caldebex.fotor.App;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.ITransfer;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.amazonaws.event.ProgressEvent;
import com.caldebex.fotor.contest.upload.models.TransferModelBase;
import com.caldebex.fotor.contest.upload.models.UploaderFactory;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangedReceiver;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotorsdk.widget.ParamFormatter;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.UploadStatusListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class UploadManager implements TransferModelBase.OnTransferProgressListener, UploadCallback {
    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(UploadManager.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);
    private final Context context;
    /**
     * Lists every uploader enqueued for one contest id; a list is created the first time a contest
     * gets an upload.
     */
    private final Map<Integer, List<IUploader>> uploadersByContest;
    private final UploadStatusManager statistics;
    /**
     * Keyed by upload id; a failed upload stays here so retryUpload can restart it, while success
     * and cancelUpload remove it.
     */
    private final Map<String, IUploader> uploaders;
    private final ArrayList<UploadResultListener> listeners;
    private static UploadManager instance;
    /**
     * Pending server posts; a transfer id that already has a request is never posted twice.
     */
    private final Map<String, Request> requests;
    private final Map<String, Integer> retryCounts;
    /**
     * Restored entities; an uploader is posted to the server only when a restored entity exists
     * under the same key.
     */
    private Map<String, UploadEntity> entities;

    public interface UploadTrackingListener extends UploadResultListener {
        void onUploadAdded(IUploader upload);

        void onUploadRemoved(IUploader upload);
    }

    public interface UploadResultListener {
        void onUploadSuccess(IUploader upload, UploadResult result);

        void onUploadError(IUploader upload, String errorCode);
    }

    private final SessionChangedReceiver sessionReceiver = new SessionChangedReceiver() {

        @Override
        public void onSessionChanged(Session session, int sessionState) {
            logger.debug("#####prepare cancel tasks######");
            // State 0 only clears login-expired errors, state 4 changes nothing, and every other
            // state cancels all uploads with error code "403".
            if (sessionState == 0) {
                UploadManager.this.clearRecoverableErrors();
            } else if (sessionState != 4) {
                cancelAll("403");
            }
        }
    };

    /**
     * Only error codes that ResponseCodes reports as login-expired are cleared; other codes and
     * every entity status are left as they are.
     */
    private void clearRecoverableErrors() {
        synchronized (uploaders) {
            for (String id : uploaders.keySet()) {
                IUploader uploader = uploaders.get(id);
                UploadEntity entity = uploader.getUploadEntity();
                String errorCode = entity.getErrorCode();

                if (!TextUtils.isEmpty(errorCode) && ResponseCodes.isLoginExpired(errorCode)) {
                    entity.setErrorCode(null);
                }
            }
        }
    }

    // ==========================================================
    // Methods
    // ==========================================================
    public static UploadManager getInstance() {
        // Created on first use; the constructor registers the session receiver with the
        // application context.
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * submitCompletedUploads then posts this upload only if a restored entity is held under the
     * same key.
     */
    private void markCompleted(IUploader upload) {
        upload.getUploadEntity().setStatus(UploadEntity.Status.UPLOAD_COMPLETION);
        submitCompletedUploads();
    }

    /**
     * Releases the uploader and drops its restored entity; its entry in the contest list is
     * removed by cancelUpload itself.
     */
    private void removeUploader(IUploader uploader) {
        synchronized (uploaders) {
            uploaders.remove(uploader.getTransferId());
            uploader.release();
        }
        synchronized (entities) {
            entities.remove(uploader.getTransferId());
        }
    }

    private void removeRequest(UploadEntity entity) {
        synchronized (requests) {
            requests.remove(entity.getUploadId());
        }
    }

    /**
     * Each call creates a new uploader through UploaderFactory, with this manager as the progress
     * listener.
     */
    public void enqueue(Context context, UploadEntity entity) {
        IUploader uploader = UploaderFactory.createUploader(context, entity, this);
        List<IUploader> uploads = uploadersByContest.get(entity.getContestId());
        // The first upload for a contest creates the list; later ones append to the same list.
        if (uploads == null) {
            uploads = new ArrayList<>();
        }
        uploads.add(uploader);
        uploadersByContest.put(entity.getContestId(), uploads);
        synchronized (uploaders) {
            uploaders.put(entity.getUploadId(), uploader);
        }
        for (UploadResultListener listener : listeners) {
            if (listener instanceof UploadTrackingListener) {
                ((UploadTrackingListener) listener).onUploadAdded(uploader);
            }
        }
        statistics.markActive(uploader);
        // Registration finishes before the service starts, so the service can look the uploader up
        // by this upload id.
        TransferService.startUpload(context, entity.getUploadId());
    }

    @Override
    public void onUploadFailed(UploadEntity item, String errorCode) {
        logger.debug("post upload callback error:" + errorCode);
        IUploader uploader = uploaders.get(item.getUploadId());
        item.setStatus(UploadEntity.Status.ERROR);
        item.setErrorCode(errorCode);
        removeRequest(item);
        statistics.markPaused(uploader);
        synchronized (listeners) {
            for (UploadResultListener listener : listeners) {
                listener.onUploadError(uploader, errorCode);
            }
        }
        logUploadError(errorCode, item.getContestId());
    }

    @Override
    public void onUploadSuccess(UploadEntity item, UploadResult uploadResult) {
        logger.debug("post upload callback success:" + item.getUploadId());
        item.setStatus(UploadEntity.Status.COMPLETION);
        IUploader uploader = uploaders.get(item.getUploadId());
        // Failures in caching are caught inside saveImages, so listeners are still notified.
        saveImages(uploader, uploadResult);
        removeUploader(uploader);
        removeRequest(item);
        statistics.markFinished(uploader);
        synchronized (listeners) {
            for (UploadResultListener listener : listeners) {
                listener.onUploadSuccess(uploader, uploadResult);
            }
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(item.getPhotoSourceType(), ParamFormatter.format(String.valueOf(item.getContestId())));
    }

    /**
     * An empty code is recorded as "1002"; for example a null code with contest 12 maps "1002" to
     * the formatted "12", and with a logged-in uid a reason text is added.
     */
    private void logUploadError(String errorCode, int contestId) {
        logger.debug("logUploadError:" + errorCode + ",contestid:" + contestId);
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = "1002";
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(errorCode, ParamFormatter.format(String.valueOf(contestId)));

        Session session = Session.getActiveSession();
        if (session != null) {
            String uid = session.getUID();
            if (!TextUtils.isEmpty(uid)) {
                hashMap.put("Upload_error_reason", "upload error uid : " + uid + " and contest id : " + contestId + " and errorCode " + errorCode);
            }
        }
    }

    /**
     * Merges restored entities, then at once posts any registered upload whose transfer is already
     * complete.
     */
    public void restoreEntities(Map<String, UploadEntity> restoredUploads) {
        if (entities == null) {
            entities = new HashMap<>();
        }
        entities.putAll(restoredUploads);
        submitCompletedUploads();
    }

    /**
     * Walks the restored entities and only acts on keys that also have a live uploader.
     */
    private void submitCompletedUploads() {
        synchronized (entities) {
            for (String key : entities.keySet()) {
                if (uploaders.containsKey(key)) {
                    IUploader uploader = uploaders.get(key);
                    UploadEntity restored = entities.get(key);
                    UploadEntity upload = uploader.getUploadEntity();
                    if (upload != null) {
                        // Only uploads whose file transfer has finished get their entity reset
                        // from the restored copy and posted.
                        if (upload.getStatus() == UploadEntity.Status.UPLOAD_COMPLETION) {
                            upload.resetUploadEntity(restored);

                            synchronized (requests) {
                                Request request = requests.get(uploader.getTransferId());
                                // A request already pending for this transfer id is reused, so
                                // calling this again does not post twice.
                                if (request == null) {
                                    request = FotorApi.uploadContestEntity(context, upload, uploader.getUploadFileKey(),
                                            this);
                                    requests.put(uploader.getTransferId(), request);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Unregisters the session receiver; a failure there is ignored.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            sessionReceiver.unRegister(context);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Caches a medium copy under photoMedium and a small copy under photoUri, copying temp files
     * when they exist and decoding the source otherwise.
     */
    public void saveImages(IUploader uploader, UploadResult uploadResult) {
        try {
            File medium, small;
            Bitmap mediumBmp = null;
            UploadEntity item = uploader.getUploadEntity();
            String uri = item.getFileEntity().getMediumTempUri();
            medium = UilFileCacheProxy.getCachedFile(uri);
            boolean mediumCopyResult = false;
            // An empty temp URI or a missing cached file means the source is decoded within
            // 640x960 bounds.
            if (TextUtils.isEmpty(uri) || medium == null || !medium.exists()) {
                mediumBmp = BitmapDecodeUtils.decode(context, item.getUri(), 640, 960);
                UilFileCacheProxy.cacheImage(uploadResult.photoMedium, mediumBmp);
                logger.debug("medium bitmap size:" + mediumBmp.getWidth() + "x" + mediumBmp.getHeight());
            } else {
                logger.debug("medium image is already exsits just copy file");
                File copyResult = UilFileCacheProxy.cacheImage(uploadResult.photoMedium, medium, null);
                mediumCopyResult = (copyResult != null && copyResult.exists());
                logger.debug("copy medium file result:" + mediumCopyResult);
            }
            uri = item.getFileEntity().getSmallTempUri();
            small = UilFileCacheProxy.getCachedFile(uri);
            boolean smallCopyResult = false;
            if (TextUtils.isEmpty(uri) || small == null || !small.exists()) {
                Bitmap smallBmp;
                // mediumBmp is set only when the medium image was decoded, so in that case the
                // small image is resized from it rather than decoded a second time.
                if (mediumBmp != null) {
                    smallBmp = BitmapUtils.resizeBitmap(mediumBmp, 300, 300,
                            BitmapUtils.ResizeMode.ASPECT_FIT);
                } else {
                    smallBmp = BitmapDecodeUtils.decode(context, item.getUri(), 300, 300);
                }
                logger.debug("smallBitmap bitmap size:" + smallBmp.getWidth() + "x" + smallBmp.getHeight());
                UilFileCacheProxy.cacheImage(uploadResult.photoUri, smallBmp);
                if (!smallBmp.isRecycled()) {
                    smallBmp.recycle();
                }
            } else {
                logger.debug("small image is already exsits just copy file");
                File copyResult = UilFileCacheProxy.cacheImage(uploadResult.photoUri, small, null);
                smallCopyResult = (copyResult != null && copyResult.exists());
                logger.debug("copy small file result:" + smallCopyResult);
            }
            // The medium bitmap is recycled only after the small one is derived from it; recycling
            // earlier would break the resize.
            if (mediumBmp != null && !mediumBmp.isRecycled()) {
                mediumBmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Aborts every registered uploader with the given code; only those with a pending request are
     * also failed through onUploadFailed, setting them to ERROR and notifying listeners.
     */
    public void cancelAll(String errorCode) {
        synchronized (uploaders) {
            for (String id : uploaders.keySet()) {
                IUploader uploader = uploaders.get(id);
                UploadEntity entity = uploader.getUploadEntity();
                uploader.abort(errorCode);
                Request request = requests.get(id);
                // onUploadFailed changes requests but not uploaders, so the iteration over
                // uploaders goes on undisturbed.
                if (request != null) {
                    request.cancel();
                    onUploadFailed(entity, errorCode);
                    logger.debug("request cancel post callback:" + id);
                }
            }
        }
    }

    /**
     * Returns a new flat list of all uploaders across contests, in the map's iteration order.
     */
    public List<IUploader> getAllUploaders() {
        List<IUploader> list = new ArrayList<IUploader>();
        Iterator<Integer> iterator = uploadersByContest.keySet().iterator();
        while (iterator.hasNext()) {
            List<IUploader> values = uploadersByContest.get(iterator.next());
            if (values != null && values.size() > 0) {
                list.addAll(values);
            }
        }
        return list;
    }

    public int getUploadCount() {
        return statistics.getState();
    }

    public int getRetryCount(String uploadId) {
        // Returns 0 when no count is stored for the id.
        Integer count = retryCounts.get(uploadId);
        return count != null ? count.intValue() : 0;
    }

    @Override
    public void onProgressChanged(TransferModelBase transfer, ProgressEvent event) {

    }

    public IUploader getUploader(String id) {
        synchronized (uploaders) {
            return uploaders.get(id);
        }
    }

    /**
     * Returns the live list, or null for a contest that never had an upload.
     */
    public List<IUploader> getUploadersByContest(int contestId) {
        return uploadersByContest.get(contestId);
    }

    /**
     * Only drops the pending request; the entity status is left unchanged and no listener is
     * called.
     */
    public void handleCancel(final UploadEntity entity) {
        logger.debug("post upload callback cancel:" + entity.getUploadId());
        removeRequest(entity);
    }

    // ==========================================================
    // Constructors
    // ==========================================================

    private UploadManager() {
        // The application instance is stored as context, so the singleton holds no activity.
        sessionReceiver.register(context = App.instance);
        uploaders = new HashMap<String, IUploader>();
        uploadersByContest = new HashMap<Integer, List<IUploader>>();
        entities = new HashMap<String, UploadEntity>();
        listeners = new ArrayList<UploadManager.UploadResultListener>();
        requests = new HashMap<String, Request>();
        retryCounts = new HashMap<String, Integer>();
        statistics = new UploadStatusManager();
    }

    public void addListener(UploadResultListener listener) {
        synchronized (listeners) {
            this.listeners.add(listener);
        }
    }

    public void removeListener(UploadResultListener listener) {
        synchronized (listeners) {
            this.listeners.remove(listener);
        }
    }

    public void registerMonitor(UploadStatusListener monitor) {
        statistics.addListener(monitor);
    }

    public void unregisterMonitor(UploadStatusListener monitor) {
        statistics.removeListener(monitor);
    }

    /**
     * An unknown id is ignored; tracking listeners are told before the uploader is aborted and
     * released.
     */
    public void cancelUpload(String id) {
        IUploader uploader = uploaders.get(id);
        if (uploader != null) {
            for (UploadResultListener listener : listeners) {
                if (listener instanceof UploadTrackingListener) {
                    ((UploadTrackingListener) listener).onUploadRemoved(uploader);
                }
            }
            synchronized (uploaders) {
                // A null error code is passed to the abort, which marks a user cancel.
                uploader.abort(null);

                removeUploader(uploader);
                List<IUploader> uploads = uploadersByContest.get(uploader.getUploadEntity().getContestId());
                if (uploads != null) {
                    uploads.remove(uploader);
                }
                statistics.removeUploader(uploader);

                // A pending server post is cancelled and dropped without any error callback.
                Request request = requests.get(id);
                if (request != null) {
                    logger.debug("request cancel post callback:" + id);
                    request.cancel();
                    handleCancel(uploader.getUploadEntity());
                }
            }
        }
    }

    /**
     * Requires the id to still be registered, which holds for failed uploads but not for ones that
     * succeeded or were cancelled.
     */
    public void retryUpload(String id, Context context) {
        IUploader uploader = uploaders.get(id);
        // Status and error are reset before listeners are notified, so they see the upload as
        // pending again.
        UploadEntity entity = uploader.getUploadEntity();
        entity.setStatus(UploadEntity.Status.PRE_UPLOAD);
        entity.setErrorCode(null);
        for (UploadResultListener listener : listeners) {
            if (listener instanceof UploadTrackingListener) {
                ((UploadTrackingListener) listener).onUploadAdded(uploader);
            }
        }
        statistics.markActive(uploader);
        // When the file already reached storage, only the server post is repeated; otherwise the
        // whole transfer is restarted.
        if (uploader.getStatus() == ITransfer.Status.COMPLETED) {
            markCompleted(uploader);

            logger.debug("file:" + uploader.getUploadFileKey() + "was already upload,just post to own server");
        } else {
            TransferService.startUpload(context, id);
        }
    }

}
