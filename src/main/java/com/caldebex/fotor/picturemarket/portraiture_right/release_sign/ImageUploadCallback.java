/*
 * Handles the response to the camera photo upload started by UploadCallback. On success it stores
 * the returned data as the release's model image, marks the image as uploaded and asks the
 * presenter to go on with the release upload. On failure it shows a generic error.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;

class ImageUploadCallback implements ApiClient.ResponseCallback<SimpleModel> {
    final UploadCallback uploadCallback;

    ImageUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccessed(SimpleModel result) {
        uploadCallback.profileCheck.presenter.imageUploaded = true;
        uploadCallback.profileCheck.presenter.releaseEntity.setModelImage(result.getData());
        uploadCallback.profileCheck.presenter.uploadRelease(uploadCallback.profileCheck.activity);
    }

    @Override
    public void onFailure(String error) {
        // The received error string is ignored, and the message is always resolved for the fixed
        // code "999".
        uploadCallback.profileCheck.presenter.view.showError(ResponseCodes.getErrorMessageId(uploadCallback.profileCheck.activity, "999"));
    }
}
