/*
 * Uploads an entity's file to Qiniu storage. upload copies the content to a temp file in the cache
 * dir, builds the storage key and asks QiNiuTokenKeeper for a token. onTokenObtainSuccess then
 * hands the file, key and token to UploadManager. Progress and completion come back through
 * mUploadOptions and mCompletionHandler, which update mProgress and mStatus and forward
 * ProgressEvents to the listener. pause and abort both set mIsCanceled, which the cancellation
 * signal reports to the SDK. resume calls upload again, which reuses the same temp file.
 */
package com.caldebex.fotor.contest.upload.s3.models;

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
	private UploadEntity mUploadEntity;
	private File mFile;
	private ITransfer.Status mStatus;
	private UploadManager mQiNiuUploadManager;

	private String mQiNiuKey;
	private String mExtension;

	private int mProgress = 0;

	private boolean mIsCanceled = false;

	private static final String TAG = "QiNiuUploadModel";

	/**
	 * An OK response deletes the temp file. A non-OK result while PAUSED is dropped without
	 * notifying, because pause cancels the SDK upload through mIsCanceled. Any other non-OK
	 * result, including one after abort has set CANCELED, becomes FAILURE.
	 */
	private UpCompletionHandler mCompletionHandler = new UpCompletionHandler() {
		@Override
		public void complete(String key, ResponseInfo info, JSONObject response) {
			int eventCode;
			if (info.isOK()) {
				eventCode = ProgressEvent.COMPLETED_EVENT_CODE;
				mStatus = ITransfer.Status.COMPLETED;
				if (mFile != null) {
					mFile.delete();
					mFile = null;
				}
			} else if (mStatus == ITransfer.Status.PAUSED) {
				return;
			} else {
				eventCode = ProgressEvent.FAILED_EVENT_CODE;
				mStatus = ITransfer.Status.FAILURE;
			}

			if (mProgressListener != null) {
				// Completion events carry a byte count of 0.
				mProgressListener.onProgressChanged(QiNiuUploadModel.this, new ProgressEvent(eventCode, 0));
			}
		}
	};

	/**
	 * Only the progress handler and the cancellation signal are supplied here. The same options
	 * object is reused for every put.
	 */
	private UploadOptions mUploadOptions = new UploadOptions(null, null, false, new UpProgressHandler() {
		@Override
		public void progress(String key, double percent) {
			// The SDK reports a fraction from 0 to 1, and the cast truncates it. For example,
			// 0.457 becomes 45.
			mProgress = (int) (percent * 100);
			if (mProgressListener != null) {
				// Sends the same event code that upload sends when it starts.
				mProgressListener.onProgressChanged(QiNiuUploadModel.this, new ProgressEvent(2, 0));
			}
		}
	}, new UpCancellationSignal() {
		@Override
		public boolean isCancelled() {
			// Polled by the SDK while uploading. It becomes true after pause or abort and is reset
			// by upload.
			return mIsCanceled;
		}
	});

	protected QiNiuUploadModel(Context context, UploadEntity transferData, OnTransferProgressListener listener) {
		super(context, transferData, listener);
		// If this fails, mQiNiuUploadManager stays null and onTokenObtainSuccess reports failure
		// later.
		initUploadManager();
		mUploadEntity = transferData;
		mStatus = Status.IN_PROGRESS;
		mUploadEntity.setStatus(UploadEntity.Status.PRE_UPLOAD);
		String filePath = transferData.getFilePath(context);
		if (filePath != null) {
			mExtension = UploadUtils.getFileExtension(filePath);
		}
		// A missing path or a path without an extension falls back to jpg, which then appears in
		// both the temp file name and the key.
		if (TextUtils.isEmpty(mExtension)) {
			mExtension = "jpg";
		}
	}

	private void initUploadManager() {
		try {
			// The SDK gets a recorder that writes under the app's temporary path.
			FileRecorder fileRecorder = new FileRecorder(FotorCommonDirUtils.getTemporaryPath());
			Configuration configuration = new Configuration.Builder().recorder(fileRecorder).build();
			mQiNiuUploadManager = new UploadManager(configuration);
		} catch (IOException e) {
			Log.e(TAG, e.getMessage());
		}
	}

	private void saveTempFile() {
		try {
			// Creates a name like qiniu_upload_file_<transferId><random>.<ext>, so each transfer
			// gets its own file.
			mFile = File.createTempFile("qiniu_upload_file_" + getTransferId(), "." + mExtension, getContext().getCacheDir());
			UploadUtils.copyToFile(getContext(), mFile, mTransferData);
		} catch (Exception e) {
			Log.e(TAG, "", e);
			// On any failure mFile ends up null, so upload reports error code 1001.
			if (mFile != null) {
				mFile.delete();
				mFile = null;
			}
		}
	}

	@Override
	public void abort() {
		// Setting mIsCanceled stops an SDK upload that is already running. If the token has not
		// arrived yet, onTokenObtainSuccess returns early, since mFile is null.
		mStatus = Status.CANCELED;
		mIsCanceled = true;
		if (mFile != null) {
			mFile.delete();
		}
		mFile = null;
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
	public void onTokenObtainFailed(String errorMessage) {
		// Token 获取失败
		mStatus = Status.FAILURE;
		// The keeper's error message is passed to the listener as the event's error code.
		if (mProgressListener != null) {
			mProgressListener.onProgressChanged(this, new FProgressEvent(ProgressEvent.FAILED_EVENT_CODE, 0, errorMessage));
		}
	}

	@Override
	public void onTokenObtainSuccess(String token) {
		// A pause or abort that happened while the token was being fetched makes this callback do
		// nothing.
		if (mIsCanceled || mFile == null) {
			return;
		}
		if (mQiNiuUploadManager == null) {
			mStatus = Status.FAILURE;
			if (mProgressListener != null) {
				mProgressListener.onProgressChanged(this, new ProgressEvent(ProgressEvent.FAILED_EVENT_CODE, 0));
			}
			return;
		}
		mQiNiuUploadManager.put(mFile, mQiNiuKey, token, mCompletionHandler, mUploadOptions);
	}

	@Override
	public void pause() {
		// Only a running transfer can be paused. The temp file is kept so that resume can upload
		// it again.
		if (mStatus == Status.IN_PROGRESS) {
			mStatus = Status.PAUSED;
			mIsCanceled = true;
		}
	}

	@Override
	public void release() {
		// Removes this model from the keeper's queue, so a pending token response will no longer
		// call it.
		QiNiuTokenKeeper.getInstance().unregisterCallback(this);
	}

	@Override
	public void resume() {
		if (mStatus == Status.PAUSED) {
			mStatus = Status.IN_PROGRESS;
			// Restarts through upload, which clears mIsCanceled and fetches a token again.
			upload();
		}
	}

	@Override
	public void upload() {
		// The temp file is created once and reused when the upload is resumed.
		if (mFile == null) {
			saveTempFile();
		}
		if (mFile != null) {
			mIsCanceled = false;
			if (mProgressListener != null) {
				mProgressListener.onProgressChanged(this, new ProgressEvent(2, 0));
			}
			// For example, contest 12, upload id "ab-cd" and extension png give
			// "public/12/abcd.png".
			mQiNiuKey = "public/" + mUploadEntity.getContestId() + "/" + mUploadEntity.getUploadId().replaceAll("-", "") + "." + mExtension;
			QiNiuTokenKeeper.getInstance().obtainToken(mUploadEntity.getAccessToken(), this);
		} else {
			// 创建临时文件失败, 直接回调为失败
			if (mProgressListener != null) {
				// Reported directly on the caller's thread, and mStatus is left unchanged.
				mProgressListener.onProgressChanged(this, new FProgressEvent(ProgressEvent.FAILED_EVENT_CODE, 0, "1001"));
			}
		}
	}

}
