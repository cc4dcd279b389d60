/*
 * Uploads one entity's file to an S3 bucket through the TransferManager and follows it as the
 * upload's ProgressListener. upload copies the source into a temporary cache file, derives the key
 * and starts the transfer; progressChanged maps SDK event codes onto mStatus, deletes the
 * temporary file on completion and forwards each event to this model's listener. pause stores a
 * PersistableUpload that resume continues from, falling back to a fresh upload when none was kept,
 * and abort cancels the transfer and reports the caller's error code.
 */
package com.caldebex.fotor.contest.upload.models;

import com.caldebex.fotor.contest.upload.s3.models.FProgressEvent;

import com.caldebex.fotor.contest.upload.s3.models.ITransfer;

import com.caldebex.fotor.contest.upload.s3.models.IUploader;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.event.ProgressListener;
import com.amazonaws.mobileconnectors.s3.transfermanager.PersistableUpload;
import com.amazonaws.mobileconnectors.s3.transfermanager.Transfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.mobileconnectors.s3.transfermanager.Upload;
import com.amazonaws.mobileconnectors.s3.transfermanager.exception.PauseException;
import com.caldebex.fotor.contest.upload.entity.UploadEntity;
import com.caldebex.fotor.contest.upload.UploadUtils;

import java.io.File;
import java.util.Locale;

public class S3UploadModel extends S3TransferModel implements IUploader, ProgressListener {

    private static final String TAG = "S3UploadModel";

    private UploadEntity mUploadEntity;
    private Upload mUpload;
    private String mAmazonKey;
    private volatile ITransfer.Status mStatus;
    private PersistableUpload mPersistableUpload;
    private File mFile;
    private String mAbortErrorCode;
    private String mExtension;

    public S3UploadModel(Context context, UploadEntity entity, TransferManager manager, OnTransferProgressListener listener) {
        super(context, entity, manager, listener);
        mUploadEntity = entity;
        mUploadEntity.setStatus(UploadEntity.Status.PRE_UPLOAD);
        mStatus = Status.IN_PROGRESS;
        // When the path is null or yields an empty extension, jpg is used; the extension names
        // both the temporary file and the key.
        String originalPath = entity.getFilePath(context);
        if (originalPath != null) {
            mExtension = UploadUtils.getFileExtension(originalPath);
        }
        if (TextUtils.isEmpty(mExtension)) {
            mExtension = "jpg";
        }
    }

    private void removeProgressListener() {
        if (mUpload != null) {
            mUpload.removeProgressListener(this);
        }
    }

    private File saveTempFile() {
        return saveTempFile("s3_upload_file_" + getTransferId(), "." + mExtension, getContext().getCacheDir());
    }

    @Override
    public void abort(String erroCode) {
        synchronized (mActionLock) {
            // Abort needs a started upload and an active or paused status, or nothing happens. The
            // listener is removed before mUpload.abort, and the code is stored in mAbortErrorCode
            // so that a code-16 event still reaching progressChanged carries it too.
            if (mUpload != null) {
                if (mStatus == Status.IN_PROGRESS || mStatus == Status.PAUSED) {
                    mStatus = Status.CANCELED;
                    mAbortErrorCode = erroCode;
                    removeProgressListener();
                    mUpload.abort();
                    if (mFile != null) {
                        mFile.delete();
                    }
                    mFile = null;
                    postProgressChanged(this, new FProgressEvent(16, 0, mAbortErrorCode));
                }
            }
        }
    }

    @Override
    public Status getStatus() {
        return mStatus;
    }

    @Override
    public Transfer getTransfer() {
        return mUpload;
    }

    @Override
    public UploadEntity getUploadEntity() {
        return mUploadEntity;
    }

    @Override
    public String getUploadFileKey() {
        return mAmazonKey;
    }

    @Override
    public void pause() {
        // Detaches before pausing so no events arrive while paused. If pause throws, the upload
        // keeps running, so it is listened to again and stays in progress.
        if (mStatus == Status.IN_PROGRESS && mUpload != null) {
            mStatus = Status.PAUSED;
            try {
                mUpload.removeProgressListener(S3UploadModel.this);
                mPersistableUpload = mUpload.pause();
            } catch (PauseException e) {
                Log.d(TAG, "", e);
                mStatus = Status.IN_PROGRESS;
                mUpload.addProgressListener(S3UploadModel.this);
            }
        }
    }

    @Override
    public void progressChanged(ProgressEvent event) {
        synchronized (mActionLock) {
            // Code 4 completes and deletes the temporary copy, code 8 fails and keeps it, and code
            // 16 is rebuilt with the stored abort code; other codes leave mStatus as it is and are
            // forwarded unchanged.
            if (event.getEventCode() == 4) {
                mStatus = Status.COMPLETED;
                if (mFile != null) {
                    mFile.delete();
                    mFile = null;
                }
            } else if (event.getEventCode() == 8) {
                mStatus = Status.FAILURE;
            } else if (event.getEventCode() == 16) {
                event = new FProgressEvent(16, 0, mAbortErrorCode);
            }

            // Once a terminal status is set the listener is detached, so the event handled here is
            // the last one forwarded.
            if (mStatus == Status.CANCELED || mStatus == Status.COMPLETED || mStatus == Status.FAILURE) {
                removeProgressListener();
            }
            postProgressChanged(this, event);
        }

    }

    @Override
    public void resume() {
        if (mStatus == Status.PAUSED) {
            mStatus = Status.IN_PROGRESS;
            if (mPersistableUpload != null) {
                // Continues from the state saved by pause in a new Upload object, which needs the
                // listener attached again. Clearing the saved state means the next pause stores
                // fresh state.
                mUpload = getTransferManager().resumeUpload(mPersistableUpload);
                mUpload.addProgressListener(this);
                mPersistableUpload = null;
            } else {
                // Without saved state the upload starts over from the kept temporary file.
                upload();
            }
        }
    }

    @Override
    public void upload() {
        synchronized (mActionLock) {
            mStatus = Status.IN_PROGRESS;
            // The temporary copy is made once and reused by later retries and restarts.
            if (mFile == null) {
                mFile = saveTempFile();
            }
            if (mFile != null) {
                try {
                    mAmazonKey = mUploadEntity.getUploadFileKey(mExtension);
                    // Locale.US keeps the lowercased bucket name independent of the device locale.
                    // Any exception while deriving the key or starting the transfer marks failure
                    // with code 8 and a null detail.
                    mUpload = getTransferManager().upload("sample.upload.bucket".toLowerCase(Locale.US), mAmazonKey, mFile);
                    mUpload.addProgressListener(this);
                } catch (Exception e) {
                    Log.e(TAG, "", e);
                    mStatus = Status.FAILURE;
                    postProgressChanged(S3UploadModel.this, new FProgressEvent(8, 0, null));
                }
            } else {
                mStatus = Status.FAILURE;
                // The detail "1001" is sent when no temporary file could be made.
                postProgressChanged(S3UploadModel.this, new FProgressEvent(8, 0, "1001"));
            }
        }
    }
}
