/*
 * Confirms the sale settings of a single market picture. Once the user is logged in, it sends the
 * entity from the fragment arguments to FotorApi.updateMarketPicture and reports the outcome. It
 * relies on fields inherited from BaseJoinSaleConfirmFragment: helper shows and dismisses the
 * progress, request holds the running call, viewCreated gates both callbacks and listener receives
 * the confirmation.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;

import com.caldebex.fotor.contest.utils.ContestJsonObjects;
import com.caldebex.fotor.picturemarket.entity.EditMarketPicEntity;
import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ApiRequests;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.tradplus.ads.LoginGuard;
import com.caldebex.fotor.account.utils.AccountAlertUtils;
import com.caldebex.fotor.account.utils.AccountNavigator;
import com.tradplus.ads.PhotoCacheManager;
import com.tradplus.ads.FotorApi;
import com.tradplus.ads.ContestPhotoReceiver;
public class PicSingleJoinSaleConfirmFragment extends BaseJoinSaleConfirmFragment {

    /**
     * Set in onAttach from the "join_sale_data" argument. The fragment must be given that argument
     * before it is attached, because getArguments is used without a null check.
     */
    private EditMarketPicEntity marketEntity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        marketEntity = getArguments().getParcelable("join_sale_data");
    }

    @Override
    void onConfirmClicked() {
        // The update runs only when LoginGuard lets the task run. The token is read at that moment
        // and kept in a final local.
        LoginGuard.runWhenLoggedIn(getActivity(), new LoginGuard.LoginTask() {
            @Override
            public void run() {
                // Cancelling is turned off before the request starts. Only the two callbacks below
                // dismiss the progress.
                helper.showProgressCancelable(false);
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                request = FotorApi.updateMarketPicture(getContext(), accessToken, marketEntity, new ApiRequests.ResponseCallback<ContestJsonObjects.UploadResultResponse>() {

                    @Override
                    public void onSuccessed(ContestJsonObjects.UploadResultResponse response) {
                        // Once the view is gone, the callback returns at once, leaving request and
                        // the progress untouched.
                        if (!viewCreated) return;
                        request = null;
                        helper.dismissProgress();
                        // Only a response that carries data is passed to PhotoCacheManager and ContestPhotoReceiver. The listener
                        // is told about the confirmation either way.
                        if (response.data != null) {
                            new PhotoCacheManager("").savePhoto(getContext(), response.data);
                            ContestPhotoReceiver.sendPhotoModified(getContext(), response.data);
                        }
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // Same view guard as the success path, checked before any state changes.
                        if (!viewCreated) return;
                        request = null;
                        helper.dismissProgress();
                        // An expired login goes to AccountNavigator.loginWithSession with the token that was sent. Any other
                        // error text is passed to AccountAlertUtils.showErrorToast.
                        if (ResponseCodes.isLoginExpired(error)) {
                            Session session = Session.getActiveSession();
                            AccountNavigator.loginWithSession(getActivity(), session, accessToken);
                        } else {
                            AccountAlertUtils.showErrorToast(getActivity(), error);
                        }
                    }
                });
            }
        });
    }

}
