/*
 * Wraps one photo-file upload request and records its outcome. AuditUploader polls isSuccess and
 * receives results through UploadCallback.
 */
package com.caldebex.fotor.picturemarket.audit.upload;

import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotor.api.SimpleModel;

import java.io.File;

import okhttp3.Call;

public class PhotoUploadTask {
    private Call call;
    private String token;
    private File file;
    /**
     * 0 while pending or not yet started, 1 after success, 2 after failure.
     */
    private int status = 0;
    private UploadCallback callback;
    private int uploadType;

    public PhotoUploadTask(String token, File file, int uploadType) {
        this.token = token;
        this.file = file;
        this.uploadType = uploadType;
    }

    /**
     * Does nothing before start or after the request has finished, because call is cleared on
     * either result.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    boolean isSuccess() {
        return status == 1;
    }

    public void start() {
        // Resets status so that a restarted task counts as unfinished until its new result
        // arrives.
        this.status = 0;
        call = ApiRequests.uploadPhotoFile(file, token, new ApiClient.ResponseCallback<SimpleModel>() {
            @Override
            public void onSuccessed(SimpleModel data) {
                call = null;
                status = 1;
                if (callback != null) {
                    // The response's data string is passed on as the uploaded file's URL, together
                    // with this task's type and token.
                    callback.onUploadSuccess(data.getData(), uploadType, token);
                }
            }

            @Override
            public void onFailure(String error) {
                call = null;
                status = 2;
                if (callback != null) {
                    callback.onUploadFailure(error, token);
                }
            }
        });
    }

    interface UploadCallback {
        void onUploadSuccess(String url, int uploadType, String accessToken);

        void onUploadFailure(String errorMsg, String accessToken);
    }
}
