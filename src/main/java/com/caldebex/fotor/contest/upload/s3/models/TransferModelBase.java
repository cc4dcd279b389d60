/*
 * Shared base class for transfer models. It keeps the Context, TransferData and progress listener
 * given at construction and answers file name, file path and transfer id from the TransferData.
 * Subclasses report to OnTransferProgressListener, passing themselves and a ProgressEvent.
 */
package com.caldebex.fotor.contest.upload.s3.models;

import android.content.Context;

import com.amazonaws.event.ProgressEvent;
import com.caldebex.fotor.contest.upload.UploadUtils;

public abstract class TransferModelBase implements ITransfer {

	private Context mContext;
	protected TransferData mTransferData;

	/**
	 * May be null. Subclasses check it before every call.
	 */
	protected OnTransferProgressListener mProgressListener;

	protected TransferModelBase(Context context, TransferData transferData, OnTransferProgressListener listener) {
		mContext = context;
		mTransferData = transferData;
		mProgressListener = listener;
	}

	protected Context getContext() {
		return mContext;
	}

	@Override
	public String getFileName() {
		// The path is resolved again from the TransferData on every call.
		return UploadUtils.getFileName(mTransferData.getFilePath(mContext));
	}

	@Override
	public String getFilePath() {
		return mTransferData.getFilePath(mContext);
	}

	@Override
	public String getTransferId() {
		return mTransferData.getId();
	}

	public interface OnTransferProgressListener {
		void onProgressChanged(TransferModelBase model, ProgressEvent event);
	}

}
