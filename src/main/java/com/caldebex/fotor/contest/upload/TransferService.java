/*
 * Runs uploads off the main thread: startUpload sends an intent that carries an upload id, and
 * onHandleIntent, which IntentService calls on its worker thread one intent at a time, looks up
 * the uploader and calls upload() on that thread.
 */
package com.caldebex.fotor.contest.upload;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.caldebex.fotor.contest.upload.s3.models.IUploader;

public class TransferService extends IntentService {
    private static final String TAG = TransferService.class.getSimpleName();

    public TransferService() {
        super(TAG);
    }

    public static String getUploadAction() {
        return "com.caldebex.fotor.contest.uploadservice.action.UPLOAD";
    }

    /**
     * The id travels under the key "extra_upload_id", the same key that onHandleIntent reads back.
     */
    public static void startUpload(Context context, String uploadId) {
        Intent intent = new Intent(context, TransferService.class);
        intent.setAction(getUploadAction());
        intent.putExtra("extra_upload_id", uploadId);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        if (getUploadAction().equals(action)) {
            String uploadId = intent.getStringExtra("extra_upload_id");
            // the contest page's uploads are UploadManager2's, the other screens' UploadManager's
            IUploader uploader = UploadManager2.getInstance().getUploader(uploadId);
            if (uploader == null) uploader = UploadManager.getInstance().getUploader(uploadId);
            // An id found in neither manager is dropped without any message.
            if (uploader != null) {
                uploader.upload();
            }
        }
    }
}
