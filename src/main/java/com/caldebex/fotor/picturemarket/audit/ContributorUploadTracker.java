/*
 * Follows one batch of uploads that startTracking hands it, records a state per transfer id from
 * UploadManager2 events, and submits the finished work once all of them are uploaded. Events for
 * ids outside the pending map are ignored. When a tracked upload succeeds and every recorded state
 * is 3, the collected results' photoMedium values are joined with semicolons and sent with the
 * work title through ApiRequests.submitWorkInfo. After that the states read 4 on success or 2 on
 * failure, and the batch is cleared. Certain session events also clear the batch and mark it
 * failed, and allUploadsFailed lets callers read the outcome.
 */
package com.caldebex.fotor.picturemarket.audit;

import android.content.Context;

import com.caldebex.fotor.contest.upload.UploadManager2;
import com.caldebex.fotor.contest.upload.UploadResult;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.s3.models.IUploader;
import com.caldebex.fotor.log.LoggerFactory;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.account.SessionChangeReceiver;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotor.api.SimpleModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提交作者身份审核时，对相关信息的上传提交跟踪类
 */
public class ContributorUploadTracker implements UploadManager2.UploadStatusListener {

    /**
     * Single shared instance, created lazily under the class lock in getInstance.
     */
    private static ContributorUploadTracker instance;
    private static LoggerFactory.Logger logger = LoggerFactory.createLogger(ContributorUploadTracker.class.getSimpleName(),
            LoggerFactory.LoggerType.CONSOLE);

    /**
     * Taken from whichever context is passed to the first getInstance call; later calls ignore
     * their argument.
     */
    private Context appContext;

    public static ContributorUploadTracker getInstance(Context context) {
        synchronized (ContributorUploadTracker.class) {
            if (instance == null) {
                instance = new ContributorUploadTracker(context);
            }
            return instance;
        }
    }

    /**
     * Registers the session receiver and adds itself to UploadManager2; nothing in this class
     * undoes either, so the singleton keeps listening for the life of the process.
     */
    private ContributorUploadTracker(Context context) {
        this.appContext = context.getApplicationContext();
        transferStates = new HashMap<>();
        pendingUploads = new HashMap<>();
        uploadResults = new ArrayList<>();

        // sessionListener is a field initializer, so it is already assigned when the constructor
        // body runs.
        sessionListener.register(appContext);
        UploadManager2.getInstance().addListener(this);
    }

    private SessionChangeReceiver sessionListener = new SessionChangeReceiver() {
        @Override
        public void onSessionChanged(Session session, int eventType) {
            // For event types 5, 0 and 1 the pending batch and results are dropped and every
            // recorded state becomes 2, so allUploadsFailed then returns true; other event types
            // are ignored.
            switch (eventType) {
                case 5:
                case 0:
                case 1:
                    reset();
                    setAllStates(2);
                    break;
            }
        }
    };

    // transfer states: 0 waiting, 1 running, 2 failed, 3 uploaded, 4 work data submitted
    private Map<String, Integer> transferStates;
    /**
     * Uploads of the current batch keyed by transfer id; only ids present here get their events
     * recorded.
     */
    private Map<String, UploadEntity> pendingUploads;
    /**
     * Results of successful uploads in arrival order, which sets the order of media in the
     * submitted string.
     */
    private List<UploadResult> uploadResults;
    private String workTitle;

    private void setAllStates(int state) {
        for (Map.Entry<String, Integer> entry : transferStates.entrySet()) {
            entry.setValue(state);
        }
    }

    /**
     * An open session is needed for the access token; without one the batch counts as failed
     * straight away.
     */
    private void submitWork() {
        if (Session.isSessionOpend()) {
            Session session = Session.getActiveSession();
            String accessToken = session.getAccessToken().access_token;
            ApiRequests.submitWorkInfo(appContext, accessToken, joinPhotoMedia(), workTitle, new ApiClient.ResponseCallback<SimpleModel>() {
                @Override
                public void onSuccessed(SimpleModel resultModel) {
                    // States are set before reset; reset leaves transferStates in place, so later
                    // allUploadsFailed calls see the 4s and return false.
                    setAllStates(4);
                    reset();
                    logger.debug("add contributor work data success.");
                }

                @Override
                public void onFailure(String errMsg) {
                    setAllStates(2);
                    reset();
                    logger.error("add contributor work data error.");
                }
            });
        } else {
            setAllStates(2);
            reset();
        }
    }

    private boolean allUploadsDone() {
        if (transferStates == null && transferStates.size() <= 0) {
            return false;
        }

        // A single state other than 3 (waiting, running or failed) keeps the batch from being
        // submitted.
        for (String transferId : transferStates.keySet()) {
            if (transferStates.get(transferId) != 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * Example: results with media a, b and c give "a;b;c"; no results give an empty string.
     */
    private String joinPhotoMedia() {
        if (uploadResults != null && uploadResults.size() > 0) {
            StringBuilder workBuilder = new StringBuilder();
            for (int i = 0; i < uploadResults.size(); i++) {
                if (i != (uploadResults.size() - 1)) {
                    workBuilder.append(uploadResults.get(i).photoMedium).append(";");
                } else {
                    workBuilder.append(uploadResults.get(i).photoMedium);
                }
            }
            return workBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Clears results and pending uploads but keeps transferStates, so the last outcome stays
     * readable through allUploadsFailed.
     */
    private void reset() {
        uploadResults.clear();
        pendingUploads.clear();
    }

    /* -- implements the UploadStatusListener -- */

    @Override
    public void onUploadAdded(IUploader uploader) {
        // A tracked upload gets state 0 when the manager adds it.
        String transferId = uploader.getTransferId();
        if (pendingUploads.get(transferId) != null) {
            transferStates.put(transferId, 0);
        }
    }

    @Override
    public void onUploadRemoved(IUploader uploader) {
        // Removing a tracked upload drops the whole batch, states included, so allUploadsFailed
        // then returns true.
        if (pendingUploads.get(uploader.getTransferId()) == null) {
            return;
        }
        reset();
        transferStates.clear();
    }

    @Override
    public void onProgress(IUploader uploader, int progress) {
        String transferId = uploader.getTransferId();
        final UploadEntity uploadEntity = pendingUploads.get(transferId);
        if (uploadEntity != null) {
            transferStates.put(transferId, 1);
        }
    }

    @Override
    public void onSuccess(IUploader uploader, UploadResult result) {
        String transferId = uploader.getTransferId();
        final UploadEntity uploadEntity = pendingUploads.get(transferId);
        if (uploadEntity != null) {
            // Example: with two tracked ids, the first success leaves the other at 0 or 1, so
            // nothing is submitted; the second success makes both 3 and triggers submitWork.
            transferStates.put(transferId, 3);
            uploadResults.add(result);
            if (allUploadsDone()) {
                submitWork();
                logger.debug("upload completion.");
            }
        }
    }

    @Override
    public void onError(IUploader uploader, String errorCode) {
        String transferId = uploader.getTransferId();
        UploadEntity uploadEntity = pendingUploads.get(transferId);
        if (uploadEntity != null) {
            // A failure only records state 2 and keeps the batch, so allUploadsDone stays false
            // and nothing is submitted unless the same transfer id later succeeds.
            transferStates.put(transferId, 2);
            logger.error("upload error " + "errorCode: " + errorCode);
        }
    }

    /**
     * 指定需要跟踪的文件上传列表
     *
     * @param uploads 文件上传列表
     * @param title   作品标题
     */
    public void startTracking(Map<String, UploadEntity> uploads, String title) {
        // A null or empty map leaves the previous batch and its states untouched.
        if (uploads == null || uploads.size() <= 0) {
            return;
        }
        workTitle = title;
        uploadResults.clear();
        // Old states are cleared so ids from an earlier batch cannot hold back or count against
        // the new one.
        transferStates.clear();
        pendingUploads.clear();
        pendingUploads.putAll(uploads);
    }

    /**
     * 判断该次的上传内容中是否有上传失败的
     *
     * @return true: 有上传失败的内容,或没有跟踪任何上传;反之false.
     */
    public boolean allUploadsFailed() {
        // Example: states {a:3, b:2} give true, {a:3, b:1} give false, and an empty map gives
        // true.
        boolean failed = true;
        if (transferStates != null && transferStates.size() > 0) {
            for (String transferId : transferStates.keySet()) {
                if (transferStates.get(transferId) == 2) {
                    return failed;
                }
            }
            return false;
        }
        return failed;
    }

}
