/*
 * Tracks contest photo uploads from file transfer through to the server post. addUpload builds an
 * uploader for each UploadEntity with UploaderFactory, indexes it by contest and by upload id, and
 * starts it through TransferService. Transfer events come back through onProgressChanged. When a
 * file transfer completes, the uploader's entity is merged with its pending post data and sent
 * with ApiRequests, and the result returns through onUploadSuccess or onUploadFailed. Progress,
 * success and error reach the registered listeners, UploadStateTracker keeps the counts that state
 * observers watch, and a session listener clears or cancels work when the session changes.
 */
package com.caldebex.fotor.contest.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.amazonaws.event.ProgressEvent;
import com.android.volley.Request;
import com.caldebex.fotor.App;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.FProgressEvent;
import com.caldebex.fotor.contest.upload.s3.models.ITransfer;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.contest.upload.models.TransferModelBase;
import com.caldebex.fotor.contest.upload.models.UploaderFactory;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.utils.BitmapDecodeUtils;
import com.caldebex.fotorsdk.utils.BitmapUtils;
import com.caldebex.fotorsdk.utils.UilFileCacheProxy;
import com.caldebex.fotorsdk.widget.ParamFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UploadManager2 implements TransferModelBase.OnTransferProgressListener, UploadCallback {

    private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(
            UploadManager2.class.getSimpleName(), LoggerFactory.LoggerType.CONSOLE);

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static UploadManager2 instance;

    /**
     * Action 0 strips 403-style error codes so those entries can be retried, and action 4 is
     * ignored. Any other action aborts every upload with the code "403".
     */
    private final SessionChangeReceiver sessionListener = new SessionChangeReceiver() {
        @Override
        public void onSessionChanged(Session newSession, int action) {
            logger.debug("#####prepare cancel tasks######");
            if (action == 0) {
                clearErrorCodes();
            } else if (action != 4) {
                cancelAll("403");
            }
        }
    };

    /**
     * Field initializers run before this body, so context already holds App.instance here even
     * though the field is declared below.
     */
    private UploadManager2() {
        sessionListener.register(context);
        uploadQueue = new UploadStateTracker();
    }

    private final Context context = App.instance;

    /**
     * A contest's list is created on its first addUpload and is never removed. Only cancelUpload
     * takes uploaders out of it, so uploaders that succeeded stay listed here.
     */
    private final Map<Integer, List<IUploader>> uploadersByContest = new HashMap<>();

    /**
     * Entries are put under the entity's upload id but removed and looked up by
     * uploader.getTransferId(), so the two ids must be equal for cleanup and posting to find the
     * entry.
     */
    private final Map<String, IUploader> uploadersByUploadId = new HashMap<>();

    /**
     * Post data waiting for its file transfer to finish, keyed like uploadersByUploadId. It is
     * filled by restoreEntities and emptied per id by releaseUploader.
     */
    private Map<String, UploadEntity> pendingEntities = new HashMap<>();

    private final ArrayList<UploadProgressListener> listeners = new ArrayList<>();

    /**
     * The presence of a request for an id marks a post as in flight, which stops
     * submitPendingPosts from sending it twice and lets cancel paths reach it.
     */
    private final Map<String,Request> requests = new HashMap<>();

    /**
     * Holds the highest progress reported per id. Nothing in this class removes entries, so
     * getProgress keeps returning the last value after success or cancel.
     */
    private final Map<String,Integer> progressByUploadId = new HashMap<>();

    private final UploadStateTracker uploadQueue;

    /**
     * Removes the uploader from the id index and from pending data only. The contest list, the
     * requests map and uploadQueue are cleaned up by the callers.
     */
    private void releaseUploader(IUploader uploader) {
        synchronized (uploadersByUploadId) {
            uploadersByUploadId.remove(uploader.getTransferId());
            uploader.release();
        }
        synchronized (pendingEntities) {
            pendingEntities.remove(uploader.getTransferId());
        }
    }

    /**
     * Each progress event sets the status back to UPLOADING, including after a retry from an error
     * state.
     */
    private void notifyProgress(IUploader uploader,int progress) {
        uploader.getUploadEntity().setStatus(UploadEntity.Status.UPLOADING);
        synchronized (listeners) {
            for (UploadProgressListener listener : listeners) {
                listener.onProgress(uploader,progress);
            }
        }
    }

    /**
     * A code that matches isCode1001 gives FILE_ERROR, and any other code gives ERROR.
     */
    private void handleUploadError(IUploader uploader,String errorCode) {
        UploadEntity entity = uploader.getUploadEntity();
        if (ResponseCodes.isCode1001(errorCode)) {
            entity.setStatus(UploadEntity.Status.FILE_ERROR);
        } else {
            entity.setStatus(UploadEntity.Status.ERROR);
        }
        // An existing 403 code is kept. For example, if an entity holds "403" and the transfer
        // then fails with "1000", the entity keeps "403" while listeners receive "1000". The 403
        // code stays until clearErrorCodes runs.
        if (TextUtils.isEmpty(entity.getErrorCode()) || !ResponseCodes.isCode403(entity.getErrorCode())) {
            entity.setErrorCode(errorCode);
        }
        uploadQueue.markPending(uploader);
        synchronized (listeners) {
            for (UploadProgressListener listener : listeners) {
                listener.onError(uploader,errorCode);
            }
        }
        logUploadError(errorCode, entity.getContestId());
    }

    /**
     * An empty code is reported as "1002". The user id is only included when there is an active
     * session with a non-empty UID.
     */
    private void logUploadError(String errorCode, int contestId) {
        logger.debug("logUploadError:" + errorCode + ",contestid:" + contestId);
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = "1002";
        }
        Map<String,String> map = new HashMap<>();
        String contestIdCountly = String.valueOf(contestId);
        ParamFormatter.format(contestIdCountly);
        map.put(errorCode,contestIdCountly);
        Session session = Session.getActiveSession();
        if (session != null) {
            String uid = session.getUID();
            if (!TextUtils.isEmpty(uid)) {
                String userAccount = "upload error uid : " + uid + " and contest id : " + contestId + " and errorCode " + errorCode;
                map.put("Upload_error_reason",userAccount);
            }
        }
    }

    /**
     * Clearing this entry lets a later submitPendingPosts call create a fresh request for the same
     * id.
     */
    private void removeRequest(UploadEntity entity) {
        synchronized (requests) {
            requests.remove(entity.getUploadId());
        }
    }

    /**
     * submitPendingPosts only posts entities in UPLOAD_COMPLETION, so the status must be set
     * before that call.
     */
    private void onUploadCompleted(IUploader uploader) {
        uploader.getUploadEntity().setStatus(UploadEntity.Status.UPLOAD_COMPLETION);
        //start posting the pending entities
        submitPendingPosts();
    }

    /**
     * An id is posted only when it has pending data, a registered uploader, a completed transfer
     * and no request in flight. Pending entries stay until releaseUploader, so repeated calls
     * depend on the requests map to skip ids already posted.
     */
    private void submitPendingPosts() {
        synchronized (pendingEntities) {
            Set<String> keys = pendingEntities.keySet();
            for (String key : keys) {
                if (uploadersByUploadId.containsKey(key)) {
                    IUploader uploader = uploadersByUploadId.get(key);
                    UploadEntity entity = pendingEntities.get(key);
                    final UploadEntity uploadEntity = uploader.getUploadEntity();
                    if (uploadEntity != null && uploadEntity.getStatus() == UploadEntity.Status.UPLOAD_COMPLETION) {
                        // Copies the pending post data into the uploader's own entity, so the
                        // request and later callbacks work on that one object.
                        uploadEntity.resetUploadEntity(entity);
                        synchronized (requests) {
                            Request request = requests.get(uploader.getTransferId());
                            if (request == null) {
                                request = ApiRequests.uploadContestPhoto(context, uploadEntity, uploader.getUploadFileKey(), this);
                                requests.put(uploader.getTransferId(), request);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on session action 0. Only codes matching isCode403 are cleared, and other error codes
     * stay.
     */
    private void clearErrorCodes() {
        synchronized (uploadersByUploadId) {
            Set<String> uploadIds = uploadersByUploadId.keySet();
            for (String uploadId : uploadIds) {
                IUploader uploader = uploadersByUploadId.get(uploadId);
                UploadEntity entity = uploader.getUploadEntity();
                String errorCode = entity.getErrorCode();
                if (!TextUtils.isEmpty(errorCode) && ResponseCodes.isCode403(errorCode)) {
                    entity.setErrorCode(null);
                }
            }
        }
    }

    public static UploadManager2 getInstance() {
        if (instance == null) {
            instance = new UploadManager2();
        }
        return instance;
    }

    /**
     * Builds a new flat list on each call, skipping contests whose list is null or empty.
     */
    @NonNull
    public List<IUploader> getAllUploaders() {
        List<IUploader> uploaders = new ArrayList<>();
        Set<Integer> contests = uploadersByContest.keySet();
        for (Integer contestId : contests) {
            List<IUploader> contestUploaders = uploadersByContest.get(contestId);
            if (contestUploaders != null && contestUploaders.size() > 0) {
                uploaders.addAll(contestUploaders);
            }
        }
        return uploaders;
    }

    /**
     * Returns the live list, not a copy, or null for a contest that never had an upload.
     */
    public List<IUploader> getUploadersForContest(int contestId) {
        return uploadersByContest.get(contestId);
    }

    /**
     * The uploader is registered under its upload id and counted as uploading before
     * TransferService.startUpload receives that id.
     */
    public void addUpload(Context context,UploadEntity uploadEntity) {
        IUploader uploader = UploaderFactory.createUploader(context,uploadEntity,this);
        List<IUploader> contestUploaders = uploadersByContest.get(uploadEntity.getContestId());
        if (contestUploaders == null) {
            contestUploaders = new ArrayList<>();
        }
        contestUploaders.add(uploader);
        uploadersByContest.put(uploadEntity.getContestId(),contestUploaders);
        synchronized (uploadersByUploadId) {
            uploadersByUploadId.put(uploadEntity.getUploadId(),uploader);
        }
        for (UploadProgressListener listener : listeners) {
            if (listener instanceof UploadStatusListener) {
                ((UploadStatusListener) listener).onUploadAdded(uploader);
            }
        }
        uploadQueue.markUploading(uploader);
        TransferService.startUpload(context,uploadEntity.getUploadId());
    }

    public void addObserver(UploadStateListener listener) {
        uploadQueue.addStateListener(listener);
    }

    public void onUploadCancelled(UploadEntity uploadEntity) {
        logger.debug("post upload callback cancel:" + uploadEntity.getUploadId());
        removeRequest(uploadEntity);
    }

    @Override
    public void onUploadSuccess(UploadEntity uploadEntity, UploadResult result) {
        logger.debug("post upload callback success:" + uploadEntity.getUploadId());
        uploadEntity.setStatus(UploadEntity.Status.COMPLETION);
        IUploader uploader = uploadersByUploadId.get(uploadEntity.getUploadId());
        saveImages(uploader, result);
        releaseUploader(uploader);
        removeRequest(uploadEntity);
        uploadQueue.removeUploader(uploader);
        synchronized (listeners) {
            for (UploadProgressListener listener : listeners) {
                listener.onSuccess(uploader,result);
            }
        }

        Map<String,String> map = new HashMap<>();
        String photoSourceType = uploadEntity.getPhotoSourceType();
        String contestId = String.valueOf(uploadEntity.getContestId());
        ParamFormatter.format(contestId);
        map.put(photoSourceType,contestId);
    }

    @Override
    public void onUploadFailed(UploadEntity uploadEntity, String errorCode) {
        logger.debug("post upload callback error:" + errorCode);
        IUploader uploader = uploadersByUploadId.get(uploadEntity.getUploadId());
        uploadEntity.setStatus(UploadEntity.Status.ERROR);
        uploadEntity.setErrorCode(errorCode);
        removeRequest(uploadEntity);
        uploadQueue.markPending(uploader);
        synchronized (listeners) {
            for (UploadProgressListener listener : listeners) {
                listener.onError(uploader,errorCode);
            }
        }
        logUploadError(errorCode, uploadEntity.getContestId());
    }

    public void addListener(UploadProgressListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Caches a medium image under result.photoMedium and a small one under result.photoUri. An
     * existing temp cache file is copied when there is one; otherwise the image is decoded from
     * the entity's URI. Any exception is printed and swallowed, so the success path goes on even
     * when caching fails.
     */
    public void saveImages(IUploader uploader,UploadResult result) {
        try {
            Bitmap srcBmp = null;
            UploadEntity uploadEntity = uploader.getUploadEntity();

            String originalUri = uploadEntity.getFileEntity().getMediumTempUri();
            File originCacheFile = UilFileCacheProxy.getCachedFile(originalUri);
            if (TextUtils.isEmpty(originalUri) || originCacheFile == null || !originCacheFile.exists()) {
                // Decoded within 640 by 960 bounds. srcBmp is kept so the small image can be
                // scaled from it rather than decoded again.
                srcBmp = BitmapDecodeUtils.decode(context, uploadEntity.getUri(), 640, 960);
                UilFileCacheProxy.cacheImage(result.photoMedium, srcBmp);
                logger.debug("medium bitmap size:" + srcBmp.getWidth() + "x" + srcBmp.getHeight());
            } else {
                logger.debug("medium image is already exsits just copy file");
                File cacheFile = UilFileCacheProxy.cacheImage(result.photoMedium, originCacheFile, null);
                boolean copyResult = cacheFile != null && cacheFile.exists();
                logger.debug("copy medium file result:" + copyResult);
            }

            originalUri = uploadEntity.getFileEntity().getSmallTempUri();
            originCacheFile = UilFileCacheProxy.getCachedFile(originalUri);
            if (TextUtils.isEmpty(originalUri) || originCacheFile == null || !originCacheFile.exists()) {
                //generate the small image
                Bitmap smallBmp;
                if (srcBmp != null) {
                    // Scales the already decoded medium bitmap to fit within 300 by 300, keeping
                    // its aspect ratio.
                    smallBmp = BitmapUtils.resizeBitmap(srcBmp, 300, 300, BitmapUtils.ResizeMode.ASPECT_FIT);
                } else {
                    smallBmp = BitmapDecodeUtils.decode(context, uploadEntity.getUri(), 300, 300);
                }
                logger.debug("smallBitmap bitmap size:" + smallBmp.getWidth() + "x" + smallBmp.getHeight());
                UilFileCacheProxy.cacheImage(result.photoUri, smallBmp);
                if (smallBmp != null && !smallBmp.isRecycled()) {
                    smallBmp.recycle();
                }
            } else {
                logger.debug("small image is already exsits just copy file");
                File cacheFile = UilFileCacheProxy.cacheImage(result.photoUri, originCacheFile, null);
                boolean copyResult = cacheFile != null && cacheFile.exists();
                logger.debug("copy small file result:" + copyResult);
            }

            // Recycled only after the small image, which may have been derived from it, has been
            // produced.
            if (srcBmp != null && !srcBmp.isRecycled()) {
                srcBmp.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every uploader is aborted with the code. Only uploads that already have a post in flight
     * also go through onUploadFailed, which marks them pending and notifies listeners.
     */
    public void cancelAll(String errorCode) {
        synchronized (uploadersByUploadId) {
            Set<String> entityKeys = uploadersByUploadId.keySet();
            for (String key : entityKeys) {
                IUploader uploader = uploadersByUploadId.get(key);
                UploadEntity entity = uploader.getUploadEntity();
                uploader.abort(errorCode);
                Request request = requests.get(key);
                if (request != null) {
                    request.cancel();
                    onUploadFailed(entity, errorCode);
                    logger.debug("request cancel post callback:" + key);
                }
            }
        }
    }

    /**
     * The id must be registered, or getUploader-style lookup yields null here. If the file already
     * reached storage (COMPLETED), the transfer is skipped and the entity is posted right away.
     */
    public void retryUpload(String uploadId, Context context) {
        IUploader uploader = uploadersByUploadId.get(uploadId);
        UploadEntity entity = uploader.getUploadEntity();
        entity.setStatus(UploadEntity.Status.PRE_UPLOAD);
        entity.setErrorCode(null);
        for (UploadProgressListener listener : listeners) {
            if (listener instanceof UploadStatusListener) {
                ((UploadStatusListener) listener).onUploadAdded(uploader);
            }
        }
        uploadQueue.markUploading(uploader);
        if (uploader.getStatus() == ITransfer.Status.COMPLETED) {
            onUploadCompleted(uploader);
            logger.debug("file:" + uploader.getUploadFileKey() + "was already upload,just post to own server");
        } else {
            TransferService.startUpload(context, uploadId);
        }
    }

    /**
     * The null check covers pendingEntities not being final. Posting runs at once for any restored
     * id whose transfer has already completed.
     */
    public void restoreEntities(Map<String,UploadEntity> pendingEntities) {
        if (this.pendingEntities == null) {
            this.pendingEntities = new HashMap<>();
        }
        this.pendingEntities.putAll(pendingEntities);
        submitPendingPosts();
    }

    public int getPendingCount() {
        return uploadQueue.getState();
    }

    /**
     * Returns 0 for an id with no progress recorded yet.
     */
    public int getProgress(String uploadId) {
        Integer progress = progressByUploadId.get(uploadId);
        return progress != null ? progress : 0;
    }

    public void removeObserver(UploadStateListener listener) {
        uploadQueue.removeStateListener(listener);
    }

    public void removeListener(UploadProgressListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public IUploader getUploader(String uploadId) {
        synchronized (uploadersByUploadId) {
            return uploadersByUploadId.get(uploadId);
        }
    }

    /**
     * An unknown id is ignored. Listeners hear of the removal before the uploader is aborted and
     * dropped from every index. onUploadCancelled runs only when a post was in flight.
     */
    public void cancelUpload(String uploadId) {
        IUploader uploader = uploadersByUploadId.get(uploadId);
        if (uploader != null) {
            for (UploadProgressListener listener : listeners) {
                if (listener instanceof UploadStatusListener) {
                    ((UploadStatusListener) listener).onUploadRemoved(uploader);
                }
            }
            synchronized (uploadersByUploadId) {
                uploader.abort(null);
                releaseUploader(uploader);
                List<IUploader> contestUploads = uploadersByContest.get(uploader.getUploadEntity().getContestId());
                if (contestUploads != null) {
                    contestUploads.remove(uploader);
                }
                uploadQueue.removeUploader(uploader);
                Request request = requests.get(uploadId);
                if (request != null) {
                    logger.debug("request cancel post callback:" + uploadId);
                    request.cancel();
                    onUploadCancelled(uploader.getUploadEntity());
                }
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        try {
            sessionListener.unregister(context);
        } catch (Exception e) {
        }
    }

    @Override
    public void onProgressChanged(TransferModelBase transferModel, ProgressEvent event) {
        IUploader uploader = (IUploader) transferModel;
        int eventCode = event.getEventCode();
        if (eventCode == 4) {
            onUploadCompleted(uploader);
        } else if (eventCode == 8) {
            String errorCode;
            if (event instanceof FProgressEvent) {
                errorCode = ((FProgressEvent) event).getErrorCode();
            } else {
                errorCode = "1000";
            }
            handleUploadError(uploader,errorCode);
        } else if (eventCode == 16) {
            String errorCode;
            if (event instanceof FProgressEvent) {
                errorCode = ((FProgressEvent) event).getErrorCode();
                if (TextUtils.isEmpty(errorCode)) {
                    return;
                }
            } else {
                return;
            }
            handleUploadError(uploader,errorCode);
        } else {
            // Progress is only sent when it rises. For example, with 40 stored, an event at 35 is
            // skipped and an event at 55 is sent and stored.
            Integer currentProgress = progressByUploadId.get(uploader.getTransferId());
            int progress = uploader.getProgress();
            if (currentProgress == null || currentProgress < progress) {
                notifyProgress(uploader,progress);
                progressByUploadId.put(uploader.getTransferId(),progress);
            }
            logger.debug("onUploadProgress:" + uploader.getTransferId() + ",progress:" + progress);
        }
    }

    /**
     * addUpload and retryUpload call onUploadAdded, and cancelUpload calls onUploadRemoved. Only
     * listeners that implement this interface get these calls.
     */
    public interface UploadStatusListener extends UploadProgressListener {
        void onUploadRemoved(IUploader uploader);
        void onUploadAdded(IUploader uploader);
    }

    public interface UploadProgressListener {
        void onProgress(IUploader uploader , int progress);
        void onSuccess(IUploader uploader , UploadResult result);
        void onError(IUploader uploader , String errorCode);
    }
}
