/*
 * Server-driven variant of the associated-releases screen, keyed by photoId. Every load waits for
 * LoginGuard to confirm login, sends a portrait-changed notice, then fetches the photo's
 * associated releases. A successful response sets the header texts from the status remark, swaps
 * the portrait image when the server URL changes, and hands the data to bindResponse. Initial
 * load, refresh, pull-to-refresh and the return from adding a release all run the same load.
 */
package com.caldebex.fotor.picturemarket.portraiture_right;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.caldebex.fotor.picturemarket.portraiture_right.entity.AssociateRightListResponse;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ContestPhotoReceiver;
public class AssociatePortraitRightWebActivity extends BaseAssociatePortraitRightActivity {
    private void loadAssociatedRights() {
        // The request is sent only from inside the run() callback of LoginGuard.LoginTask.
        LoginGuard.runWhenLoggedIn(_this, new LoginGuard.LoginTask() {
            @Override
            public void run() {
                String token = Session.getActiveSession().getAccessToken().access_token;
                // The portrait-changed notice for photoId is sent on every load, before the
                // request is made.
                ContestPhotoReceiver.sendPortraitChanged(_this, photoId);
                // The pending request is stored in listRequest.
                listRequest = FotorApi.fetchAssociateRights(_this, token, photoId, new ApiRequests.ResponseCallback<AssociateRightListResponse>() {
                    @Override
                    public void onSuccessed(AssociateRightListResponse responseData) {
                        stopRefreshing();
                        // loadMoreEnabled is set back to true on both success and failure.
                        loadMoreEnabled = true;
                        if (responseData == null || responseData.data == null) {
                            stateLayout.setState(3);
                        } else {
                            if (!TextUtils.isEmpty(responseData.data.getImageStatusRemark())) {
                                // The remark is split on ';': the first part goes to
                                // reasonTextView, and the second goes to subReasonTextView only if
                                // it exists and is non-empty. For example, "a;b" shows "a" and
                                // "b", while "a;" shows only "a".
                                String[] remarks = responseData.data.getImageStatusRemark().split(";");
                                reasonTextView.setText(remarks[0]);
                                if (remarks.length > 1 && !TextUtils.isEmpty(remarks[1])) {
                                    subReasonTextView.setText(remarks[1]);
                                }
                            }
                            // The image is reloaded only when the server URL is non-empty and
                            // differs from the current imageUri, so repeated loads with the same
                            // URL do not redraw it.
                            if (!TextUtils.isEmpty(responseData.data.imageUrl) && !TextUtils.equals(imageUri, responseData.data.imageUrl)) {
                                imageUri = responseData.data.imageUrl;
                                loadPortraitImage();
                            }
                            bindResponse(responseData.data);
                        }
                        scrollToTop();
                    }

                    @Override
                    public void onFailure(String errorCode) {
                        stopRefreshing();
                        loadMoreEnabled = true;
                        // On login expiry a re-login starts and the method returns before any
                        // state change or toast.
                        if (ResponseCodes.isLoginExpired(errorCode)) {
                            AccountNavigator.loginWithSession(_this, Session.getActiveSession(),
                                    Session.getActiveSession().getAccessToken().access_token);
                            return;
                        }
                        if (adapter.getItemCount() < 1) {
                            stateLayout.setState(3);
                        }
                        // The error code is turned into a string resource for the toast.
                        int errorResId = ResponseCodes.getErrorStringId(_this, errorCode);
                        EToast.makeText(_this, errorResId, 0).show();
                    }
                });
            }
        });
    }





    public static void start(Context context, String uri, int photoId) {
        Intent it = new Intent(context, AssociatePortraitRightWebActivity.class);
        it.putExtra("image_uri", uri);
        it.putExtra("photoId", photoId);
        context.startActivity(it);
    }

    /**
     * createIntent sets only photoId and leaves image_uri out of the intent.
     */
    public static Intent createIntent(Context context, int photoId){
        Intent intent = new Intent(context, AssociatePortraitRightWebActivity.class);
        intent.putExtra("photoId", photoId);
        return intent;
    }
    @Override
    protected void initData() {

        // A photoId of -1 closes the screen without sending any request.
        if (photoId == -1) {
            finish();
            return;
        }
        loadAssociatedRights();
    }

    @Override
    protected void requestByIds(String permittedIds) {
        // photoId is read from the intent again here, with a default of 0 rather than -1.
        PortraitRightListActivity.startWithParams(this, false,
                getIntent().getIntExtra("photoId", 0), permittedIds, 3);
    }

    @Override
    protected void onPortraitAdded(Intent data) {
        // Any return from adding a release reloads the whole list from the server; the returned
        // intent is not read.
        loadAssociatedRights();
    }

    @Override
    protected void bindListeners() {
        // This placeholder stays until a response with a non-empty status remark replaces it.
        reasonTextView.setText("...");
    }

    @Override
    protected void refreshData() {
        loadAssociatedRights();
    }

    @Override
    public void onRefresh() {
        loadAssociatedRights();
    }


}
