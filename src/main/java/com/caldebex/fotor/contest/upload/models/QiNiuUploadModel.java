/*
 * Uploads one entity's file to Qiniu cloud storage. upload copies the source into a temporary
 * cache file, derives the object key and asks QiNiuTokenKeeper for a token; the token callback
 * then hands file, key and token to the Qiniu UploadManager. The SDK reports fractions through the
 * progress handler and the result through the completion handler, which set mStatus and post
 * events to the listener. pause and abort set mIsCanceled, which the cancellation signal returns
 * to the SDK, while resume runs upload again on the kept temporary file.
 */
package com.caldebex.fotor.contest.upload.models;

import com.caldebex.fotor.contest.upload.s3.models.FProgressEvent;

import com.caldebex.fotor.contest.upload.s3.models.ITransfer;

import com.caldebex.fotor.contest.upload.s3.models.IUploader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.event.ProgressEvent;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.UploadUtils;
import com.caldebex.fotorsdk.utils.FotorCommonDirUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class QiNiuUploadModel extends TransferModelBase implements IUploader, QiNiuTokenKeeper.ITokenObtainCallback {

    private static final String TAG = "QiNiuUploadModel";

    private UploadEntity mUploadEntity;
    private UploadManager mQiNiuUploadManager;
    private UploadOptions mUploadOptions;
    private UpCompletionHandler mCompletionHandler;
    private String mQiNiuKey;
    private volatile ITransfer.Status mStatus;
    private File mFile;
    private String mExtension;
    private int mProgress = 0;
    private volatile boolean mIsCanceled = false;

    protected QiNiuUploadModel(Context context, UploadEntity entity, OnTransferProgressListener listener) {
        super(context, entity, listener);
        mCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Code 4 is posted on success and 8 on failure, the same codes
                // S3UploadModel.progressChanged reads as completion and failure.
                int status = 4;
                if (info.isOK()) {
                    mStatus = Status.COMPLETED;
                    if (mFile != null) {
                        // The temporary copy is deleted only on success, so a failed upload can be
                        // retried from the same file.
                        mFile.delete();
                        mFile = null;
                    }
                } else {
                    if (info.isCancelled()) {
                        // Pause and abort already set the status; a cancelled put is not a failure.
                        return;
                    }
                    status = 8;
                    mStatus = Status.FAILURE;
                    // Status code -5 drops the cached token, so the next obtainToken fetches a new
                    // one instead of reusing it.
                    if (info.statusCode == -5) {
                        QiNiuTokenKeeper.getInstance().clearToken();
                    }
                }
                postProgressChanged(QiNiuUploadModel.this, new ProgressEvent(status, 0));
            }
        };

        mUploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                // The SDK gives a fraction, which is scaled and truncated: 0.456 becomes 45.
                mProgress = (int) (percent * 100);

                postProgressChanged(QiNiuUploadModel.this, new ProgressEvent(2, 0));
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return mIsCanceled;
            }
        });

        initUploadManager();

        mUploadEntity = entity;
        mUploadEntity.setStatus(UploadEntity.Status.PRE_UPLOAD);
        mStatus = Status.IN_PROGRESS;

        String originalPath = entity.getFilePath(context);
        if (originalPath != null) {
            mExtension = UploadUtils.getFileExtension(originalPath);
        }

        if (TextUtils.isEmpty(mExtension)) {
            mExtension = "jpg";
        }
    }

    private void initUploadManager() {
        try {
            // The recorder keeps the SDK's upload records under the temporary path. If creating it
            // throws IOException, the manager stays null and onTokenObtainSuccess then fails the
            // upload instead of putting.
            FileRecorder fileRecorder = new FileRecorder(FotorCommonDirUtils.getTemporaryPath());
            Configuration config = new Configuration.Builder().useHttps(true).recorder(fileRecorder).build();
            mQiNiuUploadManager = new UploadManager(config);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    private File saveTempFile() {
        // The temporary copy goes into the app cache directory, named from the transfer id with
        // the extension as suffix.
        return saveTempFile("qiniu_upload_file_" + getTransferId(), "." + mExtension, getContext().getCacheDir());
    }

    @Override
    public void abort(String abortErrorCode) {
        synchronized (mActionLock) {
            // Only an active or paused upload can be aborted, and a second call finds CANCELED and
            // posts nothing. Setting mIsCanceled stops a running put through the cancellation
            // signal, and its cancelled completion is ignored, so this code-16 event carrying
            // abortErrorCode is the one the listener sees.
            if (mStatus == Status.IN_PROGRESS || mStatus == Status.PAUSED) {
                mStatus = Status.CANCELED;
                mIsCanceled = true;
                if (mFile != null) {
                    mFile.delete();
                }
                mFile = null;
                postProgressChanged(this, new FProgressEvent(16, 0, abortErrorCode));
            }
        }
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    @Override
    public UploadEntity getUploadEntity() {
        return mUploadEntity;
    }

    @Override
    public String getUploadFileKey() {
        return mQiNiuKey;
    }

    @Override
    public void onTokenObtainFailed(String errorMsg) {
        // A token failure ends the upload with code 8 and carries the keeper's message as detail.
        mStatus = ITransfer.Status.FAILURE;
        postProgressChanged(this, new FProgressEvent(8, 0, errorMsg));
    }

    @Override
    public void onTokenObtainSuccess(String token) {
        // Runs on whatever thread the token keeper calls back on. When the token is still fresh,
        // that is inside obtainToken itself. Nothing is put after a pause or abort, and without
        // a manager the upload fails.
        if (mIsCanceled || mFile == null) {
            return;
        }
        if (mQiNiuUploadManager == null) {
            mStatus = Status.FAILURE;
            postProgressChanged(this, new ProgressEvent(8, 0));
            return;
        }
        mQiNiuUploadManager.put(mFile, mQiNiuKey, token,
                mCompletionHandler, mUploadOptions);
    }

    @Override
    public void pause() {
        // Only a running upload pauses. The flag stops the put through the cancellation signal,
        // while the temporary file is kept for resume.
        if (mStatus == Status.IN_PROGRESS) {
            mStatus = Status.PAUSED;
            mIsCanceled = true;
        }
    }

    @Override
    public void release() {
        synchronized (mActionLock) {
            // Detaches from the token keeper so a pending fetch no longer calls back into this
            // model.
            QiNiuTokenKeeper.getInstance().unregisterCallback(this);
        }
    }

    @Override
    public void resume() {
        if (mStatus == Status.PAUSED) {
            mStatus = Status.IN_PROGRESS;
            // Restarts through upload, which reuses mFile and gets a cached or newly fetched token
            // before putting again.
            upload();
        }
    }

    @Override
    public void upload() {
        synchronized (mActionLock) {
            // The status is set to in progress whatever it was before. mFile is copied only once
            // and is reused after a pause or a failure.
            mStatus = Status.IN_PROGRESS;
            if (mFile == null) {
                mFile = saveTempFile();
            }
            if (mFile != null) {
                // Cleared here because onTokenObtainSuccess returns early while the flag is set,
                // so a resumed upload would otherwise never be put.
                mIsCanceled = false;
                postProgressChanged(this, new ProgressEvent(2, 0));

                // The key is set before the token request because the token callback can run
                // synchronously inside obtainToken and reads mQiNiuKey.
                mQiNiuKey = mUploadEntity.getUploadFileKey(mExtension);
                QiNiuTokenKeeper.getInstance().obtainToken(mUploadEntity.getAccessToken(), this);
            } else {
                mStatus = Status.FAILURE;
                // The detail "1001" is sent when no temporary file could be made.
                postProgressChanged(this, new FProgressEvent(8, 0, "1001"));
            }
        }
    }
}
