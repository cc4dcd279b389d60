/*
 * Submits a batch of selected photo ids for sale once the user confirms. It reuses the request,
 * progress helper, listener and view flag inherited from BaseJoinSaleConfirmFragment. The ids
 * string is read once at attach and sent unchanged. Success broadcasts a market picture change and
 * notifies the listener; failure either restarts login or shows an error toast.
 */
package com.caldebex.fotor.picturemarket;

import android.content.Context;

import com.caldebex.fotorsdk.account.Session;
import com.caldebex.fotorsdk.api.ResponseCodes;
import com.caldebex.fotor.api.SimpleModel;
import com.caldebex.fotorsdk.widget.etoast2.EToast;
import com.tradplus.ads.LoginGuard;

import com.caldebex.fotor.account.utils.AccountNavigator;
import com.caldebex.fotor.request.ApiRequests;

public class PicBatchJoinSaleConfirmFragment extends BaseJoinSaleConfirmFragment {

    private String selectIds;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set before attach and carry the ids under "select_ids"; if there are
        // no arguments, getArguments returns null and this line throws.
        selectIds = getArguments().getString("select_ids");
    }

    @Override
    void onConfirmClicked() {
        // A non-null request means a submission is in flight, so repeated taps are ignored until a
        // callback clears it.
        if (request != null) {
            return;
        }
        LoginGuard.runWhenLoggedIn(getActivity(), new LoginGuard.LoginTask() {
            @Override
            public void run() {
                helper.showProgressCancelable(false);
                final String accessToken = Session.getActiveSession().getAccessToken().access_token;
                request = ApiRequests.submitPhotoIds(getContext(), accessToken, selectIds, new ApiRequests.ResponseCallback<SimpleModel>() {
                    @Override
                    public void onSuccessed(SimpleModel data) {
                        // Callbacks that arrive after the view is gone return here without
                        // touching the progress dialog or the listener.
                        if (!viewCreated) {
                            return;
                        }
                        request = null;
                        helper.dismissProgress();
                        // Other screens are told the market pictures changed before the listener
                        // reacts to the confirmation.
                        PictureChangeReceiver.sendMarketPictureChange(getContext());
                        if (null != listener) {
                            listener.onConfirm();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        if (!viewCreated) {
                            return;
                        }
                        request = null;
                        helper.dismissProgress();
                        // An expired login sends the user back to sign in with the current session
                        // and token; any other error is mapped to a string resource and shown in a
                        // toast.
                        if (ResponseCodes.isLoginExpired(errorMessage)) {
                            AccountNavigator.loginWithSession(getActivity(), Session.getActiveSession(), accessToken);
                        } else {
                            int errResId = ResponseCodes.getErrorStringId(getContext(), errorMessage);
                            EToast.makeText(getContext(), errResId, 0).show();
                        }
                    }
                });
            }
        });
    }
}
