/*
 * Starts the release submission once the session is ready: it shows upload progress, then calls
 * ensureLogin with an UploadCallback that holds this object, so later callbacks can reach the
 * presenter and activity.
 */
package com.caldebex.fotor.picturemarket.portraiture_right.release_sign;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.utils.AccountSessionUtils;

class ProfileCheckCallback implements AccountSessionUtils.SessionReadyCallback {
    final ModelReleaseSignPresenter presenter;
    final Activity activity;

    ProfileCheckCallback(ModelReleaseSignPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSessionReady() {
        presenter.view.showUploadProgress();
        // The cast requires the activity given to the constructor to be a FragmentActivity.
        AccountSessionUtils.ensureLogin((FragmentActivity) activity, new UploadCallback(this));
    }
}
