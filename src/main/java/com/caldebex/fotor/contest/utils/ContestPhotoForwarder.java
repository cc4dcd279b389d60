/*
 * Forwards a contest photo for the logged-in user. It first makes sure a session exists, then
 * sends the photo id with the session's access token through ApiRequests.submitPhotoFlag while a
 * progress dialog is shown. The result is reported as a toast: success, duplicate forward or
 * failure.
 */
package com.caldebex.fotor.contest.utils;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountSessionUtils;
import com.tradplus.ads.ProgressDialogHelper;
import com.caldebex.fotor.request.ApiRequests;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiClient;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.photoeffectstudio.R;

public class ContestPhotoForwarder {

    private final FragmentActivity activity;
    private final ProgressDialogHelper loadingDialog;

    public ContestPhotoForwarder(FragmentActivity activity) {
        this.activity = activity;

        loadingDialog = new ProgressDialogHelper(activity);
    }

    public void forwardPhoto(final int photoId) {
        AccountSessionUtils.ensureLogin(activity, new AccountSessionUtils.SessionReadyCallback() {

            @Override
            public void onSessionReady() {
                // Non-cancelable, so the dialog stays until a response callback dismisses it; both
                // callbacks dismiss it before showing their toast.
                loadingDialog.showProgress().setCancelable(false);

                // Runs only inside onSessionReady, after ensureLogin, so an active session with an
                // access token is expected here.
                String sessionToken = Session.getActiveSession().getAccessToken().access_token;
                ApiRequests.submitPhotoFlag(activity, sessionToken, photoId, new ApiClient.ResponseCallback<SimpleModel>() {

                    @Override
                    public void onSuccessed(SimpleModel model) {
                        loadingDialog.dismissProgress();

                        AccountAlertUtils.showToast((Context) activity, R.string.con_photo_forward_success);
                    }

                    @Override
                    public void onFailure(String responseString) {
                        loadingDialog.dismissProgress();
                        // A response that ResponseCodes.isCode118 matches is shown as a duplicate
                        // forward; every other failure gets the generic failure message.
                        if(ResponseCodes.isCode118(responseString)) {
                            AccountAlertUtils.showToast((Context) activity, R.string.con_photo_duplicate_forward);
                        } else {
                            AccountAlertUtils.showToast((Context) activity, R.string.con_photo_forward_failure);
                        }
                    }
                });
            }
        });

    }
}
