/*
 * Uploads an entity's file to S3. upload copies the content to a temp file in the cache dir,
 * builds the key public/<contestId>/<uploadId without dashes>.<ext> and starts an Upload on the
 * transfer manager, registering this model as its progress listener. progressChanged updates
 * mStatus, deletes the temp file once the upload completes and posts each event to the listener on
 * the main thread. pause keeps a PersistableUpload, so resume can continue through resumeUpload;
 * without one, resume starts over by calling upload.
 */
package com.caldebex.fotor.contest.upload.s3.models;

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

public class S3UploadModel extends S3TransferModel implements ProgressListener, IUploader {

	private final static String TAG = "S3UploadModel";

	private Upload mUpload;

	private File mFile;
	private ITransfer.Status mStatus;

	private PersistableUpload mPersistableUpload;

	private String mAmazonKey;
	private String mExtension;

	private UploadEntity mUploadEntity;

	public S3UploadModel(Context context, UploadEntity transferData, TransferManager transferManager, OnTransferProgressListener listener) {
		super(context, transferData, transferManager, listener);
		mUploadEntity = transferData;
		mStatus = Status.IN_PROGRESS;
		mUploadEntity.setStatus(UploadEntity.Status.PRE_UPLOAD);
		String filePath = transferData.getFilePath(context);
		if (filePath != null) {
			mExtension = UploadUtils.getFileExtension(filePath);
		}
		// A missing path or a path without an extension falls back to jpg.
		if (TextUtils.isEmpty(mExtension)) {
			mExtension = "jpg";
		}
	}

	private void saveTempFile() {
		try {
			// Creates a name like s3_upload_file_<transferId><random>.<ext> inside the cache dir.
			mFile = File.createTempFile("s3_upload_file_" + getTransferId(), "." + mExtension, getContext().getCacheDir());
			UploadUtils.copyToFile(getContext(), mFile, mTransferData);
		} catch (Exception e) {
			Log.e(TAG, "", e);
			if (mFile != null) {
				mFile.delete();
				mFile = null;
			}
		}
	}

	@Override
	public void abort() {
		// Before any upload has started this does nothing, and the status stays as it was.
		if (mUpload != null) {
			mStatus = ITransfer.Status.CANCELED;
			mUpload.abort();
			if (mFile != null) {
				mFile.delete();
			}
			mFile = null;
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

	/**
	 * Wraps upload so it can be handed to an executor or a Handler.
	 */
	public Runnable getUploadRunnable() {
		return new Runnable() {
			@Override
			public void run() {
				upload();
			}
		};
	}

	@Override
	public void pause() {
		if (mStatus == ITransfer.Status.IN_PROGRESS) {
			// A pause before the Upload exists is ignored. In that case resume would find no
			// PersistableUpload and would call upload.
			if (mUpload != null) {
				// The status is set before pausing; if pause throws, the upload keeps running, so
				// it stays in progress.
				mStatus = ITransfer.Status.PAUSED;
				/* Pause the upload but keep its temporary state */
				try {
					// The returned state is what resumeUpload needs to continue the transfer
					// later.
					mPersistableUpload = mUpload.pause();
				} catch (PauseException e) {
					Log.d(TAG, "", e);
					mStatus = ITransfer.Status.IN_PROGRESS;
				}
			}
		}
	}

	@Override
	public void progressChanged(final ProgressEvent event) {
		// The status is updated on the SDK's callback thread before the event is posted, so the
		// listener already sees the new status.
		if (event.getEventCode() == ProgressEvent.COMPLETED_EVENT_CODE) {
			mStatus = ITransfer.Status.COMPLETED;
			if (mFile != null) {
				mFile.delete();
				mFile = null;
			}
		} else if (event.getEventCode() == ProgressEvent.FAILED_EVENT_CODE) {
			mStatus = ITransfer.Status.FAILURE;
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mProgressListener != null) {
					mProgressListener.onProgressChanged(S3UploadModel.this, event);
				}
			}
		});
	}

	@Override
	public void resume() {
		if (mStatus == ITransfer.Status.PAUSED) {
			mStatus = ITransfer.Status.IN_PROGRESS;
			if (mPersistableUpload != null) {
				// resumeUpload returns a new Upload object, so the progress listener has to be
				// added to it again.
				mUpload = getTransferManager().resumeUpload(mPersistableUpload);
				mUpload.addProgressListener(this);
				mPersistableUpload = null;
			} else {
				upload();
			}
		}
	}

	@Override
	public void upload() {
		if (mFile == null) {
			saveTempFile();
		}
		if (mFile != null) {
			try {
				// For example, contest 12, upload id "ab-cd" and extension png give
				// "public/12/abcd.png".
				mAmazonKey = "public/" + mUploadEntity.getContestId() + "/" + mUploadEntity.getUploadId().replaceAll("-", "") + "." + mExtension;
				mUpload = getTransferManager().upload("fotor.contest.img.private".toLowerCase(Locale.US), mAmazonKey, mFile);
				mUpload.addProgressListener(this);
			} catch (Exception e) {
				Log.e(TAG, "", e);
				// Routed through progressChanged, so mStatus becomes FAILURE and the event reaches
				// the listener on the main thread.
				progressChanged(new FProgressEvent(ProgressEvent.FAILED_EVENT_CODE, 0, "1001"));
			}
		} else {
			// 创建临时文件失败, 直接回调为失败
			if (mProgressListener != null) {
				// Unlike the catch above, this calls the listener directly on the caller's thread
				// and does not change mStatus.
				mProgressListener.onProgressChanged(this, new FProgressEvent(ProgressEvent.FAILED_EVENT_CODE, 0, "1001"));
			}
		}

	}
}
