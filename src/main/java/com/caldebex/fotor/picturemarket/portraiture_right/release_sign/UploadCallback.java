/*
 * After login is ensured, starts two uploads, the signature file and the camera photo, each with
 * its own callback that writes the result back into the presenter.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;

import java.io.File;

class UploadCallback implements AccountSessionUtils.SessionReadyCallback {
    final ProfileCheckCallback profileCheck;

    UploadCallback(ProfileCheckCallback profileCheck) {
        this.profileCheck = profileCheck;
    }

    @Override
    public void onSessionReady() {
        ApiRequests.uploadPhotoFile(
                new File(profileCheck.presenter.releaseEntity.mSignatureFilePath), Session.tryToGetAccessToken()
                , new SignatureUploadCallback(this));
        // Started without waiting for the first request, so the two callbacks can arrive in either
        // order.
        ApiRequests.uploadPhotoFile(
                new File(profileCheck.presenter.cameraPath), Session.tryToGetAccessToken()
                , new ImageUploadCallback(this));
    }
}
