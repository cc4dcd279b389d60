/*
 * Runs upload requests on the IntentService worker thread. startUpload builds an intent carrying
 * the upload action and the upload id and starts the service. onHandleIntent then looks the id up
 * through UploadTaskManager and calls upload on the uploader it returns.
 */
package com.caldebex.fotor.contest.upload.s3;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class TransferService extends IntentService {

	private final static String TAG = TransferService.class.getSimpleName();

	private static String UPLOAD_ACTION = "com.caldebex.fotor.contest.uploadservice.action.UPLOAD";

	private static final String EXTRA_UPLOAD_ID = "extra_upload_id";

	public TransferService() {
		// IntentService uses this name for its worker thread.
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final String action = intent.getAction();
		// Intents with any other action are ignored.
		if (getUploadAction().equals(action)) {
			String uploadId = intent.getStringExtra(EXTRA_UPLOAD_ID);
			UploadTaskManager.getInstance().getUploader(uploadId).upload();
		}
	}

	public static String getUploadAction() {
		return UPLOAD_ACTION;
	}

	/**
	 * 启动上传服务
	 * @param context Context
	 * @param uploadId 上传文件的 id
	 */
	public static void startUpload(Context context, String uploadId) {
		Intent intent = new Intent(context, TransferService.class);
		intent.setAction(TransferService.getUploadAction());
		intent.putExtra(EXTRA_UPLOAD_ID, uploadId);
		context.startService(intent);
	}

}
