/*
 * Handles the response to the signature file upload started by UploadCallback. On success it
 * stores the returned data as the model sign, marks the signature as uploaded and calls
 * uploadRelease. On failure it shows a generic error.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;

class SignatureUploadCallback implements ApiClient.ResponseCallback<SimpleModel> {
    final UploadCallback uploadCallback;

    SignatureUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    @Override
    public void onSuccessed(SimpleModel result) {
        uploadCallback.profileCheck.presenter.signatureUploaded = true;
        uploadCallback.profileCheck.presenter.releaseEntity.setModelSign(result.getData());
        // Each of the two upload callbacks calls uploadRelease on success, so it can run twice.
        // The flags record which uploads have finished.
        uploadCallback.profileCheck.presenter.uploadRelease(uploadCallback.profileCheck.activity);
    }

    @Override
    public void onFailure(String error) {
        uploadCallback.profileCheck.presenter.view.showError(ResponseCodes.getErrorMessageId(uploadCallback.profileCheck.activity, "999"));
    }
}
