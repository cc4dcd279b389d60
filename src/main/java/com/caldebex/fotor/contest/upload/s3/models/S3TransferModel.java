/*
 * Base class for S3 transfers. It holds a TransferManager, and when none was passed in it lazily
 * creates one for US West 2 using the app's credentials provider. It also keeps a main-thread
 * Handler that subclasses use to deliver listener callbacks. Progress is read from the subclass's
 * current Transfer. Cognito token errors are forwarded to the listener as failed events that carry
 * the error code.
 */
package com.caldebex.fotor.contest.upload.s3.models;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.event.ProgressEvent;
import com.amazonaws.mobileconnectors.s3.transfermanager.Transfer;
import com.amazonaws.mobileconnectors.s3.transfermanager.TransferManager;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.caldebex.fotor.contest.upload.cognito.FotorCognitoProvider;
import com.caldebex.fotor.contest.upload.UploadUtils;
import com.caldebex.fotor.log.LoggerFactory;

public abstract class S3TransferModel extends TransferModelBase implements FotorCognitoProvider.TokenErrorListener {

	protected Handler mHandler;

	private TransferManager mManager;

	private final static String TAG = "TransferModel";
	private static final LoggerFactory.Logger logger = LoggerFactory.createLogger(TAG, LoggerFactory.LoggerType.CONSOLE);

	protected S3TransferModel(Context context, TransferData transferData, TransferManager transferManager) {
		this(context, transferData, transferManager, null);
	}

	protected S3TransferModel(Context context, TransferData transferData, TransferManager transferManager,
	                          OnTransferProgressListener listener) {
		super(context, transferData, listener);
		mManager = transferManager;
		// Bound to the main looper, so anything posted through it, such as listener callbacks,
		// runs on the UI thread.
		mHandler = new Handler(Looper.getMainLooper());
	}

	private TransferManager getDynamicTransferManager() {
		return getUSWestTransferManager();
	}

	private TransferManager getUSWestTransferManager() {
		TransferManager manager = new TransferManager(UploadUtils.getCredentialsProvider(getContext()));
		// Registers this model to receive token errors from the identity pool config.
		UploadUtils.getIdentityPoolConfig().setTokenErrorListener(S3TransferModel.this);
		manager.getAmazonS3Client().setRegion(Region.getRegion(Regions.US_WEST_2));

		return manager;
	}

	@Override
	public int getProgress() {
		int progress = 0;
		Transfer transfer = getTransfer();
		if (transfer != null) {
			// The cast truncates, so 99.9 is reported as 99. Before any transfer exists the result
			// is 0.
			progress = (int) transfer.getProgress().getPercentTransferred();
		}
		return progress;
	}

	public abstract Transfer getTransfer();

	@Override
	public void onObtainTokenError(String errorCode) {
		if (mProgressListener != null) {
			mProgressListener.onProgressChanged(this, new FProgressEvent(ProgressEvent.FAILED_EVENT_CODE, 0, errorCode));
		}
	}

	@Override
	public void release() {

	}

	protected TransferManager getTransferManager() {
		if (mManager == null) {
			// Built only once and then reused by later upload and resume calls.
			mManager = getDynamicTransferManager();
		}
		return mManager;
	}
}
